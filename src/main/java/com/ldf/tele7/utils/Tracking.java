/*
 * Sends Google Analytics hits for events, screen views, user info and in-app purchases through one
 * static Tracker, created lazily. Each public track method calls initTracker when no tracker
 * exists yet, then builds a hit map with HitBuilders, logs it and sends it. Screen views also
 * carry an orientation dimension and fire an AudienceTag hit. Purchases send a transaction, an
 * item and a Localytics checkout. Custom dimensions arrive as varargs strings in pairs: an index,
 * then its value.
 */
package com.ldf.tele7.utils;

import android.content.Context;
import android.util.Log;

import com.audience.tag.AudienceTag;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ldf.analytics.AnalyticsConfig;
import com.ldf.tele7.billing.InAppManager;
import com.ldf.tele7.billing.Purchase;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.localytics.android.Localytics;

import java.util.Map;

public class Tracking {
  /**
   * Shared by every track method. It is assigned once in initTracker and never reset here.
   */
  private static Tracker tracker = null;

  /**
   * Applies the configured sample rate only when a tracker exists. A rate string that is not a
   * number is logged and the rate is left unchanged.
   */
  public static void initSampling() {
    if (null != tracker) {
      try {
        tracker.setSampleRate(Double.parseDouble(AnalyticsConfig.sampleRate));
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Synchronized, with the null check inside, so callers racing on first use create only one
   * tracker; later calls do nothing.
   */
  public static synchronized void initTracker(Context context) {
    if (null == tracker) {

      GoogleAnalytics analytics = GoogleAnalytics.getInstance(context.getApplicationContext());
      tracker = analytics.newTracker(R.xml.global_tracker);
      // This must come after the tracker is assigned, because initSampling does nothing while the
      // field is null.
      initSampling();

      // Enable Advertising Features.
      tracker.enableAdvertisingIdCollection(true);
    }
  }

  public static void trackEvent(final Context context, final String category, final String action, final String label,
      final String... customDimensions) {
    if (null == tracker) {
      initTracker(context);
    }

    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

    // Null arguments are left unset rather than sent as empty values.
    if (null != category) {
      builder.setCategory(category);
    }

    if (null != action) {
      builder.setAction(action);
    }

    if (null != label) {
      builder.setLabel(label);
    }

    // custom dimensions come as (index, value) pairs
    if (null != customDimensions) {
      // Each pass reads two entries: i points at the index and ++i at its value. For example
      // ("4","free","7","fr") sets dimension 4 to "free" and dimension 7 to "fr". An index that is
      // not a number throws NumberFormatException.
      for (int i = 0; i < customDimensions.length; i++) {
        int index = Integer.parseInt(customDimensions[i]);
        builder.setCustomDimension(index, customDimensions[++i]);
      }
    }

    Map<String, String> event = builder.build();
    Log.d("GoogleAnalytics", "TrackingEvent>" + event);

    tracker.send(event);
  }

  public static void trackInAppPurchase(final Context context, Purchase purchase) {
    if (null == tracker) {
      initTracker(context);
    }

    InAppManager inappManager = InAppManager.getInstance(context);
    // The price comes from the SKU through InAppManager.
    double price = inappManager.getPriceFromSku(purchase.getSku());

    // if the price could not be read, use a default price
    if (price < 0.01) {
      // Anything under one cent is treated as unreadable and replaced by 0.89.
      price = 0.89;
    }
    // roundly transform to cents
    price = price * 100;

    // Revenue and the item price are both sent scaled by 100. The fallback 0.89 becomes 89.0, and
    // a read price of 2.50 becomes 250.0.
    HitBuilders.TransactionBuilder transactionBuilder = new HitBuilders.TransactionBuilder();
    transactionBuilder.setTransactionId(purchase.getOrderId()).setAffiliation("Google Play").setTax(0.267)
        .setRevenue(price);
    Map<String, String> transaction = transactionBuilder.build();
    Log.d("GoogleAnalytics", "TrackingTransaction>" + transaction);
    tracker.send(transaction);

    HitBuilders.ItemBuilder itemBuilder = new HitBuilders.ItemBuilder();
    itemBuilder.setTransactionId(purchase.getOrderId()).setName(purchase.getSku()).setCategory(purchase.getItemType())
        .setSku(purchase.getSku()).setPrice(price).setQuantity(1L).setCurrencyCode("EUR");
    Map<String, String> item = itemBuilder.build();
    Log.d("GoogleAnalytics", "TrackingItem>" + item);
    tracker.send(item);

    // Localytics gets the scaled price cast to long, so any fraction is dropped, for example 250.0
    // becomes 250.
    Localytics.tagCompletedCheckout((long) price, 1L, null);
  }

  public static void trackScreen(final Context context, String screenName, final String... customDimensions) {
    if (null == tracker) {
      initTracker(context);
    }

    // The screen name is set on the tracker itself, so it stays on later hits from this tracker
    // until the next trackScreen.
    tracker.setScreenName(screenName);

    // Every screen view carries the orientation dimension. Its index is read from a string
    // resource and parsed as an int, and its value comes from DataManager.
    HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setCustomDimension(
        Integer.parseInt(context.getString(R.string.ga_id_orientation)), DataManager.getOrientationGAValue(context));
    if (null != customDimensions) {
      for (int i = 0; i < customDimensions.length; i++) {
        int index = Integer.parseInt(customDimensions[i]);
        screenViewBuilder.setCustomDimension(index, customDimensions[++i]);
      }
    }
    Map<String, String> view = screenViewBuilder.build();
    Log.d("GoogleAnalytics", "TrackingView-" + screenName + "->" + view);

    tracker.send(view);

    // Each screen view also sends an AudienceTag hit with the same screen name.
    new AudienceTag(context, "YOUR_AUDIENCE_SITE_ID", screenName).send();
  }

  public static void trackUserInfo(final Context context, String userInfo, final String... customDimensions) {
    if (null == tracker) {
      initTracker(context);
    }

    // User info is sent as an event with the fixed category "user", the info as its action, and no
    // label.
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
    builder.setCategory("user");
    builder.setAction(userInfo);

    if (null != customDimensions) {
      for (int i = 0; i < customDimensions.length; i++) {
        int index = Integer.parseInt(customDimensions[i]);
        builder.setCustomDimension(index, customDimensions[++i]);
      }
    }

    Map<String, String> view = builder.build();
    Log.d("GoogleAnalytics", "TrackingUserInfo>" + view);

    tracker.send(view);
  }
}
