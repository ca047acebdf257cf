/*
 * Write-only record of a content-detail event with seven private fields. Each field is set by its
 * own setter and read by no method here, so its value leaves this object only through something
 * that reads fields directly, such as reflection.
 */
package com.qianfanyun.base.entity.umeng.event;

public class UmengContentDetailEntity {
    private String UM_Key_Content_Type;
    /**
     * Watch length and hold duration are longs whose unit is fixed nowhere here. The user ID is an
     * int, while the content id is a String.
     */
    private long UM_Key_Content_Video_Watch_Length;
    private String UM_Key_Content_forum;
    private String UM_Key_Content_id;
    private long UM_Key_Hold_Duration;
    private int UM_Key_User_ID;
    private String UM_Key_User_Level;

    public void setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
    }

    public void setUM_Key_Content_Video_Watch_Length(long UM_Key_Content_Video_Watch_Length) {
        this.UM_Key_Content_Video_Watch_Length = UM_Key_Content_Video_Watch_Length;
    }

    public void setUM_Key_Content_forum(String UM_Key_Content_forum) {
        this.UM_Key_Content_forum = UM_Key_Content_forum;
    }

    public void setUM_Key_Content_id(String UM_Key_Content_id) {
        this.UM_Key_Content_id = UM_Key_Content_id;
    }

    public void setUM_Key_Hold_Duration(long UM_Key_Hold_Duration) {
        this.UM_Key_Hold_Duration = UM_Key_Hold_Duration;
    }

    public void setUM_Key_User_ID(int UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
    }

    public void setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
    }
}
