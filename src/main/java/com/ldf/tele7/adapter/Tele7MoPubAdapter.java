/*
 * Wraps another list Adapter in MoPubAdAdapter so native ads are mixed into its rows, and keeps
 * the wrapped adapter for getOriginalAdapter. loadAds passes the ad unit id to MoPub only while
 * showAdds is true.
 */
package com.ldf.tele7.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.Adapter;

import androidx.annotation.NonNull;

import com.mopub.nativeads.MoPubAdAdapter;

public class Tele7MoPubAdapter extends MoPubAdAdapter {

    private Context mContext;
    private Adapter originalAdapter;
    private boolean showAdds = true;

    public Tele7MoPubAdapter(Activity context, Adapter originalAdapter){
        super(context, originalAdapter);
        mContext = context;
        this.originalAdapter = originalAdapter;
    }

    public Adapter getOriginalAdapter(){
        return originalAdapter;
    }

    @Override
    public void loadAds(@NonNull String adUnitId) {
        //Ne rien faire si les pubs sont désactivées
        if(showAdds) super.loadAds(adUnitId);
    }
}
