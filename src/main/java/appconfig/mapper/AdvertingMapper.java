/*
 * Maps the server ad config to Adverting only when both the input and its interstitial capping are
 * non-null; capping 3 gives Adverting(3), and any other case gives null.
 */
package appconfig.mapper;

import kotlin.jvm.functions.Function1;

import com.ldf.tele7.domain.model.appconfig.Adverting;
import com.ldf.tele7.network.model.appconfig.AdvertingServer;

public final class AdvertingMapper implements Function1<AdvertingServer, Adverting> {
    @Override
    public final Adverting invoke(AdvertingServer it) {
        return (it != null ? it.getCappingInterstitial() : null) != null ? new Adverting(it.getCappingInterstitial().intValue()) : null;
    }
}
