/*
 * Lists cast members with getNom and getFonction, plus an optional portrait. Rows are recycled
 * through a CastingWrapper tag. Each bind hides the portrait first and shows it again only when
 * the person has an image, loaded from a URL resized to 60 by 80 with a fade-in. A single view
 * type is reported, so any row may be reused for any person.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.mobile.Personne;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.CastingWrapper;

import java.util.List;

/**
 * @Adapter
 * @description
 * Adapter gerant l'affichage du casting en mode liste
 */
public class CastingAdapter extends BaseAdapter{

	/**
	 * Accepts a list of any Personne subtype; the adapter only reads getNom, getFonction and
	 * getImage from its items.
	 */
	private List<? extends Personne> casting;
	private CastingWrapper wrapper  = null;
	private LayoutInflater inflater;
	private Context mContext;

	public CastingAdapter(Context cxt, List<? extends Personne> casting) {

		this.casting = casting;
        inflater = LayoutInflater.from(cxt);
        mContext = cxt;
	}

	@Override
	public int getCount() {
		return casting.size();
	}

	@Override
	public Object getItem(int pos) {
		return casting.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getItemViewType(int pos) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){

            //Nouvelle vue.
            convertView = inflater.inflate(R.layout.casting_item_liste, null);

            //Wrapping
            wrapper = new CastingWrapper(convertView);
            convertView.setTag(wrapper);

        }
        else wrapper = (CastingWrapper) convertView.getTag();

        // Hiding the portrait first keeps a recycled row from showing the previous person's
        // portrait when the current person has none.
        wrapper.getCastingImageView().setVisibility(View.GONE);

        /**
         * Affichage des informations
         */
        wrapper.getNomTextView().setText(casting.get(position).getNom());
        wrapper.getFonctionTextView().setText(casting.get(position).getFonction());

        // Any exception during the image lookup or load is logged. The portrait then stays hidden,
        // while the name and function texts remain set.
        try{

            /*La personne a une image*/
            if(!"".equals(casting.get(position).getImage())){

                String url = DataManager.getResizeURL(casting.get(position).getImage(), 60, 80);
                Animation fade = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
                ImageUtils.setLogo(mContext, wrapper.getCastingImageView(), url,fade);

            wrapper.getCastingImageView().setVisibility(View.VISIBLE);
        }}catch (Exception e){DataManager.showLogException(e);}

		return convertView;
	}

}
