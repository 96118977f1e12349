/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class MediaPlayer {
    public Videos Videos() { return new Videos(); }
    public LiveVideos LiveVideos() { return new LiveVideos(); }
}
