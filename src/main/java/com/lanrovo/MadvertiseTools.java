package com.lanrovo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.mngads.util.MNGPreference;

/**
 * What the Madvertise adapters share: the app id of a placement, the targeting handed to the MNG
 * SDK, the AdMob error code of an MNG failure and the device class.
 */
final class MadvertiseTools {
    /** AdMob's error codes, as its adapter listeners take them. */
    static final int ERROR_INTERNAL = 0;
    static final int ERROR_INVALID_REQUEST = 1;
    static final int ERROR_NETWORK = 2;
    static final int ERROR_NO_FILL = 3;

    private MadvertiseTools() {
    }

    /** A placement id reads "/appId/placement": its first segment is the app id. */
    static String getAppIdByPlacement(String placementId) {
        String id = placementId.startsWith("/") ? placementId.substring(1) : placementId;
        int end = id.indexOf('/');
        return end < 0 ? id : id.substring(0, end);
    }

    /**
     * The request's location with the consent flag that the screens put in the extras
     * ("consentFlag", a number; 0 when it is missing or no number).
     */
    static MNGPreference getPreference(Bundle customExtra, MediationAdRequest target, Context context) {
        int consentFlag;
        try {
            consentFlag = Integer.parseInt(customExtra.getString("consentFlag", "0"));
        } catch (NumberFormatException e) {
            consentFlag = 0;
        }
        MNGPreference preference = new MNGPreference();
        preference.setLocation(target != null ? target.getLocation() : null, consentFlag, context);
        return preference;
    }

    /** The AdMob error code for the text of an MNG failure. */
    static int getErrorReason(String error) {
        String text = error == null ? "" : error.toLowerCase();
        if (text.contains("no fill") || text.contains("no ad")) {
            return ERROR_NO_FILL;
        }
        if (text.contains("network") || text.contains("connection") || text.contains("timeout")) {
            return ERROR_NETWORK;
        }
        if (text.contains("invalid") || text.contains("placement")) {
            return ERROR_INVALID_REQUEST;
        }
        return ERROR_INTERNAL;
    }

    static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
