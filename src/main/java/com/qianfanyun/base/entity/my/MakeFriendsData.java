/*
 * Holds the profile as it is received. It has raw values for nickname, avatar, photos, audio,
 * declaration and tags, display texts for the option fields in UserInfo, visibility switches in
 * UserInfoStatus, a completion percent, and choice lists in ListOptionsEntity. OptionsEntity pairs
 * a display name with an int val, which is the same int form that EditInfoEntity's option fields
 * take. PhotoInfoEntity, AudioInfoEntity and TagsData are shared with EditInfoEntity, so the same
 * objects can be passed from one to the other.
 */
package com.qianfanyun.base.entity.my;

import java.util.List;

/**
 * The dating profile of the logged-in user as the server returns it, with the choices of its option fields.
 */
public class MakeFriendsData {

    /**
     * This is a list of plain strings that is null until set, and the setter keeps the caller's
     * list without copying it.
     */
    private List<String> nickname_recommend;
    /**
     * This is null until set, so callers must null-check it before reading any switch.
     */
    private UserInfoStatus list_visible;
    /**
     * This is an int flag that reads 0 when absent.
     */
    private int is_meet_vip;
    /**
     * This is null until set, and it wraps a single int.
     */
    private ProfilePercent profile_percent;
    private int open_meet_app;
    private String nickname;
    private String meet_avatar;
    private List<PhotoInfoEntity> photos;
    private int sync_avatar;
    /**
     * Despite its name, this holds one UserInfo object rather than a collection, and getList
     * returns that object.
     */
    private UserInfo list;
    private AudioInfoEntity audio;
    private String declaration;
    /**
     * This is an int that reads 0 when absent, and no range is checked.
     */
    private int declaration_status;
    /**
     * There is one entry per option field, looked up by ListOptionsEntity.name. Nothing here stops
     * two entries from sharing a name, so a search that stops at the first match ignores any later
     * one.
     */
    private List<ListOptionsEntity> list_options;
    /**
     * This is the same TagsData type EditInfoEntity uses, so the list can be handed to its setTags
     * directly.
     */
    private List<TagsData> tags;

    public List<String> getNickname_recommend() {
        return nickname_recommend;
    }

    public void setNickname_recommend(List<String> nickname_recommend) {
        this.nickname_recommend = nickname_recommend;
    }

    public UserInfoStatus getList_visible() {
        return list_visible;
    }

    public void setList_visible(UserInfoStatus list_visible) {
        this.list_visible = list_visible;
    }

    public int getIs_meet_vip() {
        return is_meet_vip;
    }

    public void setIs_meet_vip(int is_meet_vip) {
        this.is_meet_vip = is_meet_vip;
    }

    public ProfilePercent getProfile_percent() {
        return profile_percent;
    }

    public void setProfile_percent(ProfilePercent profile_percent) {
        this.profile_percent = profile_percent;
    }

    public int getOpen_meet_app() {
        return open_meet_app;
    }

    public void setOpen_meet_app(int open_meet_app) {
        this.open_meet_app = open_meet_app;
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

    public UserInfo getList() {
        return list;
    }

    public void setList(UserInfo list) {
        this.list = list;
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

    public int getDeclaration_status() {
        return declaration_status;
    }

    public void setDeclaration_status(int declaration_status) {
        this.declaration_status = declaration_status;
    }

    public List<ListOptionsEntity> getList_options() {
        return list_options;
    }

    public void setList_options(List<ListOptionsEntity> list_options) {
        this.list_options = list_options;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }

    /**
     * 1 = the field is shown in the editor.
     */
    public static class UserInfoStatus {

        /**
         * This covers eight fields. constellation has a switch here but no text in UserInfo and no
         * field in EditInfoEntity, while gender, birthday, habitation, height and the
         * wanted-partner fields have no switch at all. An absent value reads 0, not 1.
         */
        private int constellation;
        private int weight;
        private int education;
        private int job;
        private int income;
        private int house;
        private int car;
        private int marital_status;

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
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
    }

    public static class ProfilePercent {

        /**
         * This is stored as a whole number with no range check, so a value outside 0 to 100 passes
         * through unchanged.
         */
        private int percent_int;

        public int getPercent_int() {
            return percent_int;
        }

        public void setPercent_int(int percent_int) {
            this.percent_int = percent_int;
        }
    }

    /**
     * The profile fields as display texts.
     */
    public static class UserInfo {

        /**
         * Every field is a String, including those EditInfoEntity stores as int or double, so a
         * direct assignment between the two types does not compile.
         */
        private String gender;
        private String birthday;
        private String habitation;
        private String height;
        private String weight;
        private String education;
        private String job;
        private String income;
        private String house;
        private String car;
        private String marital_status;
        private String want_gender;
        private String want_age;
        private String want_height;
        private String want_income;
        private String remark;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHabitation() {
            return habitation;
        }

        public void setHabitation(String habitation) {
            this.habitation = habitation;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(String marital_status) {
            this.marital_status = marital_status;
        }

        public String getWant_gender() {
            return want_gender;
        }

        public void setWant_gender(String want_gender) {
            this.want_gender = want_gender;
        }

        public String getWant_age() {
            return want_age;
        }

        public void setWant_age(String want_age) {
            this.want_age = want_age;
        }

        public String getWant_height() {
            return want_height;
        }

        public void setWant_height(String want_height) {
            this.want_height = want_height;
        }

        public String getWant_income() {
            return want_income;
        }

        public void setWant_income(String want_income) {
            this.want_income = want_income;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * The choices of one option field, by the field name.
     */
    public static class ListOptionsEntity {

        /**
         * This is the field name the choices belong to, and it is matched as an exact string.
         */
        private String name;
        /**
         * This is null until set, and the order of its entries is kept as given.
         */
        private List<OptionsEntity> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<OptionsEntity> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsEntity> options) {
            this.options = options;
        }
    }

    public static class OptionsEntity {

        /**
         * name is the text shown for a choice and val is its int code. For example, an entry with
         * val 3 gives the kind of value that EditInfoEntity.setEducation takes.
         */
        private String name;
        private int val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVal() {
            return val;
        }

        public void setVal(int val) {
            this.val = val;
        }
    }
}
