/*
 * Holds a boxed fid, which may be null, and a like flag, with setters but no getters.
 */
package com.qianfanyun.base.entity.event.pai;

public class PaiPostLikeEvent {
    private Integer fid;
    private boolean like;

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
