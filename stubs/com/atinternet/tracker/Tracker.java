/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, Object> configuration;

    public Tracker(Context context, Map<String, Object> configuration) {
        this.configuration = new HashMap<>(configuration);
    }

    public Map<String, Object> getConfiguration() { return configuration; }
    public Screens Screens() { return new Screens(); }
    public Gestures Gestures() { return new Gestures(); }
    public SelfPromotions SelfPromotions() { return new SelfPromotions(); }
    public MediaPlayers Players() { return new MediaPlayers(); }
}
