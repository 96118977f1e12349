/*
 * Wraps one item view of a news list and hands out its parts on demand: date and day labels, body
 * text, image, a selection layout, a plus button with its progress bar, separator views and a
 * sponsor image. Each getter looks its view up with findViewById the first time and caches it, so
 * binding the same item again reuses those references.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class NewsWrapper {

	private View baseView;
	private TextView dateTextView = null;
	private TextView jourTextView = null;
	private TextView contentTextView = null;
	private ImageView newsImageView = null;
	private RelativeLayout select = null;
	private ViewGroup root = null;
	private RelativeLayout plusZapping= null;
	private ViewGroup itemView = null;
	private ImageView plusButton=null;
	private ProgressBar plusLoading;
	/**
	 * Only view4 has an explicit null initializer, but all four fields default to null anyway, so
	 * the four lazy getters below behave alike.
	 */
	private View view1,view2,view3,view4=null;
	private ImageView sponsorView;
	

	/**
	 * Stores the item view and defers every lookup. A view absent from the layout yields null and
	 * is searched for again on every call.
	 */
	public NewsWrapper(View baseView) {
		this.baseView = baseView;
	}
	
	public RelativeLayout getSelect() {
		if (null == select) {
			select = (RelativeLayout) baseView.findViewById(R.id.select);
		}
		return select;
	}
	
	public TextView getDateTextView() {
		if (null == dateTextView) {
			dateTextView = (TextView) baseView.findViewById(R.id.dateTextView);
		}
		return dateTextView;
	}

	public TextView getDateJourTextView() {
		if (null == jourTextView) {
			jourTextView = (TextView) baseView.findViewById(R.id.jourTextView);
		}
		return jourTextView;
	}
	
	public TextView getContentTextView() {
		if (null == contentTextView) {
			contentTextView = (TextView) baseView.findViewById(R.id.contentTextView);
		}
		return contentTextView;
	}

	public ImageView getNewsImageView() {
		if (null == newsImageView) {
			// This image id comes from com.lanrovo.R rather than the app's own R.
			newsImageView = (ImageView) baseView.findViewById(com.lanrovo.R.id.imageView);
		}
		return newsImageView;
	}
	
	/**
	 * Returns the wrapped view itself, cast to ViewGroup, rather than a child found by id. A base
	 * view that is not a ViewGroup throws ClassCastException on the first call.
	 */
	public ViewGroup getRoot() {
		if (null == root) {
			root = (ViewGroup) baseView;
		}
		return root;
	}
	
	public ViewGroup getItemView() {
		if (null == itemView) {
			itemView = (ViewGroup) baseView.findViewById(R.id.itemView);
		}
		return itemView;
	}
	
	public ImageView getPlusButton() {
		if (null == plusButton) {
			plusButton = (ImageView) baseView.findViewById(R.id.plusButton);
		}
		return plusButton;
	}
	
	public ProgressBar getPlusLoading() {
		if (null == plusLoading) {
			plusLoading = (ProgressBar) baseView.findViewById(R.id.plusLoading); 
		}
		return plusLoading;
	}
	
	public View getView1() {
		if (null == view1) {
			view1 = baseView.findViewById(R.id.view1);
		}
		return view1;
	}
	
	/**
	 * Unlike its neighbours, which use ids view1, view3 and view4, this getter looks up
	 * R.id.second_separator.
	 */
	public View getView2() {
		if (null == view2) {
			view2 = baseView.findViewById(R.id.second_separator);
		}
		return view2;
	}
	
	public View getView3() {
		if (null == view3) {
			view3 = baseView.findViewById(R.id.view3);
		}
		return view3;
	}
	
	public View getView4() {
		if (null == view4) {
			view4 = baseView.findViewById(R.id.view4);
		}
		return view4;
	}
	
	public ImageView getSponsorView() {
		if (null == sponsorView) {
			sponsorView = (ImageView) baseView.findViewById(R.id.sponsorView);
		}
		return sponsorView;
	}
}
