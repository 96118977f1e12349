/*
 * Wraps one detailed replay view and hands out its text and image children through getters. Each
 * getter calls findViewById on the first request and caches the result in its own field. Lookups
 * search only the base view's subtree, so the wrapper must be built with the inflated layout that
 * holds these ids. Getters share no state beyond their own field, so any call order works, and a
 * repeated call costs one null check.
 */
package com.ldf.tele7.replay.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class GetReplayItemsFullWrapper {
	// classe contenant les pointeurs des objets graphiques.
	private View mBaseView;

	private TextView broadcastdateView = null;
	private TextView descriptionView = null;
	private TextView titleView = null;
	private TextView categorynameView = null;
	private TextView durationView = null;
	private TextView tele7criticView = null;
	private TextView subtitleView = null;
	private TextView nbViewView = null;
	private ImageView noteView = null;
	private ImageView thumbnailView = null;
	private ImageView channelView = null;
	private TextView descriptionTitleView = null;
	private TextView tele7criticTitleView = null;

	public GetReplayItemsFullWrapper(View base) {
		// Stores the root only; no child is looked up here, so a wrapper per row stays cheap until
		// a getter is used.
		this.mBaseView = base;}

	public TextView getBroadcastDateView() {
		if (broadcastdateView == null) {
			// The cast assumes the layout declares this id as a TextView or subclass; any other
			// widget type throws ClassCastException on this call.
			broadcastdateView = (TextView) mBaseView.findViewById(R.id.broadcastdateView);
		}
		return broadcastdateView;
	}

	public TextView getCategoryNameView() {
		if (categorynameView == null) {
			categorynameView = (TextView) mBaseView.findViewById(R.id.categorynameView);
		}
		return categorynameView;
	}

	public ImageView getChannelView() {
		if (channelView == null) {
			channelView = (ImageView) mBaseView.findViewById(R.id.channelView);
		}
		return channelView;
	}

	public TextView getDescriptionTitleView() {
		if (descriptionTitleView == null) {
			descriptionTitleView = (TextView) mBaseView.findViewById(R.id.descriptionTitleView);
		}
		return descriptionTitleView;
	}

	public TextView getDescriptionView() {
		if (descriptionView == null) {
			descriptionView = (TextView) mBaseView.findViewById(R.id.descriptionView);
		}
		return descriptionView;
	}

	public TextView getNbViewView() {
		if (nbViewView == null) {
			nbViewView = (TextView) mBaseView.findViewById(R.id.nbViewView);
		}
		return nbViewView;
	}

	public ImageView getNoteView() {
		if (noteView == null) {
			// The note is read as an ImageView, so a layout that gives this id to a text widget
			// fails the cast here.
			noteView = (ImageView) mBaseView.findViewById(R.id.noteView);
		}
		return noteView;
	}

	public TextView getSubtitleView() {
		if (subtitleView == null) {
			subtitleView = (TextView) mBaseView.findViewById(R.id.subtitleView);
		}
		return subtitleView;
	}

	public TextView getTele7CriticView() {
		if (tele7criticView == null) {
			tele7criticView = (TextView) mBaseView.findViewById(R.id.tele7criticView);
		}
		return tele7criticView;
	}

	public TextView getTele7criticTitleView() {
		if (tele7criticTitleView == null) {
			tele7criticTitleView = (TextView) mBaseView.findViewById(R.id.tele7criticTitleView);
		}
		return tele7criticTitleView;
	}

	public ImageView getThumbnailView() {
		if (thumbnailView == null) {
			thumbnailView = (ImageView) mBaseView.findViewById(R.id.thumbnailView);
		}
		return thumbnailView;
	}

	public TextView getTitleView() {
		if (titleView == null) {
			titleView = (TextView) mBaseView.findViewById(R.id.titleView);
		}
		return titleView;
	}
}
