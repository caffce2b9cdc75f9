// Stand-in for ExoPlayer 2's VideoSize (unserved): a video's width and height in pixels.
package com.google.android.exoplayer2.video

class VideoSize(val width: Int, val height: Int)
