/*
 * Builds the side menu rows from a list of menu items and tracks one selected row. Rows are either
 * a full-width image scaled to the list width, or a text title with an icon. The selected row is
 * marked by its selected state on ordinary devices and by a red background on Google TV. Selection
 * can be set by index or by matching a tag against item URLs, and either way the list is
 * refreshed.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.ItemMenu;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.MenuManager;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.MenuWrapper;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<ItemMenu> itemsMenu;
	private MenuWrapper wrapper = null;
	/**
	 * Index of the highlighted row; it is passed to MenuManager.setLogo so the icon can show its
	 * selected look.
	 */
	private int selected = 0;
	private boolean isGTV = false;
	/**
	 * Parent list width in pixels, captured when the first row is inflated and used to scale
	 * full-image rows.
	 */
	private int width = 0;
	private DisplayMetrics metrics;

	public MenuAdapter(Context context, List<ItemMenu> itemsMenu) {

		inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.itemsMenu = itemsMenu;
		this.isGTV = DataManager.getInstance(mContext).isGoogleTv();

		metrics = mContext.getResources().getDisplayMetrics();
	}

	@Override
	public int getCount() {
		return itemsMenu.size();
	}

	public ItemMenu getItemAtPosition(int position) {
		return itemsMenu.get(position);
	}

	/**
	 * Returns the first item whose URL contains the tag, ignoring case. String.valueOf turns a
	 * null URL or tag into the text "null" instead of throwing.
	 */
	public ItemMenu getItemMenu(String tag_selected) {

		for (ItemMenu _item : itemsMenu) {
			if (String.valueOf(_item.getUrl()).toLowerCase()
					.contains(String.valueOf(tag_selected).toLowerCase())) {
				return _item;
			}
		}
		return null;
	}

	/**
	 * Returns the item's title, not the ItemMenu itself; use getItemAtPosition for the object.
	 */
	@Override
	public String getItem(int position) {
		return itemsMenu.get(position).getTitre();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu, null);
			wrapper = new MenuWrapper(convertView);
			// The parent's width is read only here, when a new row is inflated, so recycled rows
			// use the width from the last inflate.
			width = parent.getWidth();
			convertView.setTag(wrapper);
		} else {
			wrapper = (MenuWrapper) convertView.getTag();
		}

		// Both branches set the visibility of all three views, because a recycled row may have
		// been drawn in the other mode.
		if (itemsMenu.get(position).isFullImage()) {
			wrapper.getMenuText().setVisibility(View.GONE);
			wrapper.getMenuView().setVisibility(View.GONE);
			wrapper.getFullImgView().setVisibility(View.VISIBLE);

			Bitmap bitmap = MenuManager.setLogo(wrapper.getFullImgView(),
					position == selected, itemsMenu.get(position));
			if (bitmap != null) {
				wrapper.getFullImgView().getLayoutParams().width = width;
				// Scales the image to the list width while keeping its aspect ratio: a 240 by 60
				// bitmap in a 480-pixel list gives a scale of 2, so the row is 120 pixels high.
				float scale = (float) width
						/ (float) bitmap.getScaledWidth(metrics);
				wrapper.getFullImgView().getLayoutParams().height = (int) (bitmap
						.getScaledHeight(metrics) * scale);
			}
		} else {
			wrapper.getFullImgView().setVisibility(View.GONE);
			wrapper.getMenuText().setVisibility(View.VISIBLE);
			wrapper.getMenuView().setVisibility(View.VISIBLE);
			wrapper.getMenuText().setText(itemsMenu.get(position).getTitre());
			MenuManager.setLogo(wrapper.getMenuView(),
					position == selected, itemsMenu.get(position));
		}

		if (!isGTV) {
			// On ordinary devices the row's selected state drives the highlight; on Google TV the
			// background is painted directly in both cases, so recycled rows lose an old
			// highlight.
			wrapper.getSelView().setSelected(selected != position ? false : true);
		} else {
			if (selected == position) {
				wrapper.getSelView().setBackgroundColor(
						ContextCompat.getColor(mContext, R.color.red));
			} else {
				wrapper.getSelView()
						.setBackgroundColor(
								ContextCompat.getColor(mContext, com.ldf.lamosel.R.color.transparent));
			}
		}

		return convertView;
	}

	public void setSelectedByIndex(int i) {
		this.selected = i;
		notifyDataSetChanged();
	}

	/**
	 * Selects the first item whose URL contains the tag, ignoring case, and returns its index. If
	 * nothing matches it returns 0 and leaves the selection as it was, so a miss looks the same as
	 * a match on the first row.
	 */
	public int setSelectedByTag(String tag_selected) {
		int i = 0;
		for (ItemMenu _item : itemsMenu) {

			if (String.valueOf(_item.getUrl()).toLowerCase()
					.contains(String.valueOf(tag_selected).toLowerCase())) {
				this.selected = i;
				notifyDataSetChanged();
				return i;
			}
			i++;
		}
		return 0;
	}
}
