/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.mngads.views.MAdvertiseNativeContainer;

/** A loaded native ad's assets; none ever loads, since every native load ends in no fill. */
public class MNGNativeObject {
    private final String title;
    private final String socialContext;
    private final String body;
    private final String callToAction;
    private final Double starRating;
    private final Bitmap badge;

    public MNGNativeObject(String title, String socialContext, String body, String callToAction, Double starRating, Bitmap badge) {
        this.title = title;
        this.socialContext = socialContext;
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.badge = badge;
    }

    public String getTitle() { return title; }

    public String getSocialContext() { return socialContext; }

    public String getBody() { return body; }

    public String getCallToAction() { return callToAction; }

    public Double getStarRating() { return starRating; }

    public Bitmap getBadge() { return badge; }

    public void registerViewForInteraction(MAdvertiseNativeContainer container, ViewGroup callToActionView, ImageView mediaView, View titleView) { }
}
