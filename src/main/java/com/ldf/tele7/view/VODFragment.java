/*
 * A page with a single button. Its click sends the short VOD tag as a message on the command path
 * through the host activity's API client, so the host must be TelecomViewActivity.
 */
package com.ldf.tele7.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.tele7.R;

public class VODFragment extends Fragment{


    private static final String VOD = "vod";

    private View vodView;

    private static VODFragment instance;
    /**
     * One shared instance, created on the first call and reused afterwards.
     */
    public static VODFragment getInstance(){
        if(instance == null){
            instance = new VODFragment();
        }
        return instance;
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new SendMessageTask(((TelecomViewActivity)getActivity()).getGoogleApiClient(), getActivity()).sendMessage(TelecomViewActivity.SEND_COM_PATH, String.valueOf(v.getTag()));
        }

    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_vod, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getView returns the layout inflated in onCreateView, which runs before this callback.
        // The button is tagged before the listener is attached, so every click sends the VOD tag.
        vodView = getView().findViewById(R.id.VODButton);
        vodView.setTag(VOD);
        vodView.setOnClickListener(listener);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
}
