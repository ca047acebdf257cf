/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.qianfanyun.base.entity.pai;

public class PaiPublishZhuanFaEntity {
}
