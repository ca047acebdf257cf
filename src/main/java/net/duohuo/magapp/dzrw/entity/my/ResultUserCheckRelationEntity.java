package net.duohuo.magapp.dzrw.entity.my;

/**
 * The relation between the viewer and another user.
 */
public class ResultUserCheckRelationEntity {
}
