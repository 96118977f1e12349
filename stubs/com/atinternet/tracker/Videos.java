/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class Videos {
    public Video add(String name, int duration) { return new Video(); }
}
