/*
 * Outer class without members; it only groups BindThirdData, a bean of three ints.
 */
package com.qianfanyun.base.entity.wallet;

public class BindThirdEntity {

    public static class BindThirdData {

        /**
         * qq, wechat and weibo are plain ints that read 0 until set, and nothing here limits their
         * values.
         */
        private int qq;
        private int wechat;
        private int weibo;

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }

        public int getWeibo() {
            return weibo;
        }

        public void setWeibo(int weibo) {
            this.weibo = weibo;
        }
    }
}
