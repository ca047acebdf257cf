/*
 * Holds one task_info value of type Params.TaskReplyInfo, which stays null until something assigns
 * it.
 */
package com.qianfanyun.base.entity.forum;

public class ThumbsUpEntity {
    public Params.TaskReplyInfo task_info;
}
