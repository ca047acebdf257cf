package net.duohuo.magapp.dzrw.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The reply to a change of the user's classify records (e.g. a history delete).
 */
public class MyClassifyResultEntity extends BaseEntity<Object> {
}
