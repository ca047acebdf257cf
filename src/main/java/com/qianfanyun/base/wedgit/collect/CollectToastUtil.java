package com.qianfanyun.base.wedgit.collect;

public class CollectToastUtil {
    public static final CollectToastUtil INSTANCE = new CollectToastUtil();

    public void showCollectToast(String favorite, int tid, int type) {
    }
}
