/*
 * Feeds a list view with news rows plus, while more news can be fetched, one trailing "more" row.
 * The item list is shared with the caller and grows through addItemsList. Clicking the trailing
 * row's button hides it, marks the adapter as loading and calls DataManager.getPlusNews with the
 * caller's Handler and the row position taken from the button's tag. Row styling depends on the
 * selected index and on a Google TV flag read once at construction. After a page request, callers
 * use addItemsList or setLoading and setHasMoreNews to clear the loading indicator.
 */
package com.ldf.tele7.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.NewsWrapper;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	/**
	 * These types change only the image of the "more" button: news sets it as the image resource,
	 * zapping sets it as the background.
	 */
	public final static int TYPE_NEWS = 1;
	public final static int TYPE_ZAPPING = 2;

	private Context mContext;

	/**
	 * Today as dd/MM/yyyy, computed once at construction; news dated today show only their hour.
	 */
	private String currentDate;
	private List<News> items;
	private LayoutInflater inflater;

	private Configuration configuration;

	private int type = TYPE_NEWS;

	/**
	 * The single "more" row, inflated once and returned for every trailing position, since the
	 * list has at most one.
	 */
	private View plusView;

	/**
	 * Holder of the row being bound in the current getView call; it is reassigned on every call.
	 */
	private NewsWrapper wrapper = null;
	/**
	 * True from a "more" click until addItemsList or setLoading(false); while true, the trailing
	 * row shows the progress indicator instead of the button.
	 */
	private boolean isLoading;
	/**
	 * When true, getCount adds the trailing "more" row.
	 */
	private boolean hasMoreNews = true;

	/**
	 * Position of the highlighted row; -1 means none.
	 */
	private int selectedIndex;

	private Handler plusNewsHandler;

	boolean isGoogleTv;

	/**
	 * The tag read here is set in getView to the trailing row's position, which equals
	 * items.size(), so it is the count of news already loaded.
	 */
	private View.OnClickListener plusClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			v.setVisibility(View.GONE);
			isLoading = true;

			if (plusView != null)
				plusView.findViewById(R.id.plusLoading).setVisibility(View.VISIBLE);
			DataManager.getInstance(mContext).getPlusNews(plusNewsHandler, (Integer) v.getTag());
		}
	};

	public NewsAdapter(Activity activity, int type, List<News> items, Handler plusNewsHandler) {

		super();
		this.plusNewsHandler = plusNewsHandler;
		this.items = items;
		this.mContext = activity;
		this.inflater = LayoutInflater.from(activity);
		this.selectedIndex = -1;
		this.type = type;
		// An empty initial list hides the trailing row, so an empty feed shows no lone "more"
		// button.
		hasMoreNews = !items.isEmpty();
		currentDate = String.valueOf(DateFormat.format("dd/MM/yyyy", UtilString.getCalendar()));

		configuration = activity.getResources().getConfiguration();

		isGoogleTv = DataManager.getInstance(activity).isGoogleTv();

	}

	/**
	 * Appends a page to the shared list, clears loading and refreshes. Unlike setHasMoreNews, the
	 * flag is taken as given, even for an empty list.
	 */
	public void addItemsList(List<News> items, boolean hasMoreNews) {

		this.hasMoreNews = hasMoreNews;
		isLoading = false;
		this.items.addAll(items);
		NewsAdapter.this.notifyDataSetChanged();
	}

	/**
	 * Example: 20 items with more to fetch give 21 rows, and position 20 is the "more" row.
	 */
	@Override
	public int getCount() {
		if(hasMoreNews)
			return items.size() + 1;
		else
			return items.size();
	}
	
	/**
	 * Gives null for the trailing row and for any position outside the list.
	 */
	@Override
	public Object getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Positions at or past the end, including the trailing row, give null.
	 */
	public News getItemAtPosition(int position) {
		if (position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	/**
	 * Type 0 is a news row and type 1 the trailing row; with getViewTypeCount at 2, the list never
	 * hands one kind of view to the other as a convert view.
	 */
	@Override
	public int getItemViewType(int position) {

		if (position < items.size()) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	
	public List<News> getItems() {
		return items;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public View getView(int pos, View cv, ViewGroup parent) {

		if (getItemViewType(pos) == 0) {
			// A convert view without a tag gets no reuse and is inflated afresh.
			if (cv != null && cv.getTag() != null) {
				wrapper = (NewsWrapper) cv.getTag();
			} else {
				cv = inflater.inflate(R.layout.item_news_liste, null);
				wrapper = new NewsWrapper(cv);
				cv.setTag(wrapper);
			}

			News news = items.get(pos);
			wrapper.getContentTextView().setText(news.getTitre());

			// Extra-large screens request a 267x191 image, others 100x65.
			String resizedImage = DataManager.getInstance(mContext).isXLarge() ? DataManager.getResizeURL(news.getImage(), 267, 191) : DataManager.getResizeURL(news.getImage(), 100, 65);

			ImageUtils.setLogo(mContext, wrapper.getNewsImageView(), resizedImage, AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));

			String dateStr = news.getDateString();
			// A date other than today gives "date - hour"; today or the placeholder "00/00/0000"
			// gives only the hour.
			wrapper.getDateTextView().setText((!"00/00/0000".equals(dateStr) && !currentDate.equals(dateStr) ? dateStr + " - ":"") + news.getHeureString());

			// External news show the sponsor logo and use the news color string as background; if
			// Color.parseColor throws, the platform's default background is used.
			if (news.isExt()) {
				wrapper.getSponsorView().setVisibility(View.VISIBLE);
				ImageUtils.setLogo(mContext, wrapper.getSponsorView(), news.getExtImage());
				try {
					wrapper.getRoot().setBackgroundColor(Color.parseColor(news.getExtColor()));
				} catch (Exception e) {
					if (isGoogleTv) {
						wrapper.getRoot().setBackgroundResource(R.drawable.background_item_transp_red);
					}else {
						wrapper.getRoot().setBackgroundResource(R.drawable.background_item_white);
					}
				}
			}else{
				wrapper.getSponsorView().setVisibility(View.GONE);
				if (isGoogleTv) {
					wrapper.getRoot().setBackgroundResource(R.drawable.background_item_transp_red);
				}else {
					wrapper.getRoot().setBackgroundResource(R.drawable.background_item_white);
				}
			}

			// Selection styling applies only to layouts that have a select view. On Google TV both
			// branches set every background and text color, so a recycled row never keeps the
			// other state, and this replaces the background set above.
			if (wrapper.getSelect() != null) {
				if (!isGoogleTv) {
					wrapper.getSelect().setSelected(selectedIndex == pos);	
				}else {
					if (selectedIndex == pos) {
						wrapper.getRoot().setBackgroundResource(R.drawable.background_item_red_highlightred);
						wrapper.getDateTextView().setBackgroundResource(R.drawable.background_item_red_highlightred);
						wrapper.getDateTextView().setTextColor(ContextCompat.getColor(mContext, com.lanrovo.R.color.white));
						wrapper.getContentTextView().setTextColor(ContextCompat.getColor(mContext, com.lanrovo.R.color.white));
						wrapper.getView1().setBackgroundResource(R.drawable.background_item_red_highlightred);
						wrapper.getView2().setBackgroundResource(R.drawable.background_item_red_highlightred);
						wrapper.getView3().setBackgroundResource(R.drawable.background_item_red_highlightred);
						wrapper.getView4().setBackgroundResource(R.drawable.background_item_red_highlightred);
					}else {
						wrapper.getRoot().setBackgroundResource(com.ldf.lamosel.R.xml.background_item_transp_gray);
						wrapper.getDateTextView().setBackgroundResource(R.drawable.background_item_white);
						wrapper.getDateTextView().setTextColor(mContext.getResources().getColorStateList(R.color.text_black_white));
						wrapper.getContentTextView().setTextColor(mContext.getResources().getColorStateList(R.color.text_black_white));
						wrapper.getView1().setBackgroundResource(com.ldf.lamosel.R.xml.background_item_transp_gray);
						wrapper.getView2().setBackgroundResource(com.ldf.lamosel.R.xml.background_item_transp_gray);
						wrapper.getView3().setBackgroundResource(com.ldf.lamosel.R.xml.background_item_transp_gray);
						wrapper.getView4().setBackgroundResource(com.ldf.lamosel.R.xml.background_item_transp_gray);
					}
				}
			}

		} else {
			if (plusView == null)
				plusView = inflater.inflate(R.layout.news_offset, parent, false);

			if (isLoading) {
				plusView.findViewById(R.id.plusButton).setVisibility(View.GONE);
				plusView.findViewById(R.id.plusLoading).setVisibility(View.VISIBLE);
			} else {
				// This position, equal to items.size(), becomes the value plusClick passes to
				// getPlusNews.
				plusView.findViewById(R.id.plusButton).setTag(pos);
				if (type == TYPE_NEWS) {
					((ImageView) plusView.findViewById(R.id.plusButton)).setImageResource(R.drawable.plus_de_news);
				} else if (type == TYPE_ZAPPING) {
					plusView.findViewById(R.id.plusButton).setBackgroundResource( R.drawable.plus_de_zap);
				}
				plusView.findViewById(R.id.plusButton).setOnClickListener(plusClick);
				plusView.findViewById(R.id.plusButton).setVisibility(View.VISIBLE);
				plusView.findViewById(R.id.plusLoading).setVisibility(View.GONE);
			}
			plusView.setVisibility(View.VISIBLE);

			DataManager.getInstance(mContext).isXLarge();
			return plusView;
		}

		return cv;
	}

	/**
	 * Forced to false when the list is empty, whatever the caller passes.
	 */
	public void setHasMoreNews(boolean hasMore) {
		hasMoreNews = !items.isEmpty() && hasMore;
		NewsAdapter.this.notifyDataSetChanged();
	}

	/**
	 * No refresh here: the trailing row shows the new state the next time getView runs.
	 */
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	/**
	 * Refreshes and returns true only when the index changes; -1 clears the highlight.
	 */
	public boolean setSelectedIndex(int index) {
		if (selectedIndex != index) {
			this.selectedIndex = index;
			NewsAdapter.this.notifyDataSetChanged();
			return true;
		}
		return false;
	}
}
