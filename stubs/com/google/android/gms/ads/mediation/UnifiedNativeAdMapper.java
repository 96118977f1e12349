/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;
import java.util.Map;

/** The assets of another network's native ad, as an adapter hands them to the SDK. */
public class UnifiedNativeAdMapper {
    private String headline;
    private String advertiser;
    private String body;
    private String callToAction;
    private Double starRating;
    private Bundle extras = new Bundle();

    public void setHeadline(String headline) { this.headline = headline; }

    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }

    public void setBody(String body) { this.body = body; }

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public void setStarRating(Double starRating) { this.starRating = starRating; }

    public void setExtras(Bundle extras) { this.extras = extras; }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) { }

    public void untrackView(View view) { }

    public void handleClick(View view) { }

    public void recordImpression() { }
}
