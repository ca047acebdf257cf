/*
 * Exposes the singleton LiveStreamManager as top-level functions, so Kotlin callers, and Java
 * callers through the LiveStreamFacade class, reach the push-streaming engine without fetching the
 * instance. Every function looks up the instance on each call, passes its arguments unchanged and
 * returns the manager's result. Setup runs through initOnApplication, init for camera streaming,
 * or initScreen for screen capture.
 */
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
 * The callback is handed straight to the manager's authorization; the facade adds no result
 * handling of its own.
 */
fun authorize(callBack: AuthenticationResultCallback) = LiveStreamManager.getInstance().authorization(callBack)
fun changeScreen(activity: Activity) = LiveStreamManager.getInstance().changeScreen(activity)
/**
 * Forwards to the manager's destory method; search for that spelling when tracing teardown.
 */
fun destroy() = LiveStreamManager.getInstance().destory()
/**
 * These getters read the manager's current properties on every call; nothing is cached here.
 */
fun getFilter(): Boolean = LiveStreamManager.getInstance().filter
fun getMaxZoom(): Int = LiveStreamManager.getInstance().maxZoom
fun getMute(): Boolean = LiveStreamManager.getInstance().mute
fun getPlayAudio(): Boolean = LiveStreamManager.getInstance().playAudio
fun getSplash(): Boolean = LiveStreamManager.getInstance().splash
/**
 * Hands over the camera preview surface, the push_stream address and both listeners. Stream state
 * and session events arrive through those listeners, not through a return value.
 */
fun init(
    context: Context, mCameraPreviewSurfaceView: GLSurfaceView, push_stream: String,
    mediaStreamingListener: StreamStateChangedListener, streamSessionListener: StreamSessionListener, isDebug: Boolean
) = LiveStreamManager.getInstance().init(context, mCameraPreviewSurfaceView, push_stream, mediaStreamingListener, streamSessionListener, isDebug)
/**
 * Takes only a context and a userId, so it can run before any preview surface or stream address
 * exists.
 */
fun initOnApplication(context: Context, userId: String) = LiveStreamManager.getInstance().initOnApplication(context, userId)
/**
 * Sets up screen capture streaming at the given width and height, separate from the camera setup
 * in init.
 */
fun initScreen(
    mContext: Context, publishURL: String, width: Int, height: Int,
    mediaStreamingListener: StreamStateChangedListener, streamSessionListener: StreamSessionListener, isDebug: Boolean
) = LiveStreamManager.getInstance().initScreen(mContext, publishURL, width, height, mediaStreamingListener, streamSessionListener, isDebug)
fun isMirror(): Boolean = LiveStreamManager.getInstance().isMirror
fun isScreenStreaming(): Boolean = LiveStreamManager.getInstance().isScreenStreaming
fun isZoomSupport(): Boolean = LiveStreamManager.getInstance().isZoomSupport
fun pause() = LiveStreamManager.getInstance().pause()
fun pauseOrPlayAudio() = LiveStreamManager.getInstance().pauseOrPlayAudio()
fun resume() = LiveStreamManager.getInstance().resume()
fun releaseScreenStreaming() = LiveStreamManager.getInstance().screenStreamingRelease()
/**
 * Passes the progress value and its maximum together and leaves any scaling to the manager.
 */
fun seekMusic(pro: Int, max: Int) = LiveStreamManager.getInstance().seekMusic(pro, max)
fun setAudioFile(file: String, openPlayback: Boolean, audioMixListener: AudioMixListener) = LiveStreamManager.getInstance().setAudioFile(file, openPlayback, audioMixListener)
/**
 * setCurrentScreen, setZoomValue and releaseScreenStreaming map to manager methods named
 * setCurrenScreen, setZoomValued and screenStreamingRelease.
 */
fun setCurrentScreen(orientation: Int) = LiveStreamManager.getInstance().setCurrenScreen(orientation)
fun setMirror(isOpenMirror: Boolean) = LiveStreamManager.getInstance().setMirror(isOpenMirror)
fun setPlayback() = LiveStreamManager.getInstance().setPlayback()
fun setVolume(pro: Int) = LiveStreamManager.getInstance().setVolume(pro)
fun setZoomValue(value: Int) = LiveStreamManager.getInstance().setZoomValued(value)
/**
 * The nullable event, view group and view are passed through as they are; the facade does no null
 * checks.
 */
fun singleTapUp(event: MotionEvent?, viewGroup: ViewGroup?, view: View?) = LiveStreamManager.getInstance().singleTapUp(event, viewGroup, view)
fun startScreenStreaming() = LiveStreamManager.getInstance().startScreenStreaming()
fun startStreaming() = LiveStreamManager.getInstance().startStreaming()
/**
 * The Boolean result comes straight from the manager's stopAudio, as stopStreaming's does.
 */
fun stopAudio(): Boolean = LiveStreamManager.getInstance().stopAudio()
fun stopPlayback() = LiveStreamManager.getInstance().stopPlayback()
fun stopStreaming(): Boolean = LiveStreamManager.getInstance().stopStreaming()
fun stopScreenStreaming() = LiveStreamManager.getInstance().stopScreenStreaming()
fun switchCamera() = LiveStreamManager.getInstance().switchCamera()
fun switchFilter(isOpen: Boolean) = LiveStreamManager.getInstance().switchFilter(isOpen)
fun switchMute(isOpen: Boolean) = LiveStreamManager.getInstance().switchMute(isOpen)
fun switchSplash(isOpen: Boolean) = LiveStreamManager.getInstance().switchSplash(isOpen)
/**
 * Screen streaming has its own URL update, separate from updateUrl; only updateUrl declares a
 * Boolean result.
 */
fun updateScreenStreamingUrl(publishURLFromServer: String) = LiveStreamManager.getInstance().updateScreenStreamingUrl(publishURLFromServer)
fun updateUrl(publishURLFromServer: String): Boolean = LiveStreamManager.getInstance().updateUrl(publishURLFromServer)
