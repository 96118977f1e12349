package com.ldf.tele7.ima;

/**
 * Abstraction over the video view. In the shown implementation, play() shows loading and fires
 * onPrepare before starting.
 */
public interface VideoPlayer {

    /**
     * Interface to be implemented by clients to get updates on the player's status.
     */
    interface PlayerCallback {
        void onCompleted();

        void onError();

        void onPause();

        void onPlay();

        /**
         * Fired by play() before playback starts.
         */
        void onPrepare();

        /**
         * Fired only when starting from paused. Starting from stopped fires onPlay instead.
         */
        void onResume();
    }

    /**
     * Registers a callback to be invoked on video player events.
     */
    void addPlayerCallback(PlayerCallback callback);

    /**
     * Gets the duration of the loaded video.
     */
    int getDuration();

    /**
     * Gets the current position within the loaded video.
     */
    int getCurrentPosition();

    /**
     * Sets the path to the video to play.
     */
    void setVideoPath(String videoPath);

    /**
     * Seeks to a position within the loaded video.
     */
    void seekTo(int milliseconds);

    /**
     * Enables and disables the media controller.
     */
    void enableMediaController(boolean enable);

    /**
     * Pauses video playback.
     */
    void pause();

    /**
     * Stops video playback.
     */
    void stopPlayback();

    /**
     * Starts or resumes video playback.
     */
    void play();

    /**
     * Resets the player's playback state to stopped.
     */
    void sendStopCallback();
}
