package appconfig.mapper;

import functions.Function1;

import com.ldf.tele7.domain.model.appconfig.Adverting;
import com.ldf.tele7.network.model.appconfig.AdvertingServer;

public final class AdvertingMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        AdvertingServer it = (AdvertingServer) obj;
        // Null input or a null capping value yields null instead of an Adverting.
        return (it != null ? it.cappingInterstitial : null) != null ? new Adverting(it.cappingInterstitial.intValue()) : null;
    }
}
