/*
 * Holds one category row view and looks up its name, video-count and selection children on first
 * request, caching each so later calls skip the tree search.
 */
package com.ldf.tele7.replay.wrapper;

import android.view.View;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class GetCategoriesWrapper {

	// classe contenant les pointeurs des objets graphiques.
	private View mBaseView;

	private TextView nameView = null;
	private TextView nbVideoView = null;
	private View selView = null;

	public GetCategoriesWrapper(View base) {
		this.mBaseView = base;
	}

	public TextView getNameView() {
		// Only a null field triggers a lookup, so if the id is absent from the row layout, each
		// call searches again and returns null.
		if (nameView == null) {
			nameView = (TextView) mBaseView.findViewById(R.id.nameView);
		}
		return nameView;
	}

	public TextView getNbVideoView() {
		if (nbVideoView == null) {
			nbVideoView = (TextView) mBaseView.findViewById(R.id.nbVideoView);
		}
		return nbVideoView;
	}

	public View getSelView() {
		if (selView == null) {
			selView = (View) mBaseView.findViewById(R.id.selView);
		}
		return selView;
	}
}
