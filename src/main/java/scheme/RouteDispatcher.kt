package scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.deeplink.*
import handler.BaseSchemeHandler
import net.duohuo.magapp.dzrw.R
import te.DeepLinkHandler

/**
 * The app's link router: one registration list. A link of another scheme goes to the first scheme handler that
 * claims it (OtherApp last: it claims every other scheme). A link of the app's own scheme goes to the first host
 * handler, in list order, that claims its host (EncounterSchemeHandler's gate before MyMeetHandler: both claim
 * "myencounter"). A link nothing claims gets the default route: an in-app ACTION_VIEW Intent, the bundle as extras.
 */
object RouteDispatcher {

    /**
     * Scheme handlers are always tried from the start, whatever from is. Only host handlers honour
     * it.
     */
    private val schemeHandlers: List<BaseSchemeHandler> = listOf(
        GiftSchemeHandler(), IYiBinSchemeHandler(), HttpSchemeHandler(), OtherAppSchemeHandler()
    )

    /**
     * The first match wins, so a new handler that shares a host must sit before the ones it should
     * take over from.
     */
    private val hostHandlers: List<DeepLinkHandler> = listOf(
        AllForumHandler(), BlackListHandler(), CcbHandler(), CcbJumpHandler(), CcbRouteHandler(), ChannelHandler(),
        CharmRankLinkHandler(), ChatGroupListHandler(), ChatHandler(), ClearChatRecordsHandler(),
        CollectVideoHandler(), ContentWorksHandler(), CouponDetailHandler(), CreateLiveHandler(),
        EncounterSchemeHandler(), FaceAuthLinkHandler(), ForumPublishHandler(), ForumSearchHandler(),
        GoldRechargeHandler(), HotGamesHandler(), JoinForumHandler(), LiveLinkHandler(), MatchmakerLinkHandler(), MeetRadarHandler(),
        MeetVisitorHandler(), MiniProgramHandler(), MiniVideoHandler(), MyCouponHandler(), MyMeetGiftHandler(),
        MyMeetHandler(), NewGroupHandler(), NovelHandler(), NovelReadRecordHandler(), PaiMyTopicHandler(),
        PaiPublishPhotoHandler(), PaiPublishVideoHandler(), PlayedGamesHandler(), PowerfulSearchHandler(),
        PrivacyUserHandler(), ProfileLinkHandler(), RegisterHandler(), SideRouteHandler(), SmallVideoHandler(), TabsInfoHandler(),
        TagFeedHandler(), TakeoutLinkHandler(), ThreadLinkHandler(), VideoDetailHandler(), VideoListHandler(),
        PayVideoListHandler(), WebViewHandler(), YunInfoHandler()
    )

    /** The index of the host handler that is running now, -1 outside the handlers. */
    private var running = -1

    /** Routes a link from the start of the list: the app's link entry. */
    @JvmStatic
    fun open(context: Context, url: String, bundle: Bundle?): Intent? = route(context, url, bundle, 0)

    /**
     * What a handler gets when it hands a link on: the handlers after it, then the default route; never the
     * calling handler again.
     */
    @JvmStatic
    fun dispatch(context: Context, url: String, bundle: Bundle?): Intent? = route(context, url, bundle, running + 1)

    /**
     * running is shared by all calls, so route must run on one thread. Outside a handler's
     * createIntent, running is -1 and dispatch starts at 0, like open.
     */
    private fun route(context: Context, url: String, bundle: Bundle?, from: Int): Intent? {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val own = context.getString(R.string.app_name_pinyin)
        // The comparison is case-sensitive. A link with no scheme skips both lists and takes the
        // default route.
        if (scheme != null && scheme != own) {
            schemeHandlers.firstOrNull { it.canHandle(context, scheme) }?.let { return it.createIntent(context, url, bundle) }
        }
        val host = uri.host
        // An opaque link such as "scheme:text" has a null host and takes the default route.
        if (scheme == own && host != null) {
            for (i in from until hostHandlers.size) {
                if (hostHandlers[i].matchesHost(context, host)) {
                    val outer = running
                    // Example: handler 14 dispatches, so routing starts at 15. If 29 claims the
                    // link, running is 29 during its createIntent and back to 14 after, even if it
                    // throws.
                    running = i
                    try {
                        // A null Intent from the claiming handler ends routing, and the default
                        // route is not tried.
                        return hostHandlers[i].createIntent(context, url, bundle)
                    } finally {
                        running = outer
                    }
                }
            }
        }
        // setPackage keeps resolution inside this app. With a null bundle, no extras are added.
        return Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).apply { bundle?.let { putExtras(it) } }
    }
}
