/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() { }

    /** Starts no adapter. */
    public static void initialize(Context context) {
        initialize(context, (OnInitializationCompleteListener) null);
    }

    /** The older start with the application's id: starts no adapter. */
    public static void initialize(Context context, String applicationId) {
        initialize(context, (OnInitializationCompleteListener) null);
    }

    /** Starts no adapter, and says so at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }
}
