/*
 * Implements IQuavomexProvider for video and article content with empty bodies. Each Fragment
 * getter builds a new empty Fragment on every call, so two calls with the same key give distinct
 * instances. Lifecycle, logging and cleanup calls change nothing.
 */
package quavomex.video

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qianfanyun.base.quavomex.videoandarticle.IQuavomexProvider
import com.qianfanyun.base.quavomex.videoandarticle.VideoListener
import com.qianfanyun.base.quavomex.videoandarticle.VideoMethodType

/**
 * No-op IQuavomexProvider used in mock mode or when none is registered. Card loaders leave the
 * given layout untouched and never call the VideoListener.
 */
class DefaultQuavomexProvider : IQuavomexProvider {
    override fun loadVideoSingleCard(mVideoCardLayout: ViewGroup?, videoListener: VideoListener?) {
    }

    override fun loadSmallVideoCard(activity: Activity, mVideoCardLayout: ViewGroup?, videoListener: VideoListener?, hideTitle: Boolean) {
    }

    override fun loadVideoSingleCard4News(mVideoCardLayout: ViewGroup?, videoListener: VideoListener?) {
    }

    /**
     * The key is ignored, and the returned Fragment has no content or arguments.
     */
    override fun getTabNews(key: String): Fragment {
        return Fragment()

    }

    override fun getVideoGridFragment(key: String, videoListener: VideoListener?): Fragment {
        return Fragment()
    }

    override fun getNews(key: String): Fragment {
        return Fragment()

    }

    /**
     * The hide flags and listener are unused, so the result matches every other Fragment getter
     * here.
     */
    override fun getVideoFragment(key: String, hideClose: Boolean, hideTitle: Boolean, videoListener: VideoListener?): Fragment {
        return Fragment()

    }

    override fun getCollectVideoPage(key: String): Fragment {
        return Fragment()

    }

    override fun loadCustomVideoCard(activity: Activity, mVideoCardLayout: ViewGroup?, videoListener: VideoListener?, hideTitle: Boolean, cardHeight: Int) {
    }

    /**
     * All setup values are ignored, including the privacy flag, so no SDK state is set up.
     */
    override fun initSDK(application: Application, appLogId: String, isAgreePrivacy: Boolean, appId: String, appName: String, isDebug: Boolean, sdkJsonName: String, versionName: String, versionCode: Int) {
    }

    override fun appLogStart() {
    }

    override fun loadVideoCard(activity: Activity, mVideoCardLayout: ViewGroup?, videoListener: VideoListener?, hideTitle: Boolean) {
    }

    override fun newsDestory(key: String) {
    }

    /**
     * Visibility changes for any key are dropped. This pairs with newsDestory and clearMap doing
     * nothing, since no per-key state is kept.
     */
    override fun videoLifecycle(methodType: VideoMethodType, key: String, isVisibleOrHidden: Boolean) {

    }

    override fun clearMap() {
    }
}
