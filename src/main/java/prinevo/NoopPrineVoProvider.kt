/*
 * Implements IPrineVoProvider with methods whose bodies are all empty, so callers can report app
 * start and stop, login and logout, SDK and user setup, and content events such as news visits,
 * video and live playback, page visits, likes, comments, collects, shares, searches and reports
 * without anything being recorded. PrineVoProviders returns an instance of it whenever no real
 * provider has been set. Because it holds no state, any number of instances behave identically and
 * every call returns immediately.
 */
package prinevo

import android.app.Application
import com.qianfanyun.base.prinevo.IPrineVoProvider

class NoopPrineVoProvider : IPrineVoProvider {
    override fun appStartV2(channelName: String) {}

    override fun appStopV2() {}

    override fun appLoginV2(uid: String) {}

    override fun appLogoutV2(uid: String) {}

    /**
     * The Application and identifiers are not kept, so later calls behave the same whether or not
     * setup ran.
     */
    override fun sdkInitV2(
        application: Application,
        appId: String,
        areaId: String,
        appVersion: String,
        netType: String,
        channelName: String
    ) {}

    override fun sdkInitChannelV2(
        channel: String
    ) {}

    override fun sdkInitUserInfoV2(
        appId: String,
        userCode: String,
        userName: String,
        mobile: String,
        headPic: String
    ) {}

    /**
     * Durations, timestamps and paths are discarded along with every other argument; no validation
     * happens, so any values are accepted.
     */
    override fun newsInfoVisitV2(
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
    ) {}

    override fun newsVideoPlayV2(
        uid: String,
        sourceId: String,
        programName: String,
        contentLen: Int,
        isComplete: Boolean
    ) {}

    /**
     * Heartbeat length, live type and total time are ignored, so playback reporting never fails
     * here.
     */
    override fun livePlayV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        hbLen: Int,
        liveType: Int,
        totalTime: Int,
        offTime: String
    ) {}

    override fun pageInfoVisitV2(
        uid: String, sourceId: String, sourceName: String, timeLength: Int, action: String, sourceType: String, sourcePage: String,
        pChannel: String
    ) {}

    override fun thumbsUpLogV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        operationType: Int,
        sourceType: String
    ) {}

    override fun commentaryLogV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        commentDetail: String,
        sourceType: String
    ) {}

    /**
     * The Boolean operation flag, like the Int ones on the other log methods, has no effect in
     * this implementation.
     */
    override fun newsInfoCollectV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        sourceType: String,
        operationType: Boolean
    ) {}

    override fun shareLogV2(
        uid: String,
        sourceId: String,
        sourceName: String,
        channelId: Int,
        sourceType: String
    ) {}

    override fun searchLogV2(
        uid: String,
        searchKey: String
    ) {}

    override fun reportLogV2(
        uid: String,
        sourceId: String,
        sourceContent: String,
        blTitle: String,
        sourceType: String
    ) {}
}
