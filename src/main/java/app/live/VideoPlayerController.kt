/*
 * Wraps one ExoRenderView to play live or on-demand video and ties playback to audio focus.
 * playLive, playVideo and resume request transient focus, and pause and release give it up. Every
 * call goes through the nullable renderView, so nothing plays until a view is set, normally by
 * create. release stops and frees the view, runs the release callback and clears renderView, after
 * which playback calls do nothing until a new view is set.
 */
package app.live

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView
import com.wangjing.utilslibrary.ActivityUtils

/**
 * 视频播放控制类.
 */
class VideoPlayerController {

    /**
     * Called once at the end of release, after focus has been abandoned and while renderView is
     * still set.
     */
    var releaseCallback: ReleaseCallback? = null
    var renderView: ExoRenderView? = null

    private var audioManager: AudioManager? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    companion object {
        /**
         * initPlayer is called on the view before the loop and scale settings are applied to it.
         */
        fun create(renderView: ExoRenderView, scaleType: ExoRenderView.ScaleType, isRepeat: Boolean): VideoPlayerController {
            val videoPlayer = VideoPlayerController()
            renderView.initPlayer()
            renderView.setLoop(isRepeat)
            renderView.setScaleType(scaleType)
            videoPlayer.renderView = renderView
            return videoPlayer
        }
    }

    /**
     * Returns null when no view is attached, Unit otherwise; seekTo follows the same pattern.
     */
    fun stopRender(): Unit? {
        return renderView?.stop()
    }

    fun pause() {
        renderView?.pause()
        abandonAudioFocus()
    }

    fun seekTo(pos: Long): Unit? {
        return renderView?.seekTo(pos)
    }

    /**
     * Focus is requested even when renderView is null. Passing isStartPlay as false prepares the
     * stream with autoplay off. A null dataSource leaves the view's current source and prepares it
     * again.
     */
    fun playLive(dataSource: String?, isStartPlay: Boolean = true) {
        requestAudioFocus(ActivityUtils.getContext())
        if (renderView != null) {
            renderView?.setAutoPlay(isStartPlay)
            dataSource?.let { renderView?.setLiveDataSource(it) }
            renderView?.prepare()
        }
    }

    /**
     * Same flow as playLive, but the source goes through setDataSource rather than
     * setLiveDataSource.
     */
    fun playVideo(dataSource: String?, isStartPlay: Boolean = true) {
        requestAudioFocus(ActivityUtils.getContext())
        if (renderView != null) {
            renderView?.setAutoPlay(isStartPlay)
            dataSource?.let { renderView?.setDataSource(it) }
            renderView?.prepare()
        }
    }

    fun setLoop(isRepeat: Boolean) {
        renderView?.setLoop(isRepeat)
    }

    /**
     * A null speed falls back to the normal rate of 1.
     */
    fun setSpeed(speed: Float?) {
        renderView?.setSpeed(speed ?: 1f)
    }

    fun resume() {
        requestAudioFocus(ActivityUtils.getContext())
        renderView?.resume()
    }


    /**
     * A Throwable from stopping or releasing the view is only printed. The finally block still
     * abandons focus and clears renderView, so the controller never keeps a half-released view.
     * When a callback is set it runs before renderView is cleared.
     */
    fun release() {
        try {
            stopRender()
            renderView?.release()
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            abandonAudioFocus()
            if (releaseCallback == null) {
                renderView = null
            } else {
                releaseCallback?.let {
                    it.releasedOrDestroy()
                }
                renderView = null
            }
        }
    }

    interface ReleaseCallback {
        fun releasedOrDestroy()
    }


    /**
     * The AudioManager is cached from the first non-null context. Focus is requested only while
     * the manager reports music as active; otherwise only the listener is created. That listener
     * does nothing, so losing focus does not pause playback.
     */
    private fun requestAudioFocus(mContext: Context?) {
        try {
            if (mContext != null) {
                if (audioManager == null) {
                    audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                }
                if (focusListener == null) {
                    focusListener = AudioManager.OnAudioFocusChangeListener {
                        // 监听焦点变化
                    }
                }
                //判断是否有播放音乐
                if(audioManager?.isMusicActive == true){
                    // From API 26 the request object is stored, so abandonAudioFocus can hand the
                    // same request back. Older versions use the listener-and-stream overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA) // 创建通道类型的对象
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE) // 设置音频的内容类型
                            .build()
                        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(audioAttributes)
                            .setOnAudioFocusChangeListener(focusListener!!).build()
                        audioFocusRequest = request
                        audioManager?.requestAudioFocus(request)
                    } else {
                        audioManager?.requestAudioFocus(
                            focusListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives focus back with the stored request on API 26 and later, else by listener. The finally
     * block clears both, so the next requestAudioFocus creates a fresh listener.
     */
    private fun abandonAudioFocus() {
        try {
            if (audioManager != null && focusListener != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioFocusRequest != null) {
                    audioManager?.abandonAudioFocusRequest(audioFocusRequest!!)
                } else {
                    audioManager?.abandonAudioFocus(focusListener)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            audioFocusRequest = null
            focusListener = null
        }
    }

}
