/*
 * Receives the Mobile Ads initialization callback that AdBannerLoader's step 0 registers and does
 * nothing with the status, so the banner load never depends on it.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int initialValue = AdManagerBannerView.initialValue;
    }
}
