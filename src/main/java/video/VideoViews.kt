package video

import android.media.AudioManager
import android.os.Build
import android.widget.VideoView
import androidx.annotation.RequiresApi

/**
 * Lets the video play without taking the audio focus, so music the user is playing keeps on
 * (VideoView asks for the focus from API 26 unless told not to).
 */
@RequiresApi(Build.VERSION_CODES.O)
fun VideoView.configureVideoView() {
    setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
}
