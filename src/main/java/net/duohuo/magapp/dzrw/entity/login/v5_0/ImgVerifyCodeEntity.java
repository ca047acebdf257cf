package net.duohuo.magapp.dzrw.entity.login.v5_0;

/**
 * The image captcha: whether it is required (open 1), its session key and the image as a data URL.
 */
public class ImgVerifyCodeEntity {

    private String sessKey;
    /**
     * Only 1 asks for the captcha. The default 0 means none is shown.
     */
    private int open;
    /**
     * A data URL carries the image inside the string itself, so there is nothing to fetch.
     */
    private String captcha;

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
