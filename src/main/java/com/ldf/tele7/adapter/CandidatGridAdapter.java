/*
 * Fills a grid with candidate dossiers; each cell shows a name and an image. The four-argument
 * constructor can force a fixed image size, applied only when a cell is first inflated. The
 * two-argument constructor passes 0 and 0, which keeps the layout's own size. Image URLs are
 * resized to the view's measured size once it is known, and each cell is tagged with its position.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.ldf.tele7.dao.mobile.DossierCandidat;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.CandidatsWrapper;

import java.util.List;

public class CandidatGridAdapter extends BaseAdapter {
	
	
	private CandidatsWrapper wrapper;
	private Context mContext;
	private LayoutInflater inflater;
	private List<DossierCandidat> items;
	private Drawable drawableBuffer;
	private DossierCandidat bufferItem;
	private int width, height;
	
	public CandidatGridAdapter(Context ctx, List<DossierCandidat> listeItem) 
	{
		this(ctx,listeItem, 0, 0);
	}
	
	
	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public DossierCandidat getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){		

			//Nouvelle vue.
			convertView = inflater.inflate(R.layout.dossiers_tous_candidats_item, null);
			wrapper = new CandidatsWrapper(convertView);			
			convertView.setTag( wrapper );	
						
			// Both sizes must be non-zero; with a width of 120 and a height of 0, the layout's own
			// size is kept.
			if ((width != 0) && (height != 0)) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wrapper.getCandidatImageView().getLayoutParams();
				params.width = width;
				params.height = height;
				wrapper.getCandidatImageView().setLayoutParams(params);
			}
			
		} else wrapper = (CandidatsWrapper) convertView.getTag();		
	
		/**
		 * Noms des Candidats
		 */
		
		bufferItem = getItem(position);
		wrapper.getNomTextView().setText(bufferItem.getTitre());
		
		// A freshly inflated view usually has not been measured yet and reports 0, so the original
		// image URL is used. A laid-out view of 150 by 200 px requests an image resized to 150 by
		// 200.
		if(wrapper.getCandidatImageView().getWidth()>5 && wrapper.getCandidatImageView().getHeight()>5)
			ImageUtils.setLogo(mContext, wrapper.getCandidatImageView(), DataManager.getResizeURLDossierPX(wrapper.getCandidatImageView().getWidth(), wrapper.getCandidatImageView().getHeight(), bufferItem.getImage()));
		else
			ImageUtils.setLogo(mContext, wrapper.getCandidatImageView(), bufferItem.getImage());
		// Stores the position as a string under the dossier_tag key, separate from the wrapper
		// kept in the default tag.
		convertView.setTag(R.id.dossier_tag, String.valueOf(position));
		
		return convertView;
	}

	public CandidatGridAdapter(Context ctx, List<DossierCandidat> listeItem, int pwidth, int pheight) 
	{
		mContext = ctx;
		items = listeItem;
		inflater = LayoutInflater.from(ctx);
		width = pwidth;
		height = pheight;					
	}

}
