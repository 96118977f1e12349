/*
 * Routes a view click to one of two reactions, chosen by the index fixed at construction. The host
 * activity supplies strings and, for the snackbar, the android.R.id.content view.
 */
package com.ldf.tele7.ui;

import android.view.View;

import content.ResourceResolver;
import snackbar.BottomMessage;
import app.ui.common.ComposeUtilsKt;

/**
 * Index 0 shows a snackbar with a cancel action; any other index sets a tooltip on the clicked view.
 */
public final class SnackbarClickListener implements View.OnClickListener {
    /**
     * Index 0 picks the snackbar. Any other value, including negative ones, picks the tooltip.
     */
    public final int actionIndex;

    public final MainTestUiKitActivity activity;

    public SnackbarClickListener(final MainTestUiKitActivity activity, final int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final MainTestUiKitActivity host = this.activity;
        switch (this.actionIndex) {
            case 0: {
                // The message text is resource 2131952580, and the bar is anchored to the
                // activity's android.R.id.content view.
                final BottomMessage bar = BottomMessage.make(host.findViewById(android.R.id.content), ResourceResolver.getString(host, 2131952580));
                bar.view.setAnimationMode(0);
                // The action label comes from resource 2131951887. Each show attaches a fresh
                // CancelClickListener.
                bar.setAction(ResourceResolver.getString(host, 2131951887), new CancelClickListener());
                bar.show();
            }
            break;
            default: {
                // The tooltip text is resource 2131952584.
                ComposeUtilsKt.setTooltipText(v, host.getString(2131952584));
            }
            break;
        }
    }
}
