/*
 * Binds one broadcast that is on air to an item_actu row and shows how far it has progressed.
 * initViewPresenter inflates the row, caches the child views through mapViews, reads the reference
 * time cal from the bundle's "cal1" entry and sets the click listener. Each refresh replaces cal2
 * with a copy of the broadcast's start, and the gap from cal2 to cal gives both the progress
 * percentage and the elapsed-time overlay text. The DataManager and the five rating drawables are
 * static: the first instance creates them and all instances share them.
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

import com.ldf.tele7.custom.ProgressBarWithText;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

import java.util.Calendar;

public class ActuellementPresenter extends ViewPresenter<Diffusion> {

    /**
     * Rating images for appreciation 0 to 4, loaded once by the first initViewPresenter call and
     * shared by every instance.
     */
    private static Drawable[] drawables;
    private View view;
    private Context mContext;
    private static DataManager dataManager;
    private TextView mViewHoraire;
    private TextView mViewGenre;
    private TextView mViewDuree;
    private TextView mViewTitre;
    private TextView mViewChaine;
    private ImageView mChannelView;
    private View mViewDirect;
    private View mViewInedit;
    private View mViewBa;
    private View mViewSeparatorChaine;
    private ImageView mNote;
    private ProgressBarWithText mViewProgress;
    private View gradientView;
    private ImageView imgEventView;
    /**
     * Reference time read from the bundle in initViewPresenter; refresh measures the elapsed time
     * up to it.
     */
    private Calendar cal;
    /**
     * Start of the bound broadcast; every refresh overwrites the bundle value with a clone of the
     * broadcast's start date.
     */
    private Calendar cal2;

    /**
     * The gray pressed and focused entries are added before WILD_CARD because StateListDrawable
     * takes the first matching set, and the wildcard matches every state.
     */
    private static Drawable getStateDrawable(Context context, EventTele event) {
        GradientDrawable eventRoundedBackground = event.getGradientDrawable();
        StateListDrawable bgDrawable = new StateListDrawable();

        ColorDrawable gray = new ColorDrawable(ContextCompat.getColor(context, com.ldf.lamosel.R.color.coolgrey));
        bgDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused},
                gray);
        bgDrawable.addState(new int[]{android.R.attr.state_focused}, gray);
        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, gray);

        bgDrawable.addState(StateSet.WILD_CARD, eventRoundedBackground);
        return bgDrawable;
    }

    private void mapViews(View root) {
        mViewProgress = (ProgressBarWithText) root.findViewById(R.id.progressActu);
        mViewHoraire = (TextView) root.findViewById(R.id.texthoraire);

        mViewTitre = (TextView) root.findViewById(R.id.title_programme);

        mViewChaine = (TextView) root.findViewById(R.id.textchaine);
        mViewInedit = root.findViewById(R.id.imginedit);
        mViewDirect = root.findViewById(R.id.imgdirect);
        mViewBa = root.findViewById(R.id.imgba);
        mViewSeparatorChaine = root.findViewById(R.id.separatorchaine);
        mViewGenre = (TextView) root.findViewById(R.id.textgenre);
        mChannelView = (ImageView) root.findViewById(R.id.logo_channel);
        mNote = (ImageView) root.findViewById(R.id.rate);
        mViewDuree = (TextView) root.findViewById(R.id.textduree);
        gradientView = root.findViewById(R.id.gradientView);
        imgEventView = root.findViewById(R.id.imgEvent);

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parentViewGroup, Bundle bundle, View.OnClickListener clickListener) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller
        // attaches the row.
        view = LayoutInflater.from(context).inflate(R.layout.item_actu, parentViewGroup, false);
        mapViews(getView());
        this.mContext = context;
        if (dataManager == null)
            dataManager = DataManager.getInstance(context);
        if (drawables == null)
            drawables = new Drawable[]{ContextCompat.getDrawable(context, R.drawable.mini_new_7_0), ContextCompat.getDrawable(context, R.drawable.mini_new_7_1),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_2), ContextCompat.getDrawable(context, R.drawable.mini_new_7_3),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_4)};
        // cal is set only from the bundle, and the progress code in refresh compares the start
        // time against it.
        if (bundle != null) {
            this.cal = (Calendar) bundle.getSerializable("cal1");
            this.cal2 = (Calendar) bundle.getSerializable("cal2");
        }
        getView().setOnClickListener(clickListener);
    }

    @Override
    public void refresh() {
        if (view == null)
            return;

        Diffusion diffusion = getData();
        // The tags let the click listener find the bound item and its position, and they are
        // refreshed on each bind so a reused row stays correct.
        view.setTag(R.id.tag_content, diffusion);
        view.setTag(R.id.tag_position, getPosition());

        if (diffusion != null) {
            view.setVisibility(View.VISIBLE);
            ImageUtils.setLogo(mContext, mChannelView, diffusion.getIdchaine());
            // With no event, or an id that EventTeleManager does not return, the row falls back to
            // the plain white item background instead of clearing it.
            if (diffusion.getIdEvent() != 0) {
                EventTele event = EventTeleManager.getInstance(mContext).getEvent(diffusion.getIdEvent());
                if (event != null) {
                    gradientView.setBackgroundDrawable(getStateDrawable(mContext,event));
                    ImageUtils.setLogo(mContext, imgEventView, event.getUrlImageEvent());
                    imgEventView.setVisibility(View.VISIBLE);
                } else {
                    gradientView.setBackgroundResource(R.drawable.background_item_white);
                    imgEventView.setVisibility(View.GONE);
                }
            } else {
                gradientView.setBackgroundResource(R.drawable.background_item_white);
                imgEventView.setVisibility(View.GONE);
            }
            // Cloning makes cal2 a separate Calendar object from the one the Diffusion holds.
            cal2 = (Calendar) diffusion.getDatediffusion().clone();
            mViewHoraire.setText(diffusion.getHeureForScreen());
            mViewTitre.setText(diffusion.getTitre());

            mViewGenre.setText(diffusion.getEmission().getMGenreName());
            mViewDuree.setText(diffusion.getDureeHeureMin());

            mViewDirect.setVisibility(diffusion.isDirect() ? View.VISIBLE : View.GONE);
            // The inedit mark shows only when the broadcast is not live, so the two marks are
            // never shown together.
            mViewInedit.setVisibility((!diffusion.isDirect() && diffusion.isInedit()) ? View.VISIBLE : View.GONE);
            mViewBa.setVisibility((dataManager.hasBa(diffusion.getIdDiffusion())) ? View.VISIBLE : View.GONE);

            // A canal number of -1 hides both the channel text and its separator; any other value,
            // such as 5, shows "Chaîne 5".
            if (-1 != diffusion.getCanalchaine()) {
                mViewChaine.setText("Cha\u00eene " + diffusion.getCanalchaine());
                mViewChaine.setVisibility(View.VISIBLE);
                mViewSeparatorChaine.setVisibility(View.VISIBLE);
            } else {
                mViewChaine.setVisibility(View.GONE);
                mViewSeparatorChaine.setVisibility(View.GONE);
            }
            //Progressbar
            if (cal.compareTo(cal2) != 0 && diffusion.getDuree() != 0) {
                long diff = cal.getTimeInMillis() - cal2.getTimeInMillis();
                diff = diff / (60 * 1000); // convert to minutes
                mViewProgress.setProgress((int) (100 * diff / diffusion.getDuree()));
            } else {
                mViewProgress.setProgress(0);
            }

            // Elapsed minutes again, this time with both times first truncated to whole seconds;
            // the result feeds only the overlay text.
            long minDiff = ((cal.getTimeInMillis() / 1000) - (cal2.getTimeInMillis() / 1000)) / 60;
            String progresstext = "";
            // Under an hour the text reads, for example, "45 min". From 60 on, the leftover
            // minutes are zero-padded, so 125 gives "2 h 05 min" and 135 gives "2 h 15 min".
            if (minDiff < 60) {
                progresstext = minDiff + " min";
            } else {
                progresstext = String.format("%d h %s min", minDiff / 60,
                        String.format("%02d", minDiff - (60 * (minDiff / 60))));
            }

            mViewProgress.setOverlayText(progresstext);

            //Note
            int appreciation = diffusion.getEmission().getAppreciation();
            // Values outside 0 to 4 would fall outside the five-entry drawables array, so they
            // hide the rating instead.
            if (appreciation < 0 || appreciation >= 5) {
                mNote.setVisibility(View.GONE);
            } else {
                mNote.setImageDrawable(drawables[appreciation]);
                mNote.setVisibility(View.VISIBLE);
            }
        } else {
            // A null item hides the whole row.
            view.setVisibility(View.GONE);
        }
    }


}
