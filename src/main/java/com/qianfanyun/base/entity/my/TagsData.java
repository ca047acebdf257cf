/*
 * Plain bean for one tag: an int id, a name and two int colour values, each stored and returned by
 * its accessor without checks.
 */
package com.qianfanyun.base.entity.my;

/**
 * A character tag of a dating profile, with the colours it is shown in.
 */
public class TagsData {

    private int id;
    private String name;
    /**
     * Both colours are plain ints, so one never set reads 0, which is fully transparent when read
     * as an Android ARGB colour.
     */
    private int textColor;
    private int background;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
