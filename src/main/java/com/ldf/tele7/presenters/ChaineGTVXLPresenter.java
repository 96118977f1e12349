/*
 * Binds one Diffusion to the item_diffusion_grille row. initViewPresenter inflates the layout,
 * caches child views and fills the static rating icons shared by every instance. It must run
 * before refresh, which returns early while no view exists. refresh tags the root, fills title,
 * genre and time, sets the event gradient and image, the rating icon, and a prime-time picture
 * with its background. It hides the row when the data is null. Unlike the other Diffusion rows, it
 * has no badges and no DataManager instance.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class ChaineGTVXLPresenter extends ViewPresenter<Diffusion> {

    /**
     * Rating icons for appreciation 0 to 4, built once from the first context passed in and shared
     * by every instance.
     */
    private static Drawable[] drawables = null;

    private       Context    mContext;

    private View view;
    private ImageView mPrimeView;
    private ImageView mNote;
    private RelativeLayout mPrimeBckg;
    private TextView mViewHoraire, titreTextView = null, mViewGenre;
    private View gradientView;
    private ImageView imgEventView;

    private void mapViews(View v){
        titreTextView = (TextView) v.findViewById(R.id.title_programme);
        mViewHoraire = v.findViewById(R.id.texthoraire);
        mViewGenre = v.findViewById(R.id.textgenre);
        mPrimeView = v.findViewById(R.id.primeView);
        mPrimeBckg = v.findViewById(R.id.imgattente);
        mNote = v.findViewById(R.id.rate);
        gradientView = v.findViewById(R.id.gradientView);
        imgEventView = v.findViewById(R.id.imgEvent);
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle extras, final View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.item_diffusion_grille, parent, false);
        mapViews(getView());
        mContext = context;

        if(drawables == null) {
            drawables = new Drawable[]{
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_0),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_1),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_2),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_3),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_4)
            };
        }

        // The listener is on the root, the same view refresh tags with the diffusion and position,
        // so the listener can read both from the clicked view.
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        Diffusion diffusion = getData();
        // The tags are written before the null check, so a hidden row carries a null content tag.
        view.setTag(R.id.tag_content, diffusion);
        view.setTag(R.id.tag_position, getPosition());

        if (diffusion != null) {
            view.setVisibility(View.VISIBLE);

            titreTextView.setText(diffusion.getTitre());
            mViewGenre.setText(diffusion.getEmission().getMGenreName());
            mViewHoraire.setText(diffusion.getHeureForScreen());

            int id = diffusion.getIdEvent();
            // An id of 0 skips the lookup, and an unknown id also gives null; either way the
            // background is cleared and the event image hidden.
            EventTele eventTele = id != 0 ? EventTeleManager.getInstance(mContext).getEvent(id) : null;
            if (eventTele != null) {
                GradientDrawable gradientDrawable = eventTele.getGradientDrawable();
                gradientView.setBackgroundDrawable(gradientDrawable);
                ImageUtils.setLogo(mContext, imgEventView, eventTele.getUrlImageEvent(), null);
                imgEventView.setVisibility(View.VISIBLE);
            } else {
                // Resource 0 removes a gradient left from an earlier refresh of this row.
                gradientView.setBackgroundResource(0);
                imgEventView.setVisibility(View.GONE);
            }

            int appreciation = diffusion.getEmission().getAppreciation();
            // Only 0 to 4 index drawables: 4 shows mini_new_7_4, while -1 or 5 hide the note.
            if(appreciation >= 0 && appreciation < 5){
                mNote.setImageDrawable(drawables[appreciation]);
                mNote.setVisibility(View.VISIBLE);
            }else{
                mNote.setVisibility(View.GONE);
            }

            // The picture and its background appear together only when getPrimetime is exactly 1
            // and the photo is not the empty string. Any other primetime value hides both, so a
            // recycled row drops an earlier picture.
            if ((diffusion.getPrimetime() == 1) && !"".equals(diffusion.getEmission().getPhoto())) {
                // Asks for a 186 by 144 resize of the emission photo.
                String imgURL = DataManager.getResizeURLEmission(diffusion.getEmission().getPhoto(), 186, 144);
                ImageUtils.setLogo(mContext, mPrimeView, imgURL, null);

                mPrimeView.setVisibility(View.VISIBLE);
                mPrimeBckg.setVisibility(View.VISIBLE);
            }else{
                mPrimeView.setVisibility(View.GONE);
                mPrimeBckg.setVisibility(View.GONE);
            }

        } else {view.setVisibility(View.GONE);}
    }
}
