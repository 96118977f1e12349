/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class Gestures {
    public Gesture add(String name) { return new Gesture(); }
    public Gesture add(String name, String chapter1, String chapter2) { return new Gesture(); }
}
