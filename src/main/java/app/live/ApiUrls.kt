/*
 * Builds the live-module endpoint URLs by appending fixed paths to the host that IpHostManager
 * returns, read once when this file's properties are first initialized; each URL is a mutable
 * top-level var.
 */
@file:JvmName("ApiUrls")

package app.live

import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager

@JvmField
val BASE_URL = IpHostManager.getHostOrIp()

var viewUrl = "${BASE_URL}live/live/view"
var createUrl = "${BASE_URL}live/live/create"
var updateUrl = "${BASE_URL}live/live/update"
var deleteUrl = "${BASE_URL}live/live/delete"

/** 商品相关 */
var productIndexUrl = "${BASE_URL}live/product/index"
var productCreateUrl = "${BASE_URL}live/product/create"
var productDeleteUrl = "${BASE_URL}live/product/delete"

/** 进出房间、弹幕 */
var roomEnterUrl = "${BASE_URL}live/room/enter"
var roomExitUrl = "${BASE_URL}live/room/exit"
var roomBulletUrl = "${BASE_URL}live/room/bullet"
var roomLikeUrl = "${BASE_URL}live/room/like"
var roomViewBulletUrl = "${BASE_URL}live/room/view-bullet"
