/*
 * Two public int fields, anonymous and select_anonymous_btn, and no methods.
 */
package com.qianfanyun.base.entity.forum;

public class CheckAnonymous {
    public int anonymous;
    public int select_anonymous_btn;
}
