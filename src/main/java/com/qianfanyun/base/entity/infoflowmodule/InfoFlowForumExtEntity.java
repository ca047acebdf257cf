package com.qianfanyun.base.entity.infoflowmodule;

/**
 * The forum section a share sheet is about: its id, name, logo and whether the viewer follows it.
 */
public class InfoFlowForumExtEntity {
    /**
     * Only isfavor has a setter, so it is the one field changed in place after loading. It has no
     * getter and is read through the public field.
     */
    public int fid, isfavor;
    public String name, logo;

    public int getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }
}
