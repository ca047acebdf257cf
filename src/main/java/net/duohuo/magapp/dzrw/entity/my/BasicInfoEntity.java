/*
 * A plain holder of four strings, each null until it is set. Nothing here checks a format, so sex
 * and birthday hold whatever text the caller put in.
 */
package net.duohuo.magapp.dzrw.entity.my;

/**
 * The user's basic info as a changed screen hands it back.
 */
public class BasicInfoEntity {

    private String header;
    private String sex;
    private String birthday;
    private String nickname;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
