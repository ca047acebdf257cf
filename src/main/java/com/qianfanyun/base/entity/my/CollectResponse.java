package com.qianfanyun.base.entity.my;

public class CollectResponse {
    public String favorite;

    public String getFavorite() {
        return favorite;
    }
}
