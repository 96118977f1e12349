/*
 * Caches the image, title and publication-date views of one news row, each looked up on first use.
 */
package com.ldf.tele7.replay.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovo.R;

public class GetReplayNewsWrapper {

	// classe contenant les pointeurs des objets graphiques.
	private View mBaseView;

	private ImageView imageView = null;
	private TextView titreView = null;
	private TextView publishedView = null;

	public GetReplayNewsWrapper(View base) {
		this.mBaseView = base;
	}

	public ImageView getImageView() {
		if (imageView == null) {
			// This id comes from the imported com.lanrovo.R class, while the title and date use
			// com.ldf.tele7.view.R. The row must therefore hold a view matching each class's
			// constant.
			imageView = (ImageView) mBaseView.findViewById(R.id.imageView);
		}
		return imageView;
	}

	public TextView getPublishedView() {
		if (publishedView == null) {
			publishedView = (TextView) mBaseView.findViewById(com.ldf.tele7.view.R.id.publishedView);
		}
		return publishedView;
	}

	public TextView getTitreView() {
		if (titreView == null) {
			titreView = (TextView) mBaseView.findViewById(com.ldf.tele7.view.R.id.titreView);
		}
		return titreView;
	}
}
