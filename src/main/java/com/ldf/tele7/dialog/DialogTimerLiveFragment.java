/*
 * Shows a dialog naming a live channel, with OK and Cancel buttons, that also closes the live
 * session on its own after one minute. The constructor queues a delayed Handler message. If that
 * message arrives before onStop() removes it, the hosting LivePlayerActivity is finished and the
 * dialog dismissed. OK restarts the activity's video player and Cancel finishes the activity; both
 * then dismiss the dialog.
 */
package com.ldf.tele7.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ldf.tele7.view.LivePlayerActivity;
import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

public class DialogTimerLiveFragment extends BaseDialogFragment {

    /**
     * Fallback channel name for build() when the fragment has no arguments; being static, it holds
     * the last value given to newInstance for every instance.
     */
    private static String nomChaine;

    /**
     * Any message delivered here, in practice the delayed message 0 queued by the constructor,
     * ends the live session the same way Cancel does.
     */
    private Handler sendTimmerEnd = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(getActivity() instanceof LivePlayerActivity) {
                ((LivePlayerActivity) getActivity()).finish();
            }
            dismiss();
        }
    };

    public DialogTimerLiveFragment() {
        // Any earlier message 0 is cleared first so only one timeout is pending. It is then queued
        // 60000 ms, one minute, ahead. Every construction does this, including the no-arg one the
        // framework uses when it recreates the fragment.
        if(sendTimmerEnd.hasMessages(0)){
            sendTimmerEnd.removeMessages(0);
        }
        sendTimmerEnd.sendEmptyMessageDelayed(0, 60000);
    }

    public static DialogTimerLiveFragment newInstance(String chaine){
        nomChaine = chaine;
        DialogTimerLiveFragment fragment = new DialogTimerLiveFragment();
        Bundle args = new Bundle();
        args.putString("chaine", chaine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Builder build(Builder builder) {
        // Arguments are read first since they are kept when the fragment is recreated; the static
        // name is only a fallback.
        String chaine = getArguments() != null ? getArguments().getString("chaine") : nomChaine;
        // The "[chaine]" placeholder in the string resource is replaced with the channel name.
        String messageSubstring=getString(R.string.alert_dialog_live).replace("[chaine]", chaine);
        builder.setIconResId(R.drawable.icon);

        builder.setMessage(messageSubstring);
        builder.setPositiveButton(R.string.alert_dialog_ok, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof LivePlayerActivity){
                    ((LivePlayerActivity)getActivity()).restartVideoPlayer();
                }
                dismiss();
            }
        });
        builder.setNegativeButton(R.string.alert_dialog_cancel, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof LivePlayerActivity){
                    ((LivePlayerActivity)getActivity()).finish();
                }
                dismiss();
            }
        });

        return builder;
    }

    @Override
    public void onStop() {
        // Removing the pending message means a dialog that has stopped no longer finishes the
        // activity a minute later.
        if(sendTimmerEnd.hasMessages(0)){
            sendTimmerEnd.removeMessages(0);
        }
        super.onStop();
    }
}
