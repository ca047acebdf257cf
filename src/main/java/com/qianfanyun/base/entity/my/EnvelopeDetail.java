/*
 * Holds a red packet's display data in three groups. The story is a list of image urls plus a
 * type, a cover and texts; the brand is a logo, a name and a description; the award is name
 * pieces, a description, an empty notice and an optional AwardCoupon. The nested MyImage and
 * AwardCoupon are also Serializable, because Java serialization fails unless every object reached
 * from the outer one is. None of the three classes declares a serialVersionUID, so each UID is
 * computed from its class shape and changes when fields change.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * A red packet as its detail screen shows it: the story (pictures or a cover), the brand, and the award (money or a
 * coupon). Handed to the screen as a Serializable extra.
 */
public class EnvelopeDetail implements Serializable {

    /**
     * Serialization writes this list's runtime object, so a list class that isn't Serializable
     * makes writing the whole EnvelopeDetail throw. A null list is written as null.
     */
    private List<MyImage> story_items;
    /**
     * story_type and custom_cover are int codes that default to 0, and the setters store any value
     * unchecked.
     */
    private int story_type;
    private int custom_cover;
    /**
     * This is a plain string that is null until set.
     */
    private String cover;
    private String brand_logo;
    private String brand_name;
    private String brand_desc;
    private String story_title;
    private String story_desc;
    private String packetName;
    private int status;
    /**
     * The award name is held as three separate strings (award_name, award_name_unit and
     * award_name_middle), and nothing in this class joins them.
     */
    private String award_name;
    private String award_name_unit;
    private String award_name_middle;
    private String award_sub_name;
    private String award_desc;
    /**
     * This is a plain string that is null until set.
     */
    private String award_empty_notice;
    /**
     * This is null until set, so readers must check it before using its fields.
     */
    private AwardCoupon award_coupon;
    private String foot;
    private String link;

    public List<MyImage> getStory_items() {
        return story_items;
    }

    public void setStory_items(List<MyImage> story_items) {
        this.story_items = story_items;
    }

    public int getStory_type() {
        return story_type;
    }

    public void setStory_type(int story_type) {
        this.story_type = story_type;
    }

    public int getCustom_cover() {
        return custom_cover;
    }

    public void setCustom_cover(int custom_cover) {
        this.custom_cover = custom_cover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    public String getStory_title() {
        return story_title;
    }

    public void setStory_title(String story_title) {
        this.story_title = story_title;
    }

    public String getStory_desc() {
        return story_desc;
    }

    public void setStory_desc(String story_desc) {
        this.story_desc = story_desc;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getAward_name_unit() {
        return award_name_unit;
    }

    public void setAward_name_unit(String award_name_unit) {
        this.award_name_unit = award_name_unit;
    }

    public String getAward_name_middle() {
        return award_name_middle;
    }

    public void setAward_name_middle(String award_name_middle) {
        this.award_name_middle = award_name_middle;
    }

    public String getAward_sub_name() {
        return award_sub_name;
    }

    public void setAward_sub_name(String award_sub_name) {
        this.award_sub_name = award_sub_name;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public void setAward_desc(String award_desc) {
        this.award_desc = award_desc;
    }

    public String getAward_empty_notice() {
        return award_empty_notice;
    }

    public void setAward_empty_notice(String award_empty_notice) {
        this.award_empty_notice = award_empty_notice;
    }

    public AwardCoupon getAward_coupon() {
        return award_coupon;
    }

    public void setAward_coupon(AwardCoupon award_coupon) {
        this.award_coupon = award_coupon;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * This has a single public url field and no accessors. It must stay Serializable because its
     * instances sit inside story_items.
     */
    public static class MyImage implements Serializable {

        public String url;
    }

    /**
     * This is Serializable for the same reason, since award_coupon is written along with the outer
     * object.
     */
    public static class AwardCoupon implements Serializable {

        /**
         * This is an int id that reads 0 when unset.
         */
        private int user_coupon_id;
        private int type;
        private String name;
        /**
         * This is a String rather than a number, so it keeps whatever formatting it was given,
         * such as "5.00", and needs parsing before any arithmetic.
         */
        private String cash;
        private String remark;
        /**
         * The expiry is ready-made text, not a time value, so it can't be compared or sorted as a
         * date.
         */
        private String expire_text;
        private String store_icon;

        public int getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(int user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExpire_text() {
            return expire_text;
        }

        public void setExpire_text(String expire_text) {
            this.expire_text = expire_text;
        }

        public String getStore_icon() {
            return store_icon;
        }

        public void setStore_icon(String store_icon) {
            this.store_icon = store_icon;
        }
    }
}
