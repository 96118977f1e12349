/*
 * Forwards each install broadcast to the Adjust, Google Analytics and Localytics referral
 * receivers in turn, with the same context and intent; Localytics is called only when both are
 * non-null.
 */
package com.ldf.tele7

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.adjust.sdk.AdjustReferrerReceiver
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.localytics.android.ReferralReceiver

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AdjustReferrerReceiver().onReceive(context, intent)
        CampaignTrackingReceiver().onReceive(context, intent)
        context?.let {
            intent?.let {
                ReferralReceiver().onReceive(context, intent)
            }
        }
    }

}
