// Stand-in for ExoPlayer 2's ExoPlayer (a renderer, unserved): keeps the media item, play state and position only.
package com.google.android.exoplayer2

import android.content.Context

interface ExoPlayer : Player {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun build(): ExoPlayer = SimplePlayer()
    }

    private class SimplePlayer : ExoPlayer {
        private var mediaItem: MediaItem? = null
        override var playWhenReady = false
        override var currentPosition = 0L
            private set

        override fun prepare() {}
        /**
         * Needs a media item here, unlike ExoPlayer's play, and currentPosition never advances,
         * moving only by seekTo.
         */
        override fun play() { playWhenReady = mediaItem != null }
        override fun pause() { playWhenReady = false }
        override fun seekTo(positionMs: Long) { currentPosition = positionMs }
        override fun setMediaItem(mediaItem: MediaItem) { this.mediaItem = mediaItem; currentPosition = 0L }
        override fun release() { mediaItem = null; playWhenReady = false }
        // Renders nothing, so it never learns a video's size nor reaches its end: listeners hear nothing.
        override fun addListener(listener: Player.Listener) {}
    }
}
