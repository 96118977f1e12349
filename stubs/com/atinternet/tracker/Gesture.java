/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class Gesture {
    public Gesture setLevel2(int level2) { return this; }
    public void sendTouch() { }
    public void sendNavigation() { }
}
