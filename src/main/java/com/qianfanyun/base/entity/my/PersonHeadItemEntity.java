/*
 * Holds a user plus four display strings: a remark name, fans and follows counts held as text, and
 * an ip city. fans has a setter, so a changed count can be written back as text, such as "12"
 * becoming "13". UserEntity.setIs_followed updates the follow flag next to it.
 */
package com.qianfanyun.base.entity.my;

/**
 * The person head module (type 134) at the top of a home page.
 */
public class PersonHeadItemEntity {
    public UserEntity user;
    public String remark_name, fans, follows, ip_city;

    public UserEntity getUser() {
        return user;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public static class UserEntity {
        /**
         * Both uid and user_id are present, and the class does nothing to keep them equal.
         */
        public int uid, user_id, gender, is_vip, is_followed;
        public String avatar, username, signature;

        public String getAvatar() {
            return avatar;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getGender() {
            return gender;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
