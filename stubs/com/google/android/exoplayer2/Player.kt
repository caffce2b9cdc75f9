// Stand-in for ExoPlayer 2's Player (a media renderer, unserved): holds play state and position, renders nothing.
package com.google.android.exoplayer2

interface Player {
    var playWhenReady: Boolean
    val currentPosition: Long
    fun prepare()
    fun play()
    fun pause()
    fun seekTo(positionMs: Long)
    fun setMediaItem(mediaItem: MediaItem)
    fun release()
}
