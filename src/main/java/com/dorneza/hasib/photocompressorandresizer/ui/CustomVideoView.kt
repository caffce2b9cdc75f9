/*
 * Wraps a VideoView and a play/pause ToggleButton in one ConstraintLayout, and listens to both the
 * toggle and the media player. A tap on the container shows the toggle, or hides it if it is
 * showing. Each time the toggle is shown or the user presses it, a 3-second timer restarts that
 * hides it again. When the player is prepared, the view's height is set from the video's aspect
 * and playback seeks to playPosition. On completion it rewinds, and finish() returns it to a
 * paused state with the toggle visible.
 */
package com.dorneza.hasib.photocompressorandresizer.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomVideoView : ConstraintLayout, CompoundButton.OnCheckedChangeListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Writes the class name into CommonMethods.className before every log call, not once, and then
     * logs.
     */
    private fun log(msg: String, throwable: Throwable? = null) {
        CommonMethods.className = "CustomVideoView"
        CommonMethods.log(msg, throwable)
    }

    private var videoView: VideoView? = null
    private var toggleButton: ToggleButton? = null
    var playPauseListener: PlayPauseListener? = null
    /**
     * Milliseconds passed to seekTo in onPrepared, so it must be set before the video is prepared
     * to resume from it.
     */
    var playPosition: Int = 0
    /**
     * Falls back to 0 when there is no VideoView, which also makes the container's click handler
     * ignore taps.
     */
    val currentPosition
        get() = videoView?.currentPosition ?: 0

    interface PlayPauseListener {
        fun onPlay()
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        log("init")
        LayoutInflater.from(context).inflate(R.layout.custom_video_view, this, true)
        videoView = findViewById(R.id.video_view)
        // Returning false leaves VideoView's default error handling in place.
        videoView?.setOnErrorListener { mp, what, extra ->
            false
        }
        toggleButton = findViewById(R.id.toggle_button)
        toggleButton?.setOnCheckedChangeListener(this)
        setOnClickListener {
            // Taps are ignored while playback is still at position 0, so before the first play the
            // toggle keeps its visibility.
            if (currentPosition == 0) return@setOnClickListener
            toggleButton?.let {
                it.visibility = if (it.visibility == View.VISIBLE) View.INVISIBLE else {
                    jobRestart()
                    View.VISIBLE
                }
            }
        }
        videoView?.setOnPreparedListener(this)
        videoView?.setOnCompletionListener(this)
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Height over width, e.g. 1920x1080 gives 0.5625; a stream reporting 0x0 gives NaN.
        val videoRatio =
            mediaPlayer.videoHeight.toFloat() / mediaPlayer.videoWidth.toFloat()
        log("onPrepared : measuredWidth = ${measuredWidth} : videoRatio = $videoRatio : ${mediaPlayer.videoHeight} : ${mediaPlayer.videoWidth}")
        if (videoRatio.isNaN().not()) {
            val params = layoutParams
            // Landscape videos keep the width and shrink the height; portrait ones get a square view with the video stretched horizontally
            if (mediaPlayer.videoHeight < mediaPlayer.videoWidth) {
                videoView?.scaleX = 1f
                // Example: measuredWidth 1000 and a 1920x1080 video give a height of 562.
                params?.height = (measuredWidth * videoRatio).toInt()
            } else {
                // Example: 1080x1920 gives a ratio of about 1.778, so scaleX is 0.5625 and the
                // height equals measuredWidth.
                videoView?.scaleX = 1f / videoRatio
                params?.height = measuredWidth
            }
            // Assigning layoutParams back is what requests a new layout with the changed height.
            layoutParams = params
        }
        videoView?.seekTo(playPosition)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        log("onCompletion")
        videoView?.seekTo(0)
        finish()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.let {
            // Only user presses act, so setting isChecked = false in finish() calls neither pause
            // nor start a second time.
            if (it.isPressed) {
                jobRestart()
                if (isChecked) {
                    videoView?.start()
                    playPauseListener?.onPlay()
                } else videoView?.pause()
            }
        }
    }

    fun setVideoURI(uri: Uri) {
        videoView?.setVideoURI(uri)
    }


    fun setVideoPath(path: String) {
        videoView?.setVideoPath(path)
    }

    /**
     * The single pending hide timer, replaced by jobRestart and cancelled by finish.
     */
    private var job: Job? = null

    // Hides the play/pause button after 3 seconds
    private fun jobRestart() {
        job?.cancel()
        // The delay runs off the main thread, and the visibility change switches to Main because
        // views are only touched there.
        job = GlobalScope.launch(Dispatchers.Default) {
            delay(3000L)
            withContext(Dispatchers.Main) { toggleButton?.visibility = View.INVISIBLE }
        }
    }

    fun finish() {
        // Cancelling first stops a pending timer from hiding the toggle that is made visible next.
        job?.cancel()
        toggleButton?.visibility = View.VISIBLE
        videoView?.pause()
        toggleButton?.isChecked = false
    }

}
