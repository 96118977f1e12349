/*
 * Supplies slideshow thumbnails to an AdapterView from a list of gallery ImageArticle items. Each
 * row inflates diapo_item_liste once and keeps its DiapoWrapper as the view tag. On every call the
 * adapter loads the item's resized thumb URL into the wrapper's image view.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.lamosel.gallery.ImageArticle;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.DiapoWrapper;

import java.util.List;

/**
 * Adapter pour le diaporama
 */
public class DiapoAdapter extends BaseAdapter {

	private List<ImageArticle> diapoList;
	private LayoutInflater inflater;
	private Context myContext;
	/**
	 * Holds the wrapper of the row handled by the latest getView call and is overwritten on every
	 * call, so it is not per-row state.
	 */
	private DiapoWrapper wrapper = null;


	public DiapoAdapter(Context context, List<ImageArticle> diapoList, View.OnClickListener listener) {
		super();
		this.diapoList = diapoList;
		inflater = LayoutInflater.from(context);
		myContext = context ;
	}

	@Override
	public int getCount() {
		return diapoList.size();
	}

	@Override
	public Object getItem(int position) {
		return diapoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// New rows get a wrapper stored as their tag, and recycled rows read it back, so every row
		// passed in must have come from this method.
		if (row == null) {
			row = inflater.inflate(R.layout.diapo_item_liste, null);
			wrapper = new DiapoWrapper(row);
			row.setTag(wrapper);
		} else {
			wrapper = (DiapoWrapper) row.getTag();
		}
		
		// The image is hidden while its URL is built and loaded, and shown again only if nothing
		// throws. On failure it stays invisible and the exception is logged.
		try {
			
			wrapper.getCastingImageView().setVisibility(View.INVISIBLE);
			String url_castingImage = diapoList.get(position).getImage().getThumb();
			
			String url_castingImage_formated=DataManager.getResizeURL(url_castingImage, 151, 100);
			ImageUtils.setLogo(myContext,wrapper.getCastingImageView(), url_castingImage_formated);
			wrapper.getCastingImageView().setVisibility(View.VISIBLE);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}

		return row;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
}
