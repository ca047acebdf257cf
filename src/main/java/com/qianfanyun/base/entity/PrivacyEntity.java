package com.qianfanyun.base.entity;

/**
 * Who may see a home page's user lists, and for how long back.
 */
public class PrivacyEntity {
    /**
     * Both fields are public ints that read 0 until filled in.
     */
    public int user_list_who, user_list_how_long;

    public int getUser_list_how_long() {
        return user_list_how_long;
    }

    public int getUser_list_who() {
        return user_list_who;
    }
}
