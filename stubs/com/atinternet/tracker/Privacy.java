/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public final class Privacy {
    public enum VisitorMode { OptIn, OptOut, Exempt, NoConsent }

    private static VisitorMode visitorMode = VisitorMode.OptIn;

    private Privacy() { }

    public static void setVisitorMode(VisitorMode mode) { visitorMode = mode; }
    public static String getVisitorModeString() { return visitorMode.name(); }
}
