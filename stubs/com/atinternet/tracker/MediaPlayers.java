/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class MediaPlayers {
    public MediaPlayer add() { return new MediaPlayer(); }
    public void removeAll() { }
}
