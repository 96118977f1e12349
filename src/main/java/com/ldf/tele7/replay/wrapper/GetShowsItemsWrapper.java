/*
 * Caches the child views of one shows list row, looking each id up in the row on first request.
 * Two count getters reuse ids of other slots: the video count reads the subtitleView id and the
 * view count reads the program_durationView id.
 */
package com.ldf.tele7.replay.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class GetShowsItemsWrapper {
	private View mBaseView;

	private ImageView channel_nameView = null;
	private ImageView thumbnailView = null;
	private TextView titleView = null;
	private TextView program_durationView = null;
	private TextView nbViewView = null;
	private TextView nbVideoView = null;
	private ImageView replayRatingView = null;
	private TextView category_singular_nameView = null;
	private TextView positionView = null;

	/**
	 * Only the root is stored; a null base makes the first getter call throw NullPointerException.
	 */
	public GetShowsItemsWrapper(View base) {this.mBaseView = base;}

	public TextView getCategory_singular_nameView() {
		if (category_singular_nameView == null) {
			category_singular_nameView = (TextView) mBaseView.findViewById(R.id.category_singular_nameView);
		}
		return category_singular_nameView;
	}

	public ImageView getChannel_nameView() {
		if (channel_nameView == null) {
			channel_nameView = (ImageView) mBaseView.findViewById(R.id.channel_nameView);
		}
		return channel_nameView;
	}

	public TextView getNbVideoView() {
		if (nbVideoView == null) {
			// Uses the subtitleView id, so writing the video count here fills the row's subtitle
			// slot.
			nbVideoView = (TextView) mBaseView.findViewById(R.id.subtitleView);
		}
		return nbVideoView;
	}

	public TextView getNbViewView() {
		if (nbViewView == null) {
			// Uses the same id as getProgram_durationView, so once both are called, both fields
			// hold the same TextView and the last setText on either one is what shows.
			nbViewView = (TextView) mBaseView.findViewById(R.id.program_durationView);
		}
		return nbViewView;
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
