/*
 * Contract for an analytics provider. It has lifecycle calls for start, stop, login and logout,
 * and initialization calls for the SDK, its channel and the user's details. It also has one call
 * per content event, such as a news view, video or live play, page visit, like, comment, collect,
 * share, search or report. It holds only abstract functions, so behaviour and any required call
 * order come from the implementation. All parameters are non-null Kotlin types, so a Kotlin
 * implementation called from Java with null throws on entry.
 */
package com.qianfanyun.base.prinevo

import android.app.Application

/**
 * The media-statistics provider the app reports app, user and content events to; installed through
 * PrineVoProviders.
 */
interface IPrineVoProvider {
    fun appStartV2(channelName: String)

    fun appStopV2()

    fun appLoginV2(uid: String)

    fun appLogoutV2(uid: String)

    fun sdkInitV2(
        application: Application,
        appId: String,
        areaId: String,
        appVersion: String,
        netType: String,
        channelName: String
    )

    fun sdkInitChannelV2(
        channel: String
    )

    fun sdkInitUserInfoV2(
        appId: String,
        userCode: String,
        userName: String,
        mobile: String,
        headPic: String
    )

    fun newsInfoVisitV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        sourceTag: String,
        action: String,
        channelId: String,
        timeLength: Int,
        sourceType: String,
        offtime: String,
        path: String,
        summary: String
    )

    fun newsVideoPlayV2(
        uid: String,
        sourceId: String,
        programName: String,
        contentLen: Int,
        isComplete: Boolean
    )

    fun livePlayV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        hbLen: Int,
        liveType: Int,
        totalTime: Int,
        offTime: String
    )

    fun pageInfoVisitV2(
        uid: String, sourceId: String, sourceName: String, timeLength: Int, action: String, sourceType: String, sourcePage: String,
        pChannel: String
    )

    /**
     * The operation is expressed differently per event: an Int here, but a Boolean in
     * newsInfoCollectV2.
     */
    fun thumbsUpLogV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        operationType: Int,
        sourceType: String
    )

    fun commentaryLogV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        commentDetail: String,
        sourceType: String
    )

    fun newsInfoCollectV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        sourceType: String,
        operationType: Boolean
    )

    /**
     * channelId is an Int here but a String in newsInfoVisitV2, so callers must convert it for
     * each method.
     */
    fun shareLogV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        channelId: Int,
        sourceType: String
    )

    fun searchLogV2(
        uid: String,
        searchKey: String
    )

    fun reportLogV2(
        uid: String,
        sourceId: String,
        sourceContent: String,
        blTitle: String,
        sourceType: String
    )
}
