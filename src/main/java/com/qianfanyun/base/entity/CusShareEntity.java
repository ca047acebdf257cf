/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.qianfanyun.base.entity;

public class CusShareEntity {
}
