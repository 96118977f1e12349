package com.ldf.tele7;

import android.content.Intent;
import android.net.Uri;

import com.ldf.conf.TagHelper;

/**
 * Joins the pushes (Batch) that open a screen to AT Internet: the campaign that a push carries,
 * as an "xto" extra or as "xtor=" / "xto=" in its link's fragment, is kept by TagHelper and sent
 * with the next page view. An intent with no campaign leaves the kept one as it is.
 */
public final class ATInternetBatchIntegration {
    private ATInternetBatchIntegration() {
    }

    public static void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String xto = intent.getStringExtra("xto");
        Uri data = intent.getData();
        if ((xto == null || xto.isEmpty()) && data != null && data.getEncodedFragment() != null) {
            for (String part : data.getEncodedFragment().split("&")) {
                if (part.startsWith("xtor=")) {
                    xto = part.substring(5);
                } else if (part.startsWith("xto=")) {
                    xto = part.substring(4);
                }
            }
        }
        if (xto != null && !xto.isEmpty()) {
            TagHelper.setXto(xto);
        }
    }
}
