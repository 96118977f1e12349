/*
 * Adapts one loaded MNG native object to AdMob's unified native ad mapper. The constructor copies
 * headline, advertiser, body, call to action and star rating from the object and puts its badge
 * into the extras bundle. trackViews scans the clickable asset views that AdMob hands over and
 * registers four of them with the MNG object so that interaction is tracked. handleClick and
 * recordImpression do nothing.
 */
package com.lanrovo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.mngads.MNGNativeObject;
import com.mngads.views.MAdvertiseNativeContainer;

import java.util.ArrayList;
import java.util.Map;

public class MadvertiseCustomNativeAdMapper extends UnifiedNativeAdMapper {

    private final MNGNativeObject mMNGNativeObject;

    public MadvertiseCustomNativeAdMapper(MNGNativeObject mngNativeObject, Context context) {
        mMNGNativeObject = mngNativeObject;
        this.setHeadline(mngNativeObject.getTitle());
        this.setAdvertiser(mngNativeObject.getSocialContext());
        this.setBody(mngNativeObject.getBody());
        this.setCallToAction(mngNativeObject.getCallToAction());
        this.setStarRating(mngNativeObject.getStarRating());
        setAdChoices();
    }

    private void setAdChoices() {
        Bundle bundle = new Bundle();
        // The badge is passed to AdMob through the extras bundle under the "AD_CHOICES_VIEW" key.
        bundle.putParcelable("AD_CHOICES_VIEW", mMNGNativeObject.getBadge());
        this.setExtras(bundle);
    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        ArrayList<View> clickableViews;
        clickableViews = new ArrayList<>();
        ImageView imageView = null;
        View buttonView = null;
        View textView = null;
        View nativeContainer = null;

        // Each entry is compared against four fixed keys. The casts below require the view under
        // "3003" to be an ImageView, the one under "3008" a ViewGroup and the one under "3006" an
        // MAdvertiseNativeContainer.
        for (Map.Entry<String, View> entry : clickableAssetViews.entrySet()) {
            clickableViews.add(entry.getValue());
            if (entry.getKey().equals("3003")) {
                imageView = (ImageView) entry.getValue();
            }
            if (entry.getKey().equals("3002")) {
                textView = entry.getValue();
            }
            if (entry.getKey().equals("3008")) {
                buttonView = entry.getValue();
            }
            if (entry.getKey().equals("3006")) {
                nativeContainer = entry.getValue();
            }
        }

        // Registration happens only when all four keys were found; if any is missing, the views
        // are silently left unregistered.
        if (imageView != null && buttonView != null && textView != null && nativeContainer != null) {
            mMNGNativeObject.registerViewForInteraction((MAdvertiseNativeContainer) nativeContainer, (ViewGroup) buttonView, imageView, textView);
        }

    }

    @Override
    public void untrackView(View view) {
        super.untrackView(view);
    }

    @Override
    public void handleClick(View view) {

    }

    @Override
    public void recordImpression() {

    }

}
