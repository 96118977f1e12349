/* Stand-in for the Ogury SDK (not on Maven Central): keeps its configuration, shows no ad. */
package com.ogury.sdk;

public final class Ogury {
    private static OguryConfiguration configuration;

    private Ogury() { }

    public static void start(OguryConfiguration oguryConfiguration) { configuration = oguryConfiguration; }
}
