package com.qianfanyun.base.entity;

/**
 * One ad of the share sheet's ad list.
 */
public class QfAdEntity {
}
