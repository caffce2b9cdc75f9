/*
 * A video view that wraps an ExoPlayer in an inflated PlayerView and uses a ToggleButton to play
 * and pause. The player is built and attached in init, and this class listens both to the player
 * and to the toggle. When the player reports the video size, the view resizes its height to the
 * video's aspect ratio and seeks to playPosition. Taps show the toggle and start a three-second
 * hide timer. When playback ends, the view rewinds and resets through finish. The player is
 * released on detach unless shouldDetached(false) was called first.
 */
package com.dorneza.hasib.photocompressorandresizer.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomExoPlayer : ConstraintLayout, CompoundButton.OnCheckedChangeListener, Player.Listener {

    private var job: Job?= null
    private var videoView : PlayerView? = null
    var toggleButton : ToggleButton? = null
    var playPauseListener : PlayPauseListener? = null
    private lateinit var player : ExoPlayer
    /**
     * Start position in milliseconds, applied through seekTo each time the video size is reported.
     */
    var playPosition: Int = 0
    private var releaseOnDetach = true //when true, the player is released on detach

    constructor(context: Context) : super(context){
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context,attrs)
    }

    private fun log(message: String, e : Throwable? = null){
        // className is shared state on CommonMethods, so it is set again before every log call.
        CommonMethods.className = "CustomVideoView"
        CommonMethods.log(message, e)
    }

    private fun init(context: Context, attrs: AttributeSet?)
    {
        log("init")
        // Attaching to this view makes the layout's children searchable by the findViewById calls
        // that follow.
        LayoutInflater.from(context).inflate(R.layout.custom_exoplayer_view, this, true)
        videoView = findViewById(R.id.exoVideo_view)
        // Every constructor runs init, so the lateinit player exists before setVideoURI or
        // setVideoPath can use it.
        player = ExoPlayer.Builder(context).build()
        player.addListener(this)
        toggleButton = findViewById(R.id.toggle_button)

        videoView?.player = player
        videoView?.player?.prepare()
        // Playback waits until the toggle is pressed.
        videoView?.player?.playWhenReady = false
        toggleButton?.setOnCheckedChangeListener(this)

        setOnClickListener {
            // Taps are ignored while the position is 0, which is the case before the first play
            // and after completion rewinds.
            if(currentPosition.toInt() == 0)
                return@setOnClickListener
            if(toggleButton!= null) {
                toggleButton?.visibility = if (toggleButton?.visibility == VISIBLE) INVISIBLE else {
                    jobRestart()
                    VISIBLE
                }
            }
        }
    }

    // The player reports the video's size once it is prepared.
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // For a 1920x1080 video the ratio is 0.5625, so with a measuredWidth of 1000 the height
        // becomes 562. For a 1080x1920 video the ratio is about 1.78, so the height equals the
        // width and scaleX is about 0.56. A 0x0 size gives NaN and is skipped.
        val videoRatio = videoSize.height.toFloat() / videoSize.width.toFloat()
        log("onPrepared : measuredWidth = ${measuredWidth} : videoRatio = ${videoRatio} : ${videoSize.height} : ${videoSize.width}")

        if (!videoRatio.isNaN()) {
            // Assigning layoutParams back to the view triggers a new layout with the changed
            // height.
            layoutParams = layoutParams.also {
                if(videoSize.height<videoSize.width) {
                    videoView?.scaleX = 1f
                    it?.height = (measuredWidth * videoRatio).toInt()
                }
                else {
                    videoView?.scaleX = (1/videoRatio)
                    it?.height = measuredWidth
                }
            }
        }
        videoView?.player?.seekTo(playPosition.toLong())
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_ENDED) return
        log("onCompletion")
        videoView?.player?.seekTo(0)
        finish()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The isPressed check ignores changes made in code, such as finish setting isChecked to
        // false.
        if(buttonView!= null && buttonView.isPressed) {
            jobRestart()
            if (isChecked) {
                videoView?.player?.play()
                playPauseListener?.onPlay()
            } else videoView?.player?.pause()
        }
    }

    fun setVideoURI(uri : Uri) {
        val mediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)
    }

    fun setVideoPath(path : String) {
        val mediaItem = MediaItem.fromUri(Uri.fromFile(File(path)))
        player.setMediaItem(mediaItem)
    }

    val currentPosition : Long
        get() = videoView?.player?.currentPosition ?: 0L

    // hides the toggle button after 3 seconds unless restarted
    private fun jobRestart(){
        job?.cancel()
        // The delay runs off the main thread, and the visibility change switches to Main because
        // views must be touched there.
        job = GlobalScope.launch(Dispatchers.Default) {
            delay(3000L)
            withContext(Dispatchers.Main){
                toggleButton?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Puts the view back into the paused state with the toggle visible and unchecked, and cancels
     * any pending hide.
     */
    fun finish(){
        job?.cancel()
        toggleButton?.visibility = View.VISIBLE
        videoView?.player?.pause()
        toggleButton?.isChecked = false
    }

    fun shouldDetached(releaseOnDetach: Boolean){
        this.releaseOnDetach = releaseOnDetach
    }

    interface PlayPauseListener{
        fun onPlay()
    }

    override fun onDetachedFromWindow() {
        // The player is released before the superclass detach runs.
        if(releaseOnDetach) player.release()
        super.onDetachedFromWindow()
    }

}
