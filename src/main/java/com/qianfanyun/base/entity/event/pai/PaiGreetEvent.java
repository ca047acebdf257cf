package com.qianfanyun.base.entity.event.pai;

/**
 * Posted when a greeting was picked: the screen (tag) that asked, the user to greet and the greeting's id.
 */
public class PaiGreetEvent {
    public String tag;
    /**
     * Public fields, also readable through getters; they keep the constructor's values unless
     * reassigned.
     */
    public int uid, notifytext_id;

    public PaiGreetEvent(String tag, int uid, int notifytext_id) {
        this.tag = tag;
        this.uid = uid;
        this.notifytext_id = notifytext_id;
    }

    public String getTag() {
        return tag;
    }

    public int getUid() {
        return uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }
}
