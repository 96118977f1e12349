/*
 * Binds one Diffusion to the guide_tv_item row: initViewPresenter inflates the layout, caches
 * child views and fills the static DataManager and rating icons shared by every instance. It must
 * run before refresh, which returns early while no view exists. refresh tags gradientView, then
 * sets the event gradient and image, the start and end time, title, genre, duration, badges and
 * rating icon. It hides the row when the data is null.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class ChaineGTVPresenter extends ViewPresenter<Diffusion> {

    /**
     * Static and shared by all instances, it is set on the first initViewPresenter call and used
     * by refresh for the hasBa badge.
     */
    private static DataManager dataManager = null;
    /**
     * Rating icons for appreciation 0 to 4, built once from the first context and read by refresh
     * without a null check.
     */
    private static Drawable[] drawables = null;

    private       Context    mContext;

    public View mViewBa;

    private View view;
    public TextView  mViewHoraire, mViewDuree, mViewTitre, mViewGenre;
    public View mViewInedit, mViewDirect;
    public ImageView programView, mChannelView, mNote, imgEventView ;
    public View gradientView;

    private void mapViews(View v){
        programView = (ImageView) v.findViewById(R.id.programView);
        mViewHoraire = v.findViewById(R.id.texthoraire);
        mViewTitre = v.findViewById(R.id.title_programme);
        mViewInedit = v.findViewById(R.id.imginedit);
        mViewDirect = v.findViewById(R.id.imgdirect);
        mViewBa = v.findViewById(R.id.imgba);
        mViewGenre = v.findViewById(R.id.textgenre);
        mChannelView = v.findViewById(R.id.logo_channel);
        mNote = v.findViewById(R.id.rate);
        mViewDuree = v.findViewById(R.id.textduree);
        gradientView = v.findViewById(R.id.gradientView);
        imgEventView = v.findViewById(R.id.imgEvent);
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle extras, final View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.guide_tv_item, parent, false);
        mapViews(getView());
        mContext = context;
        if (dataManager == null) {
            dataManager = DataManager.getInstance(mContext);
        }

        if(drawables == null) {
            drawables = new Drawable[]{
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_0),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_1),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_2),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_3),
                    ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_4)
            };
        }
        // The listener and the content and position tags written by refresh are both on
        // gradientView, not on the root. A listener reading the tags must therefore get
        // gradientView as its clicked view.
        gradientView.setOnClickListener(onClickListener);
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        Diffusion diffusion = getData();
        gradientView.setTag(R.id.tag_content, diffusion);
        gradientView.setTag(R.id.tag_position, getPosition());

        if (diffusion != null) {
            view.setVisibility(View.VISIBLE);

            int id = diffusion.getIdEvent();
            // An id of 0 skips the lookup, and an id with no matching event also yields null; both
            // paths take the else branch.
            EventTele eventTele = id != 0 ? EventTeleManager.getInstance(mContext).getEvent(id) : null;
            if (eventTele != null) {
                GradientDrawable gradientDrawable = eventTele.getGradientDrawable();
                gradientView.setBackgroundDrawable(gradientDrawable);
                ImageUtils.setLogo(mContext, imgEventView, eventTele.getUrlImageEvent());
                imgEventView.setVisibility(View.VISIBLE);
            } else {
                // Resource 0 removes any event gradient left on this row by an earlier refresh.
                gradientView.setBackgroundResource(0);
                imgEventView.setVisibility(View.GONE);
            }

            // Shows the start and end time, where the CeSoir row uses getHeureForScreen.
            mViewHoraire.setText(diffusion.getHeureStartEndFromDiffusion());
            mViewTitre.setText(diffusion.getTitre());
            mViewGenre.setText(diffusion.getEmission().getMGenreName());
            mViewDuree.setText(diffusion.getDureeHeureMin());
            mViewDirect.setVisibility(diffusion.isDirect() ? View.VISIBLE : View.GONE);
            // Direct takes precedence: a diffusion that is both direct and inedit shows only the
            // direct badge.
            mViewInedit.setVisibility(!diffusion.isDirect() && diffusion.isInedit() ? View.VISIBLE : View.GONE);
            mViewBa.setVisibility(dataManager.hasBa(diffusion.getIdDiffusion()) ? View.VISIBLE : View.GONE);

            int appreciation = diffusion.getEmission().getAppreciation();
            // Only 0 to 4 index drawables: 2 shows mini_new_7_2, while a negative value or one of
            // 5 or more hides the note.
            if(appreciation >= 0 && appreciation < 5){
                mNote.setImageDrawable(drawables[appreciation]);
                mNote.setVisibility(View.VISIBLE);
            }else{
                mNote.setVisibility(View.GONE);
            }

        } else {view.setVisibility(View.GONE);}
    }
}
