/*
 * Binds one Diffusion to a list row whose layout is chosen by the DataManager device checks: the
 * Google TV layout first, then the extra-large one, else the default. initViewPresenter inflates
 * the row, caches its child views and fills the static state shared by every instance
 * (DataManager, thumbnail height, placeholder and the five rating icons). It must run before
 * refresh, which returns early while no view exists. refresh reads getData and getPosition, tags
 * the row, then sets the event background, texts, badges, channel number, optional 16:9 thumbnail
 * and rating icon. It hides the whole row when the data is null.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ldf.lamosel.R;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.melvivan.rvgenadapter.ViewPresenter;

public class CeSoirPresenter extends ViewPresenter<Diffusion> {

    /**
     * Static and shared by all instances, it is set only by the first initViewPresenter call,
     * which also reads showImage and fills height in that same pass. refresh reads it for the
     * hasBa badge check.
     */
    private static DataManager dataManager = null;
    /**
     * Thumbnail height in pixels for 85dp. It is set at the first init, whatever the thumbnail
     * preference.
     */
    private static int height;

    /**
     * Rating icons indexed by appreciation 0 to 4, built once from the first context passed in.
     * refresh indexes this array without a null check, so initViewPresenter must have run at least
     * once before any refresh.
     */
    private static Drawable[] drawables = null;
    /**
     * Loaded at most once, and only if showImage was true during the first initViewPresenter call.
     */
    private static Drawable placeholder = null;

    /**
     * Context from the latest initViewPresenter call, used by refresh for images, preferences and
     * event lookups.
     */
    private       Context    mContext;

    private TextView  mViewHoraire, mViewTitre, mViewGenre, mViewDuree;
    private View mViewBa, mViewInedit, mViewDirect;
    private ImageView mChannelView, programView, mNote, imgEventView ;
    private View gradientView, mViewSeparatorChaine ;
    private TextView  mViewChaine;
    private View view;

    // Event gradient as the normal background, grey when pressed or focused
    private static Drawable getStateDrawable(Context context, EventTele eventTele) {
        GradientDrawable gradientDrawable = eventTele.getGradientDrawable();
        StateListDrawable states = new StateListDrawable();
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.coolgrey));
        states.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, colorDrawable);
        states.addState(new int[]{android.R.attr.state_focused}, colorDrawable);
        states.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);
        // StateListDrawable uses the first entry whose states match, so the wildcard must stay
        // last; placed earlier, it would always win and the grey pressed or focused look would
        // never appear.
        states.addState(StateSet.WILD_CARD, gradientDrawable);
        return states;
    }

    /**
     * Looks up the child views once per inflated row so refresh does not search the tree each
     * time. A layout without programView leaves it null, and refresh checks for that before each
     * use.
     */
    private void mapViews(View v){
        programView = (ImageView) v.findViewById(com.ldf.tele7.view.R.id.programView);
        mViewHoraire = v.findViewById(com.ldf.tele7.view.R.id.texthoraire);
        mViewTitre = v.findViewById(com.ldf.tele7.view.R.id.title_programme);
        mViewChaine = v.findViewById(com.ldf.tele7.view.R.id.textchaine);
        mViewInedit = v.findViewById(com.ldf.tele7.view.R.id.imginedit);
        mViewDirect = v.findViewById(com.ldf.tele7.view.R.id.imgdirect);
        mViewBa = v.findViewById(com.ldf.tele7.view.R.id.imgba);
        mViewSeparatorChaine = v.findViewById(com.ldf.tele7.view.R.id.separatorchaine);
        mViewGenre = v.findViewById(com.ldf.tele7.view.R.id.textgenre);
        mChannelView = v.findViewById(com.ldf.tele7.view.R.id.logo_channel);
        mNote = v.findViewById(com.ldf.tele7.view.R.id.rate);
        mViewDuree = v.findViewById(com.ldf.tele7.view.R.id.textduree);
        gradientView = v.findViewById(com.ldf.tele7.view.R.id.gradientView);
        imgEventView = v.findViewById(com.ldf.tele7.view.R.id.imgEvent);
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle extras, final View.OnClickListener onClickListener) {
        if(DataManager.getInstance(mContext).isGoogleTv()){
            view = LayoutInflater.from(context).inflate(com.ldf.tele7.view.R.layout.item_diffusion_gtv, parent, false);
        }else if(DataManager.getInstance(mContext).isXLarge()) {
            view = LayoutInflater.from(context).inflate(com.ldf.tele7.view.R.layout.item_diffusion_xlarge, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(com.ldf.tele7.view.R.layout.item_diffusion, parent, false);
        }
        mapViews(getView());
        mContext = context;
        // The showImage preference is read here only once per process. Toggling it later does not
        // load the placeholder.
        if (dataManager == null) {

            dataManager = DataManager.getInstance(mContext);

            boolean show_miniature = UtilString.getBooleanPrefs(mContext, "main", "showImage", false);
            height = DataManager.convertDipToPixel(85);
            if (show_miniature) {
                if (placeholder == null) {
                    placeholder = ContextCompat.getDrawable(mContext, com.ldf.tele7.view.R.drawable.image_attente_full);

                }
            }
        }

        // Checked apart from dataManager, so the icons are still built on a call where dataManager
        // is already set.
        if(drawables == null) {
            drawables = new Drawable[]{
                    ContextCompat.getDrawable(mContext, com.ldf.tele7.view.R.drawable.mini_new_7_0),
                    ContextCompat.getDrawable(mContext, com.ldf.tele7.view.R.drawable.mini_new_7_1),
                    ContextCompat.getDrawable(mContext, com.ldf.tele7.view.R.drawable.mini_new_7_2),
                    ContextCompat.getDrawable(mContext, com.ldf.tele7.view.R.drawable.mini_new_7_3),
                    ContextCompat.getDrawable(mContext, com.ldf.tele7.view.R.drawable.mini_new_7_4)
            };
        }
        // The listener sits on the root view, the same view refresh tags with the diffusion and
        // its position, so the listener can read both back from the clicked view.
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void refresh() {
        // A refresh before initViewPresenter has inflated the row does nothing.
        if(view == null)
            return;

        Diffusion diffusion = getData();
        // The tags are written before the null check, so a hidden row carries a null content tag
        // instead of the diffusion it last showed.
        view.setTag(com.ldf.tele7.view.R.id.tag_content, diffusion);
        view.setTag(com.ldf.tele7.view.R.id.tag_position, getPosition());

        if (diffusion != null) {
            view.setVisibility(View.VISIBLE);
            ImageUtils.setLogo(mContext, mChannelView, diffusion.getIdchaine(), false);

            // An event id of 0 skips the event lookup and takes the white background in the else
            // branch below.
            int id = diffusion.getIdEvent();
            if (id != 0) {
                EventTele eventTele = EventTeleManager.getInstance(mContext).getEvent(id);
                // If no event matches the id, the row gets the plain background and no event image.
                if(eventTele != null){
                    gradientView.setBackgroundDrawable( getStateDrawable(mContext, eventTele) );
                    ImageUtils.setLogo(mContext, imgEventView, eventTele.getUrlImageEvent());
                    imgEventView.setVisibility(View.VISIBLE);
                } else {
                    gradientView.setBackgroundResource(com.ldf.tele7.view.R.drawable.background_item_white);
                    imgEventView.setVisibility(View.GONE);
                }

                // For an event row with thumbnails on, programView is hidden here, and the
                // thumbnail block below hides it again because idEvent is not 0. Event rows
                // therefore never show a program picture.
                boolean show_miniature = UtilString.getBooleanPrefs(mContext, "main", "showImage", false);
                if(show_miniature){
                    if(programView != null) {
                        programView.setVisibility(View.GONE);
                    }
                }

            } else {
                gradientView.setBackgroundResource(com.ldf.tele7.view.R.drawable.background_item_white);
                imgEventView.setVisibility(View.GONE);
            }

            mViewHoraire.setText(diffusion.getHeureForScreen());
            mViewTitre.setText(diffusion.getTitre());
            mViewGenre.setText(diffusion.getEmission().getMGenreName());
            mViewDuree.setText(diffusion.getDureeHeureMin());
            mViewDirect.setVisibility(diffusion.isDirect() ? View.VISIBLE : View.GONE);
            // Direct takes precedence: a diffusion that is both direct and inedit shows only the
            // direct badge.
            mViewInedit.setVisibility(!diffusion.isDirect() && diffusion.isInedit() ? View.VISIBLE : View.GONE);
            mViewBa.setVisibility(dataManager.hasBa(diffusion.getIdDiffusion()) ? View.VISIBLE : View.GONE);

            // -1 marks a missing channel number and hides both the text and its separator; a value
            // of 12, for example, shows "Chaîne 12".
            if (-1 != diffusion.getCanalchaine()) {
                mViewChaine.setText("Chaîne " + diffusion.getCanalchaine());
                mViewChaine.setVisibility(View.VISIBLE);
                mViewSeparatorChaine.setVisibility(View.VISIBLE);
            } else {
                mViewChaine.setVisibility(View.GONE);
                mViewSeparatorChaine.setVisibility(View.GONE);
            }

            // showImage is read again on every refresh, so changing it affects thumbnails from the
            // next refresh on, while the placeholder stays as the first init decided.
            boolean show_miniature = UtilString.getBooleanPrefs(mContext, "main", "showImage", false);
            if(show_miniature){

                if(programView != null) {
                    // Clears any picture set by an earlier refresh of this row before deciding
                    // whether a new one is loaded.
                    programView.setImageBitmap(null);
                    if ((diffusion.getIdEvent() == 0) && !"".equals(diffusion.getEmission().getPhoto())) {

                        // The crop width is height * 1.777 and the crop height is height. For
                        // example, a 170px height gives a 302 x 170 crop.
                        programView.setVisibility(View.VISIBLE);
                        // 16:9 crop based on the item height
                        ImageUtils.setLogo(mContext, programView, DataManager.getCropURLEmission(diffusion.getEmission().getPhoto(), (int) (height * 1.777f), height), null);
                    }else{
                        programView.setVisibility(View.GONE);
                    }
                }

            }
            else if(programView != null){
                programView.setVisibility(View.GONE);
            }

            // Only 0 to 4 are valid indexes into drawables: 3 shows mini_new_7_3, while -1 or 5
            // hide the note.
            int appreciation = diffusion.getEmission().getAppreciation();
            if(appreciation >= 0 && appreciation < 5){
                mNote.setImageDrawable(drawables[appreciation]);
                mNote.setVisibility(View.VISIBLE);
            }else{
                mNote.setVisibility(View.GONE);
            }

        } else {view.setVisibility(View.GONE);}
    }
}
