// Stand-in for ExoPlayer 2's Player (a media renderer, unserved): holds play state and position, renders nothing.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.video.VideoSize

interface Player {
    var playWhenReady: Boolean
    val currentPosition: Long
    fun prepare()
    fun play()
    fun pause()
    fun seekTo(positionMs: Long)
    fun setMediaItem(mediaItem: MediaItem)
    fun release()
    fun addListener(listener: Listener)

    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onVideoSizeChanged(videoSize: VideoSize) {}
    }

    companion object {
        const val STATE_ENDED = 4
    }
}
