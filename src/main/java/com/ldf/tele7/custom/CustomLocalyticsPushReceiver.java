package com.ldf.tele7.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.gcm.GcmReceiver;

public class CustomLocalyticsPushReceiver extends GcmReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if( intent!=null && intent.getExtras()!=null && "tele7://deprog".equals( intent.getExtras().get("url") ) ) {
            final Intent dbUpdateIntent = new Intent(Intent.ACTION_VIEW);
            dbUpdateIntent.setData(Uri.parse("tele7://dbupdate"));
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            dbUpdateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dbUpdateIntent);
        }
        else
            super.onReceive(context, intent);
    }
}
