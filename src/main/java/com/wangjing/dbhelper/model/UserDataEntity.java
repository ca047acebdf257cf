/*
 * A plain bean of getter and setter pairs that UserDataUtils turns into JSON and back with
 * fastjson. fastjson names each property after its accessor, so getUser_id maps to the key
 * user_id, and the underscored names must match the keys of the JSON. Fields missing from the JSON
 * keep their defaults: 0 for the ints and null for the strings. nickname is declared after the
 * other accessors but is mapped the same way.
 */
package com.wangjing.dbhelper.model;

/**
 * The logged-in user as the server sends it and as the app stores it.
 */
public class UserDataEntity {

    /**
     * Stays 0 when the JSON has no user_id.
     */
    private int user_id;
    private String username;
    private String avatar;
    private String phone;
    private String token;
    /**
     * Stays 0 when the JSON carries no gender.
     */
    private int gender;
    /**
     * Kept as the text received; nothing here parses it.
     */
    private String birthday;
    private String country;
    private String intelcode;
    private String uc_key;
    private String uc_auth;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }

    public String getUc_key() {
        return uc_key;
    }

    public void setUc_key(String uc_key) {
        this.uc_key = uc_key;
    }

    public String getUc_auth() {
        return uc_auth;
    }

    public void setUc_auth(String uc_auth) {
        this.uc_auth = uc_auth;
    }

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
