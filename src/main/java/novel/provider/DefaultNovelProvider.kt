/*
 * Supplies an INovelProvider whose methods do nothing, so callers can use the novel interface
 * without a real implementation. View methods leave the passed ViewGroup as it is, data methods
 * never invoke their GetNovelDataListener, and openNovelFragment returns a new empty Fragment on
 * each call.
 */
package novel.provider

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qianfanyun.base.quavomex.novel.GetNovelDataListener
import com.qianfanyun.base.quavomex.novel.INovelProvider
import com.qianfanyun.base.quavomex.novel.NovelConstants

class DefaultNovelProvider : INovelProvider {
    override fun getNovelWindowView(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}
    override fun getNovelIconView(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}
    override fun getNovelFloatBallView(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}
    override fun getNovelBannerView(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}
    override fun getNovelFlowcardView(
        context: Context,
        novelCardType: NovelConstants,
        novelCardStyle: NovelConstants,
        viewGroup: ViewGroup
    ) { }
    override fun getNovelFlowcardViewV2(context: Context, viewGroup: ViewGroup) { }
    /**
     * The callback is never called, so code waiting for read records gets no result, neither
     * success nor failure.
     */
    override fun goNovelReadRecord(callback: GetNovelDataListener<MutableList<NovelEntity>>) { }
    override fun getNovelList(callback: GetNovelDataListener<MutableList<NovelEntity>>) {}
    /**
     * Returns a fresh blank Fragment each call, never null, so callers can still attach it; it
     * shows nothing.
     */
    override fun openNovelFragment(): Fragment {
        return Fragment()
    }

    /**
     * Every setup argument is ignored, so no SDK state is created.
     */
    override fun initNovelSDK(
        application: Application,
        appId: String,
        isAgreePrivacy: Boolean,
        sideId: String,
        appName: String,
        isDebug: Boolean,
        sdkJsonName: String,
        versionName: String,
        versionCode: Int
    ) {
    }

    override fun openNovelActivity(context: Context) {
    }

    override fun openNovelReader(context: Context, id: String) {
    }

    override fun openNovelReaderByUrl(context: Context, url: String) {
    }

    override fun appLogStart() {
    }

    override fun clearMap() {
    }

    override fun reportRecommendNovelClick(id: String) {
    }

    override fun reportRecommendNovelShow(id: String) {
    }
}
