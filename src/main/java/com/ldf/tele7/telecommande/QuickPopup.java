/*
 * Shows the remote-settings fragment in a full-size frame that is added to the activity's content
 * view and pushed down so it starts just below the anchor. Dismissing removes the fragment and the
 * frame, then tells the listener. The container field is the only state: while it is non-null the
 * popup is showing, so a second show or a repeated dismiss does nothing.
 */
package com.ldf.tele7.telecommande;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The remote's settings ({@link TeleComFragmentForQuickPopup}) shown over the screen, below the
 * view that opens them, until dismissed; dismissing tells the {@link OnDismissListener}.
 */
public class QuickPopup {

	public interface OnDismissListener {
		void onDismiss();
	}

	private final FragmentActivity activity;
	private FrameLayout container;
	private OnDismissListener onDismissListener;

	public QuickPopup(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		onDismissListener = listener;
	}

	public boolean isShowing() {
		return container != null;
	}

	public void show(View anchor) {
		if (container != null) {
			return;
		}
		ViewGroup content = activity.findViewById(android.R.id.content);
		int[] anchorPos = new int[2];
		int[] contentPos = new int[2];
		anchor.getLocationInWindow(anchorPos);
		content.getLocationInWindow(contentPos);
		container = new FrameLayout(activity);
		// The generated id lets the fragment transaction target this frame and lets dismiss find
		// the fragment again.
		container.setId(View.generateViewId());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Anchor top minus content top, plus the anchor's height. An anchor at y 200 with height
		// 48 over content at y 80 gives a margin of 168.
		params.topMargin = anchorPos[1] - contentPos[1] + anchor.getHeight();
		content.addView(container, params);
		// The commit runs later, so the fragment is not attached yet when show returns.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(container.getId(), new TeleComFragmentForQuickPopup()).commitAllowingStateLoss();
	}

	public void dismiss() {
		if (container == null) {
			return;
		}
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(container.getId());
		if (fragment != null) {
			activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
		((ViewGroup) container.getParent()).removeView(container);
		container = null;
		// Fires only when a shown popup is actually dismissed.
		if (onDismissListener != null) {
			onDismissListener.onDismiss();
		}
	}
}
