/*
 * Collects the values of a profile edit: photos, audio, declaration, the option fields, the
 * wanted-partner fields, tags, nickname and a few flags, each with a plain getter and setter. The
 * option fields are ints and birthday is a double, so each is filled from a chosen code rather
 * than a display text. photos starts as an empty ArrayList while tags starts as null, so a loop
 * over tags needs a null check, and a loop over photos needs one only if setPhotos was given null.
 */
package com.qianfanyun.base.entity.my;

import java.util.ArrayList;
import java.util.List;

/**
 * The dating profile as the editor sends it to be saved: option fields as their values, birthday as a timestamp in seconds.
 */
public class EditInfoEntity {

    /**
     * This is the only field given a starting value. setPhotos swaps the reference without copying
     * it, so later edits to the caller's list show up here.
     */
    private List<PhotoInfoEntity> photos = new ArrayList<>();
    /**
     * This is an int flag that reads 0 until set.
     */
    private int sync_avatar;
    private AudioInfoEntity audio;
    private String declaration;
    /**
     * Gender is an int code here, while the profile read back stores it as display text.
     */
    private int gender;
    /**
     * A double holds whole seconds exactly up to 2^53, far beyond any timestamp, and any
     * fractional part is kept as given.
     */
    private double birthday;
    private String habitation;
    private int height;
    private int weight;
    /**
     * Every int option field reads 0 when not set, so an unset field can't be told apart from a
     * chosen option whose code is 0.
     */
    private int education;
    private int job;
    private int income;
    private int house;
    private int car;
    private int marital_status;
    private int want_gender;
    /**
     * The wanted-partner fields are int codes, like the option fields above.
     */
    private int want_age;
    private int want_height;
    private int want_income;
    /**
     * This is an int that reads 0 until set, and the setter accepts any value without a range
     * check.
     */
    private int privacy_status;
    /**
     * This is null until setTags is called, and unlike photos it has no starting list.
     */
    private List<TagsData> tags;
    private String nickname;
    private String meet_avatar;
    private String remark;
    /**
     * This is the only boolean field, and it defaults to false.
     */
    private boolean basicModify;
    /**
     * This is a single String rather than a list, so several photo ids have to share this one
     * string; it is null when unset.
     */
    private String photo_del_ids;

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfoEntity> photos) {
        this.photos = photos;
    }

    public int getSync_avatar() {
        return sync_avatar;
    }

    public void setSync_avatar(int sync_avatar) {
        this.sync_avatar = sync_avatar;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public double getBirthday() {
        return birthday;
    }

    public void setBirthday(double birthday) {
        this.birthday = birthday;
    }

    public String getHabitation() {
        return habitation;
    }

    public void setHabitation(String habitation) {
        this.habitation = habitation;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(int marital_status) {
        this.marital_status = marital_status;
    }

    public int getWant_gender() {
        return want_gender;
    }

    public void setWant_gender(int want_gender) {
        this.want_gender = want_gender;
    }

    public int getWant_age() {
        return want_age;
    }

    public void setWant_age(int want_age) {
        this.want_age = want_age;
    }

    public int getWant_height() {
        return want_height;
    }

    public void setWant_height(int want_height) {
        this.want_height = want_height;
    }

    public int getWant_income() {
        return want_income;
    }

    public void setWant_income(int want_income) {
        this.want_income = want_income;
    }

    public int getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(int privacy_status) {
        this.privacy_status = privacy_status;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMeet_avatar() {
        return meet_avatar;
    }

    public void setMeet_avatar(String meet_avatar) {
        this.meet_avatar = meet_avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isBasicModify() {
        return basicModify;
    }

    public void setBasicModify(boolean basicModify) {
        this.basicModify = basicModify;
    }

    public String getPhoto_del_ids() {
        return photo_del_ids;
    }

    public void setPhoto_del_ids(String photo_del_ids) {
        this.photo_del_ids = photo_del_ids;
    }
}
