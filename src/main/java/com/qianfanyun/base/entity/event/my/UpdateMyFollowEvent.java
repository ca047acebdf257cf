package com.qianfanyun.base.entity.event.my;

/**
 * Posted when the user's own follow or fan lists changed.
 */
public class UpdateMyFollowEvent {
}
