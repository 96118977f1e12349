/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class SelfPromotion {
    public SelfPromotion setFormat(String format) { return this; }
    public void sendTouch() { }
    public void sendImpression() { }
}
