package net.duohuo.magapp.dzrw.entity;

public class WaiMaiAuthorizationEntity {

    /** 1 when the user's account is bound to the platform. */
    private int bind;

    /**
     * Any value but 1, including the default 0, means not bound.
     */
    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }
}
