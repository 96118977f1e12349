package app.ui

import android.media.MediaPlayer
import android.widget.VideoView

/**
 * The prepared listener of a video view (kind 0, the splash video, is the one the program sets):
 * scales the view so the video fills it without distortion, the overflowing side cropped.
 */
class PreparedListener(
    @JvmField val videoView: VideoView,
    @JvmField val kind: Int,
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        val viewWidth = videoView.width
        val viewHeight = videoView.height
        // Before layout, or with a video that reports no size, the view is left as it is.
        if (viewWidth == 0 || viewHeight == 0 || mediaPlayer.videoWidth == 0 || mediaPlayer.videoHeight == 0) return
        val videoRatio = mediaPlayer.videoWidth / mediaPlayer.videoHeight.toFloat()
        val viewRatio = viewWidth / viewHeight.toFloat()
        val scale = videoRatio / viewRatio
        if (scale >= 1f) videoView.scaleX = scale else videoView.scaleY = 1f / scale
    }
}
