/*
 * Holds the WeChat part of a link reply; getWechat returns null until setWechat is called.
 */
package net.duohuo.magapp.dzrw.entity;

public class WaiMaiLinkEntity {

    private Wechat wechat;

    public Wechat getWechat() {
        return wechat;
    }

    public void setWechat(Wechat wechat) {
        this.wechat = wechat;
    }

    /** The platform's WeChat mini program page. */
    public static class Wechat {

        /**
         * The mini-program target as a plain string, null until it is set.
         */
        private String mini_direct;

        public String getMini_direct() {
            return mini_direct;
        }

        public void setMini_direct(String mini_direct) {
            this.mini_direct = mini_direct;
        }
    }
}
