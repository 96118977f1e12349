/* Stand-in for the Taboola SDK (not served by Maven Central): it starts nothing and loads no content. */
package com.taboola.android;

public final class Taboola {
    private Taboola() {
    }

    public static void init(TBLPublisherInfo publisherInfo) {
    }

    public static void setLogLevel(int level) {
    }

    public static TBLWebPage getWebPage() {
        return new TBLWebPage();
    }
}
