/*
 * Wraps the platform controller with an optional PlayerVideoActivity that setPlayerActivity()
 * supplies after construction. Until it is set, showing and hiding only affect the control bar.
 */
package com.ldf.tele7.ima;

import android.content.Context;
import android.widget.MediaController;

import com.ldf.tele7.view.PlayerVideoActivity;

/**
 * Media controller that also shows and hides the player activity's system UI
 * together with the control bar.
 */
public class CustomMediaController extends MediaController {

    private PlayerVideoActivity activity;

    public CustomMediaController(Context context) {
        super(context);
    }

    @Override
    public void show() {
        requestFocus();
        super.show();
    }

    @Override
    public void show(int timeout) {
        if (null != activity)
            activity.showSystemUI();
        super.show(timeout);
    }

    @Override
    public void hide() {
        if (null != activity)
            activity.hideSystemUI();
        super.hide();
    }

    /**
     * Passing null turns the system UI calls off again.
     */
    public void setPlayerActivity(PlayerVideoActivity activity) {
        this.activity = activity;
    }

}
