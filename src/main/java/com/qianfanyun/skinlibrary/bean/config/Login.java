package com.qianfanyun.skinlibrary.bean.config;

/**
 * How the login pages look: style "1" is the plain one, "2" the one over a picture; status_white 1 gives them a
 * white status bar.
 */
public class Login {

    /**
     * Style "2" and status_white 0 are the defaults when the config omits them.
     */
    private String style = "2";
    private int status_white;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getStatus_white() {
        return status_white;
    }

    public void setStatus_white(int status_white) {
        this.status_white = status_white;
    }
}
