/*
 * Media controller that, when built in code, starts GONE; show() makes it visible and focused, and
 * show(timeout) schedules hideHandler to set it GONE once the timeout passes.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.MediaController;

public class CustomMediaController extends MediaController {

    public CustomMediaController(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        requestFocus();
        super.show();
    }

    @Override
    public void show(int timeout) {
        Message msg = hideHandler.obtainMessage(FADE_OUT);
        // Any earlier pending hide is dropped so each call restarts the countdown; a 0 timeout
        // leaves it shown.
        hideHandler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            hideHandler.sendMessageDelayed(msg, timeout);
        }
        super.show(timeout);
    }

    private static final int FADE_OUT = 1;

    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setVisibility(GONE);
        }
    };

}
