@file:JvmName("LiveStreamFacade")

package app.live

import android.app.Activity
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.qianfanyun.base.live.listener.AudioMixListener
import com.qianfanyun.base.live.listener.AuthenticationResultCallback
import com.qianfanyun.base.live.listener.StreamSessionListener
import com.qianfanyun.base.live.listener.StreamStateChangedListener
import livestream.LiveStreamManager

/**
 * Each function forwards to the LiveStreamManager singleton, so all callers share one streaming
 * session state.
 */
fun authorize(callBack: AuthenticationResultCallback) = LiveStreamManager.getInstance().authorization(callBack)
fun changeScreen2(activity: Activity) = LiveStreamManager.getInstance().changeScreen(activity)
/**
 * Tears down the shared manager; later calls act on that same instance.
 */
fun destroy() = LiveStreamManager.getInstance().destory()
fun getFilter2(): Boolean = LiveStreamManager.getInstance().filter
fun getMaxZoom2(): Int = LiveStreamManager.getInstance().maxZoom
fun getMute2(): Boolean = LiveStreamManager.getInstance().mute
fun getPlayAudio2(): Boolean = LiveStreamManager.getInstance().playAudio
fun getSplash2(): Boolean = LiveStreamManager.getInstance().splash
/**
 * Sets up camera preview streaming to push_stream on the given surface, reporting stream state and
 * session events to the two listeners.
 */
fun init2(
    context: Context, mCameraPreviewSurfaceView: GLSurfaceView, push_stream: String,
    mediaStreamingListener: StreamStateChangedListener, streamSessionListener: StreamSessionListener, isDebug: Boolean
) = LiveStreamManager.getInstance().init(context, mCameraPreviewSurfaceView, push_stream, mediaStreamingListener, streamSessionListener, isDebug)
fun initOnApplication2(context: Context, userId: String) = LiveStreamManager.getInstance().initOnApplication(context, userId)
/**
 * Sets up screen capture streaming at the given width and height, separate from the camera setup
 * in init2.
 */
fun initScreen2(
    mContext: Context, publishURL: String, width: Int, height: Int,
    mediaStreamingListener: StreamStateChangedListener, streamSessionListener: StreamSessionListener, isDebug: Boolean
) = LiveStreamManager.getInstance().initScreen(mContext, publishURL, width, height, mediaStreamingListener, streamSessionListener, isDebug)
fun isMirror2(): Boolean = LiveStreamManager.getInstance().isMirror
fun isScreenStreaming2(): Boolean = LiveStreamManager.getInstance().isScreenStreaming
fun isZoomSupport2(): Boolean = LiveStreamManager.getInstance().isZoomSupport
fun pause2() = LiveStreamManager.getInstance().pause()
fun pauseOrPlayAudio2() = LiveStreamManager.getInstance().pauseOrPlayAudio()
fun resume2() = LiveStreamManager.getInstance().resume()
fun releaseScreenStreaming() = LiveStreamManager.getInstance().screenStreamingRelease()
/**
 * The position is given as pro out of max, so it is a fraction of the track rather than a time.
 */
fun seekMusic2(pro: Int, max: Int) = LiveStreamManager.getInstance().seekMusic(pro, max)
/**
 * openPlayback decides whether the mixed audio file is also played on the device.
 */
fun setAudioFile2(file: String, openPlayback: Boolean, audioMixListener: AudioMixListener) = LiveStreamManager.getInstance().setAudioFile(file, openPlayback, audioMixListener)
fun setCurrentScreen(orientation: Int) = LiveStreamManager.getInstance().setCurrenScreen(orientation)
fun setMirror2(isOpenMirror: Boolean) = LiveStreamManager.getInstance().setMirror(isOpenMirror)
fun setPlayback2() = LiveStreamManager.getInstance().setPlayback()
fun setVolume2(pro: Int) = LiveStreamManager.getInstance().setVolume(pro)
fun setZoomValue(value: Int) = LiveStreamManager.getInstance().setZoomValued(value)
/**
 * Passes a tap on the preview to the manager together with the views it happened in.
 */
fun singleTapUp2(event: MotionEvent?, viewGroup: ViewGroup?, view: View?) = LiveStreamManager.getInstance().singleTapUp(event, viewGroup, view)
fun startScreenStreaming2() = LiveStreamManager.getInstance().startScreenStreaming()
fun startStreaming2() = LiveStreamManager.getInstance().startStreaming()
fun stopAudio2(): Boolean = LiveStreamManager.getInstance().stopAudio()
fun stopPlayback2() = LiveStreamManager.getInstance().stopPlayback()
/**
 * Returns the manager's result, so callers can tell whether stopping succeeded.
 */
fun stopStreaming2(): Boolean = LiveStreamManager.getInstance().stopStreaming()
fun stopScreenStreaming2() = LiveStreamManager.getInstance().stopScreenStreaming()
fun switchCamera2() = LiveStreamManager.getInstance().switchCamera()
fun switchFilter2(isOpen: Boolean) = LiveStreamManager.getInstance().switchFilter(isOpen)
fun switchMute2(isOpen: Boolean) = LiveStreamManager.getInstance().switchMute(isOpen)
fun switchSplash2(isOpen: Boolean) = LiveStreamManager.getInstance().switchSplash(isOpen)
fun updateScreenStreamingUrl2(publishURLFromServer: String) = LiveStreamManager.getInstance().updateScreenStreamingUrl(publishURLFromServer)
/**
 * Switches the camera stream to a new publish address from the server; the Boolean is the
 * manager's result.
 */
fun updateUrl2(publishURLFromServer: String): Boolean = LiveStreamManager.getInstance().updateUrl(publishURLFromServer)
