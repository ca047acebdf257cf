/*
 * Keeps one shared, looping MediaPlayer for a single audio clip. Every method forwards to it and
 * returns 0 or false while no player exists. Preparation is asynchronous, so start only plays once
 * prepare's preparation has finished. Both stopAndRelease and destroy release the player and null
 * it, so the next prepare builds a new one.
 */
package app.live

import android.media.MediaPlayer

object AudioPlayer {

    private var player: MediaPlayer? = null

    fun getDuration(): Int {
        return player?.duration ?: 0
    }

    fun getCurrentPosition(): Int {
        return player?.currentPosition ?: 0
    }

    fun prepare(audioPath: String) {
        if (player == null) {
            player = MediaPlayer().apply { isLooping = true }
        } else {
            // A player holds one clip: a new clip starts from a reset player, which loops again.
            player?.reset()
            player?.isLooping = true
        }
        player?.setDataSource(audioPath)
        player?.prepareAsync()
        // The prepared listener does nothing, so a clip is never started automatically; callers
        // must call start themselves.
        player?.setOnPreparedListener { }
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    fun pause() {
        player?.pause()
    }

    fun stopAndRelease() {
        player?.stop()
        player?.release()
        player = null
    }

    fun seekTo(msc: Int) {
        player?.seekTo(msc)
    }

    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    fun start() {
        player?.start()
    }

    fun destroy() {
        player?.stop()
        player?.release()
        player = null
    }
}
