package com.qianfanyun.base.entity.my;

/**
 * The server's answer to a collect request: how many collections the user now has.
 */
public class CollectResponse {
    /**
     * This is the user's new total, not a step of one. Show it as it comes rather than adjusting a
     * local count.
     */
    public int favorite;

    public int getFavorite() {
        return favorite;
    }
}
