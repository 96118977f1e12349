/*
 * Displays a progress bar with a count text and a bold percent text. setMax and setProgress store
 * the values, move the bar once the view exists or the fragment has started, and post message 0 to
 * mViewUpdateHandler, which redraws both texts from the stored progress and max. The max value and
 * uiHandler are static and shared by all instances, and mHasStarted follows onStart and onStop.
 * Progress set before the fragment starts is stored, but it reaches the bar only with a later
 * call.
 */
package com.ldf.tele7.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.ldf.tele7.view.R;

import java.text.NumberFormat;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Boite de dialogue de progression
 * 
 */

public class DialogProgressCustom extends BaseDialogFragment {

    protected boolean mHasStarted;
    protected FragmentManager fmToAdd;
    protected ProgressBar mProgress;
    protected TextView mProgressNumber, mProgressPercent;
    protected static Handler uiHandler;
    protected int mProgressVal = 0;
    /**
     * Static: setMax on one dialog changes the max that every other instance builds and displays
     * with.
     */
    protected static int mMaxProgress = 100;
    /**
     * These are widths 1 and 2, not argument indexes: progress 5 of 100 reads 5/100, and progress
     * 3 of 9 reads '3/ 9'.
     */
    protected String mProgressNumberFormat = "%1d/%2d";
    protected NumberFormat mProgressPercentFormat;
	public DialogProgressCustom() {
	    uiHandler = new Handler();
	    mProgressPercentFormat = NumberFormat.getPercentInstance();
	    // No decimals, so 0.456 shows as 46%, with spacing and sign placement following the
	    // locale.
	    mProgressPercentFormat.setMaximumFractionDigits(0);
	}

    public FragmentManager getFMToAdd() {
        return fmToAdd;
    }

    public void setFMtoAdd(FragmentManager fmToAdd) {
        this.fmToAdd = fmToAdd;
    }

    @Override
    protected Builder build(Builder builder) {

        LayoutInflater i=LayoutInflater.from(getActivity());
        this.setCancelable(false);
        builder.setIconResId(R.drawable.icon);
        builder.setTitle(R.string.progress_bdd_txt);
        View v=i.inflate(R.layout.alert_dialog_progress, null);
        mProgress = v.findViewById(com.lanrovo.R.id.progress);
        // Uses the static max, so a setMax called before the view exists still applies here.
        mProgress.setMax(mMaxProgress);
        mProgress.setProgress(0);
        mProgressNumber=(TextView) v.findViewById(R.id.progress_number);
        mProgressNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        mProgressPercent=(TextView) v.findViewById(R.id.progress_percent);
        mProgressPercent.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        builder.setCustomContentView(v);
        return builder;
    }

    public void setMax(int max) {
        if (mProgress != null) {
            mProgress.setMax(max);
            onProgressChanged();
        }
        mMaxProgress    =max;
    }

    /**
     * Before onStart the value is only stored; build resets the bar to 0, so the value appears
     * only after the next call once started.
     */
    public void setProgress(int value) {
        if (mHasStarted) {
            mProgress.setProgress(value);
            onProgressChanged();
        }
        mProgressVal = value;
    }

    private void onProgressChanged() {
        // hasMessages(0) collapses a burst of updates into one redraw, which reads the latest
        // stored values.
        if (mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mHasStarted = false;
    }

    private Handler mViewUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Update the number and percent
            int progress = mProgressVal;
            int max = mMaxProgress;
            if (mProgressNumberFormat != null) {
                String format = mProgressNumberFormat;
                mProgressNumber.setText(String.format(format, progress, max));
            } else {
                mProgressNumber.setText("");
            }
            if (mProgressPercentFormat != null) {
                // Doubles avoid integer division: 50 of 200 gives 0.25, shown as 25%; a max of 0
                // yields Infinity or NaN instead of throwing.
                double percent = (double) progress / (double) max;
                SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));
                tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProgressPercent.setText(tmp);
            } else {
                mProgressPercent.setText("");
            }
        }
    };
}
