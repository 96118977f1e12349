/*
 * Binds one broadcast row of a programme list. initViewPresenter picks a layout for Google TV,
 * extra-large screens or phones, maps its child views and sets up shared static resources. refresh
 * then copies the bound Diffusion into the views each time the item changes. refresh checks
 * programView for null before using it, so a layout without that view is handled. The static
 * DataManager, showImage flag, image height, placeholder and rating drawables are set on the first
 * init and shared by every row.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class SelectionPresenter extends ViewPresenter<Diffusion> {

    /**
     * Pixel size of 85 dp, set only when showImage is on; refresh requests a square crop of height
     * × 1.777 on each side.
     */
    private static int height;
    private static boolean showImage;
    private static Drawable placeholder;
    private TextView mViewChaine, mViewHoraire, mViewTitre, mViewGenre, mViewDuree;
    private View mViewInedit, mViewDirect, mViewBa, mViewSeparatorChaine;
    private ImageView mNote, mChannelView, programView, imgEventView;
    private Context mContext;
    private View gradientView;

    private static DataManager dataManager;
    private static Drawable[] drawables;
    private View view;

    /**
     * Static counterpart of the card background builder: grey while pressed or focused, the event
     * gradient in any other state. The wild card is added last because the first matching state
     * wins.
     */
    private static Drawable getStateDrawable(Context context, EventTele event) {
        GradientDrawable drawableNormal = event.getGradientDrawable();

        final StateListDrawable stateListDrawable = new StateListDrawable();

        final ColorDrawable backgroundDrawable = new ColorDrawable(ContextCompat.getColor(context, com.ldf.lamosel.R.color.coolgrey));

        stateListDrawable.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_focused}, backgroundDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, backgroundDrawable);
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, backgroundDrawable);

        stateListDrawable.addState(StateSet.WILD_CARD, drawableNormal);

        return stateListDrawable;
    }

    private void mapViews(View topRootView) {
        programView = (ImageView) topRootView.findViewById(R.id.programView);
        mViewHoraire = (TextView) topRootView.findViewById(R.id.texthoraire);
        mViewTitre = (TextView) topRootView.findViewById(R.id.title_programme);
        mViewChaine = (TextView) topRootView.findViewById(R.id.textchaine);
        mViewInedit = topRootView.findViewById(R.id.imginedit);
        mViewDirect = topRootView.findViewById(R.id.imgdirect);
        mViewBa = topRootView.findViewById(R.id.imgba);
        mViewSeparatorChaine = topRootView.findViewById(R.id.separatorchaine);
        mViewGenre = (TextView) topRootView.findViewById(R.id.textgenre);
        mChannelView = (ImageView) topRootView.findViewById(R.id.logo_channel);
        mNote = (ImageView) topRootView.findViewById(R.id.rate);
        mViewDuree = (TextView) topRootView.findViewById(R.id.textduree);
        gradientView = topRootView.findViewById(R.id.gradientView);
        imgEventView = (ImageView) topRootView.findViewById(R.id.imgEvent);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle savedInstanceState, View.OnClickListener onClickListener) {

        // The Google TV check comes first, so a device that reports both Google TV and extra-large
        // gets the Google TV layout.
        if (DataManager.getInstance(context).isGoogleTv()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_diffusion_gtv, parent, false);
        } else if (DataManager.getInstance(context).isXLarge()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_diffusion_xlarge, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_diffusion, parent, false);
        }

        // mapViews needs the freshly inflated view, so it must run after the inflate above.
        mapViews(getView());

        mContext = context;
        // The image preference is read only while the static DataManager is still null, so a later
        // change to that preference does not reach rows created afterwards.
        if (dataManager == null) {
            dataManager = DataManager.getInstance(context);
            showImage = UtilString.getBooleanPrefs(context, "main", "showImage", false);
            if( showImage ) {
                // For example, if 85 dp comes to 255 px, refresh asks for a 453 by 453 crop, since
                // 255 × 1.777 is 453.1.
                height = DataManager.convertDipToPixel(85f);
                if( placeholder == null )
                    placeholder = ContextCompat.getDrawable(context, R.drawable.image_attente_full);
            }
        }
        if( drawables == null ) {
            drawables = new Drawable[]{
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_0),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_1),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_2),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_3),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_4)
            };
        }
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void refresh() {
        if( view == null ) return;

        Diffusion data = getData();
        view.setTag(R.id.tag_content, data);
        // Stored on the row so code holding only the clicked view can find the item and its
        // position.
        view.setTag(R.id.tag_position, getPosition());

        if (data != null) {
            view.setVisibility(View.VISIBLE);

            ImageUtils.setLogo(mContext, mChannelView, data.getIdchaine());

            // When images are on, any event id other than 0 hides the program image, even if the
            // event cannot be found; the photo only shows for broadcasts with no event.
            if(data.getIdEvent() != 0 ) {
                EventTele event = EventTeleManager.getInstance(mContext).getEvent(data.getIdEvent());
                if (event != null) {
                    gradientView.setBackgroundDrawable(getStateDrawable(mContext, event));
                    ImageUtils.setLogo(mContext, imgEventView, event.getUrlImageEvent());
                    imgEventView.setVisibility(View.VISIBLE);
                }
                if(showImage && programView != null)
                    programView.setVisibility(View.GONE);
            } else {
                gradientView.setBackgroundResource(R.drawable.background_item_white);
                imgEventView.setVisibility(View.GONE);
            }

            mViewHoraire.setText(data.getHeureForScreen());
            mViewTitre.setText(data.getTitre());
            mViewGenre.setText(data.getEmission().getMGenreName());
            mViewDuree.setText(data.getDureeHeureMin());
            mViewDirect.setVisibility(data.isDirect() ? View.VISIBLE : View.GONE);
            // A broadcast flagged both direct and inedit shows only the direct badge.
            mViewInedit.setVisibility(( !data.isDirect() && data.isInedit() ) ? View.VISIBLE : View.GONE);
            mViewBa.setVisibility(dataManager.hasBa(data.getIdDiffusion()) ? View.VISIBLE : View.GONE);
            // A canal of -1 hides the number and separator; a value of 5 would show "Chaîne 5".
            if (-1 != data.getCanalchaine()) {
                mViewChaine.setText("Chaîne " + data.getCanalchaine());
                mViewChaine.setVisibility(View.VISIBLE);
                mViewSeparatorChaine.setVisibility(View.VISIBLE);
            } else {
                mViewChaine.setVisibility(View.GONE);
                mViewSeparatorChaine.setVisibility(View.GONE);
            }

            if( showImage && programView != null) {
                // Clearing the bitmap first keeps a recycled row from showing the previous
                // broadcast's image while the new one loads with a fade-in.
                programView.setImageBitmap(null);
                if( data.getIdEvent() == 0 && !"".equals(data.getEmission().getPhoto())) {
                    programView.setVisibility(View.VISIBLE);
                    ImageUtils.setLogo(mContext, programView, DataManager.getCropURLEmission(data.getEmission().getPhoto(), (int) (height * 1.777f), (int) (height * 1.777f)), AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
                } else
                    programView.setVisibility(View.GONE);
            }

            int mark = data.getEmission().getAppreciation();
            // Appreciation must be 0 to 4 to index the five drawables; any other value hides the
            // rating.
            if( mark >= 0 && mark < 5 ) {
                mNote.setImageDrawable(drawables[mark]);
                mNote.setVisibility(View.VISIBLE);
            } else {
                mNote.setVisibility(View.GONE);
            }

        } else {
            // GONE removes an empty row from the layout entirely.
            view.setVisibility(View.GONE);
        }
    }
}
