/*
 * Caches the child views of one replay list row, resolving each id inside the row on first access.
 * Repeated binds of the same row then skip the tree search and reuse the stored reference.
 */
package com.ldf.tele7.replay.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class GetReplayItemsWrapper {

	// classe contenant les pointeurs des objets graphiques.
	private View mBaseView;

	private ImageView channel_nameView = null;
	private ImageView thumbnailView = null;
	private TextView titleView = null;
	private TextView program_durationView = null;
	private TextView subtitleView = null;
	private ImageView replayRatingView = null;
	private TextView category_singular_nameView = null;
	private TextView positionView = null;

	public GetReplayItemsWrapper(View base) {
		// A null base makes the first getter call throw NullPointerException.
		this.mBaseView = base;
	}

	public TextView getCategory_singular_nameView() {
		// A null cache means either no lookup yet or an id missing from the layout; in the second
		// case every call searches again and returns null.
		if (category_singular_nameView == null) {
			category_singular_nameView = (TextView) mBaseView.findViewById(R.id.category_singular_nameView);
		}
		return category_singular_nameView;
	}

	public ImageView getChannel_nameView() {
		if (channel_nameView == null) {
			// The channel_nameView id is read as an ImageView, so a layout declaring it as a
			// TextView throws ClassCastException here.
			channel_nameView = (ImageView) mBaseView.findViewById(R.id.channel_nameView);
		}
		return channel_nameView;
	}

	public TextView getPositionView() {
		if (positionView == null) {
			positionView = (TextView) mBaseView.findViewById(R.id.positionView);
		}
		return positionView;
	}

	public TextView getProgram_durationView() {
		if (program_durationView == null) {
			program_durationView = (TextView) mBaseView.findViewById(R.id.program_durationView);
		}
		return program_durationView;
	}

	public ImageView getReplayRatingView() {
		if (replayRatingView == null) {
			replayRatingView = (ImageView) mBaseView.findViewById(R.id.replayRatingView);
		}
		return replayRatingView;
	}

	public TextView getSubtitleView() {
		if (subtitleView == null) {
			subtitleView = (TextView) mBaseView.findViewById(R.id.subtitleView);
		}
		return subtitleView;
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
