/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.qianfanyun.base.entity.event;

public class LoginEvent {
}
