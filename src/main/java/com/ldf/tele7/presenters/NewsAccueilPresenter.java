/*
 * Binds a News item to a home-page tile whose views are inflated in the constructor: an image at a
 * width to width / 1.777 ratio, a title, either a date line or a zapping player, and optional
 * sponsor branding. swapData stores the item and the zapping flag, then redraws through refresh.
 * setSize should come first so the image request matches the tile width.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;

public class NewsAccueilPresenter {

	private Context mContext;
	private View view;
	private ImageView imageView;
	private ImageView sponsorView;
	private TextView dateTextView;
	private TextView contentTextView;
	private View zappingPlayer;

	private News data;
	private String currentDate;
	/**
	 * Default width in pixels for the resized image request until setSize replaces it.
	 */
	private int widthContent = 200;
	private boolean isZapping = false;

	public NewsAccueilPresenter(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mContext = context;
        // currentDate is still null at this point, so today's day and month are captured once per
        // presenter as dd/MM.
        if(currentDate == null) {
            currentDate = String.valueOf(DateFormat.format("dd/MM", UtilString.getCalendar()));
        }

		view = inflater.inflate(R.layout.item_news_accueil, null);
		imageView = (ImageView) view.findViewById(com.lanrovo.R.id.imageView);
		sponsorView = (ImageView) view.findViewById(R.id.sponsorView);
		dateTextView = (TextView) view.findViewById(R.id.dateTextView);
		contentTextView = (TextView) view.findViewById(R.id.contentTextView);
		zappingPlayer = view.findViewById(R.id.zappingPlayer);
	}

	public News getData() {
		return data;
	}

	public View getView() {
		return view;
	}

	public void refresh() {
		if (data != null) {
			view.setVisibility(View.VISIBLE);
			contentTextView.setText(data.getTitre());
			// The requested height is width / 1.777; with the default width of 200, the request is
			// 200 by 112.
			ImageUtils.setLogo(mContext, imageView, DataManager.getResizeURL(data.getImage(), widthContent, (int) (widthContent / 1.777f)), AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));

			if (!this.isZapping) {
                String nDate = data.getShortDateString();
                // The date prefix is dropped for 00/00 or for today's date: nDate 14/03 with
                // currentDate 15/03 gives "14/03 - " followed by the time, while 15/03 gives the
                // time alone.
                dateTextView.setText(("00/00".equals(nDate) || currentDate.equals(nDate) ? "" : (nDate + " - ")) + data.getHeureString());
				dateTextView.setVisibility(View.VISIBLE);
				zappingPlayer.setVisibility(View.GONE);
			} else {
				dateTextView.setVisibility(View.GONE);
				zappingPlayer.setVisibility(View.VISIBLE);
			}

			if (data.isExt()) {
				sponsorView.setVisibility(View.VISIBLE);
				ImageUtils.setLogo(mContext, sponsorView, data.getExtImage());
				// Color.parseColor throws on text it cannot read; both labels then fall back to
				// the white background used for non-sponsored items.
				try {
					dateTextView.setBackgroundColor(Color.parseColor(data.getExtColor()));
					contentTextView.setBackgroundColor(Color.parseColor(data.getExtColor()));
				} catch (Exception e) {
					dateTextView.setBackgroundResource(R.drawable.background_item_white);
					contentTextView.setBackgroundResource(R.drawable.background_item_white);
				}

			} else {
				sponsorView.setVisibility(View.GONE);
				dateTextView.setBackgroundResource(R.drawable.background_item_white);
				contentTextView.setBackgroundResource(R.drawable.background_item_white);
			}
		} else {
			// INVISIBLE keeps the tile's space in the layout, unlike GONE.
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Stores the width for later image requests and resizes the image view to width by width /
	 * 1.777, so a 320-pixel tile is 320 by 180.
	 */
	public void setSize(int w) {
		this.widthContent = w;
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = w;
		params.height = (int) (w / 1.777f);
		imageView.setLayoutParams(params);
	}

	public void swapData(News data, boolean zap) {
		this.isZapping = zap;
		this.data = data;
		refresh();
	}

}
