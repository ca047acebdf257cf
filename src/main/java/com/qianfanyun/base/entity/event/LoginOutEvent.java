package com.qianfanyun.base.entity.event;

/**
 * Posted on the app bus when the user has been logged out.
 */
public class LoginOutEvent {
}
