/*
 * Carries one viewed item and is filled only through its setters; the ids and counts stay 0 and
 * content stays null until each setter is called.
 */
package com.wangjing.dbhelper.model;

public class ViewHistoryItemEntity {
    private int uid;
    private int side_id;
    private String content;
    private int num_replay;
    private int type;
    private int num_like;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNum_replay(int num_replay) {
        this.num_replay = num_replay;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }
}
