/*
 * Binds one upcoming broadcast (a Diffusion) to an inflated item_asuivre row. initViewPresenter
 * inflates the row, caches its child views through mapViews, reads the reference time from the
 * bundle's "calendar" entry and sets the click listener. refresh then fills the cached views from
 * getData(). getTextInTime turns the gap between that reference time and the start time into a
 * "Dans ... min" countdown. A static DataManager and a static array of five rating drawables are
 * created by the first instance and reused by every later one, and a linked event gives the row a
 * state-aware background and an event image.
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

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

import java.util.Calendar;

public class ASuivrePresenter extends ViewPresenter<Diffusion> {

    /**
     * Rating images indexed by appreciation 0 to 4; the first initViewPresenter call fills the
     * array once and all instances share it.
     */
    private static Drawable[] drawables;
    private View view;
    private Context mContext;

    /**
     * Reference "now" from the bundle, against which start times are measured; getTextInTime reads
     * it, so it has to be set before refresh runs.
     */
    private Calendar currentDate;
    private static DataManager dataManager;
    private TextView mViewHoraire;
    private TextView mViewGenre;
    private TextView mViewDuree;
    private TextView mViewTitre;
    private TextView mViewDebInTime;
    private TextView mViewChaine;
    private ImageView mChannelView;
    private View mViewDirect;
    private View mViewInedit;
    private View mViewBa;
    private View mViewSeparatorChaine;
    private ImageView mNote;
    private View gradientView;
    private ImageView imgEventView;

    /**
     * StateListDrawable uses the first added state set that matches the view's current state, so
     * the three gray entries must come before WILD_CARD, which matches any state; if the wildcard
     * were added first, it would always win and the pressed and focused gray would never show.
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

    /**
     * Looks each child view up once, so refresh can bind without searching the view tree again.
     */
    private void mapViews(View root) {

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

        mViewDebInTime = root.findViewById(R.id.textViewDebInTime);

    }

    /**
     * The time until start is start minus currentDate, in milliseconds, and h is its whole hours,
     * truncated toward zero.
     */
    public String getTextInTime(Calendar start) {

        long startTime = start.getTimeInMillis();

        long currentTime = currentDate.getTimeInMillis();

        long time = startTime - currentTime;
        int h = (int) (time / (1000 * 60 * 60));
        // Whole minutes past the hour, plus one. For example, 95 min 20 s ahead gives h = 1 and
        // minutes = 35 + 1 = 36, so "Dans 1 h 36 min".
        int minutes = (int) ((time % (1000 * 60 * 60)) / (1000 * 60) + 1);

        String res = "Dans ";
        // The hour part appears only from one hour on, so 20 min 10 s ahead gives just "Dans 21
        // min".
        if (h > 0)
            res += h + " h ";

        // Minutes below 10 get a leading zero: 4 min 30 s ahead gives minutes = 4 + 1 = 5 and the
        // text "Dans 05 min".
        return res + ((minutes > 9) ? minutes : "0" + minutes) + " min";
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parentViewGroup, Bundle bundle, View.OnClickListener clickListener) {
        // With attachToRoot false, the parent only supplies layout parameters and attaching the
        // row is left to the caller.
        view = LayoutInflater.from(context).inflate(R.layout.item_asuivre, parentViewGroup, false);
        mapViews(getView());
        this.mContext = context;
        if (dataManager == null)
            dataManager = DataManager.getInstance(context);
        if (drawables == null)
            drawables = new Drawable[]{ContextCompat.getDrawable(context, R.drawable.mini_new_7_0), ContextCompat.getDrawable(context, R.drawable.mini_new_7_1),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_2), ContextCompat.getDrawable(context, R.drawable.mini_new_7_3),
                    ContextCompat.getDrawable(context, R.drawable.mini_new_7_4)};
        // currentDate is set only here, and the countdown built in refresh depends on it.
        if (bundle != null)
            this.currentDate = (Calendar) bundle.getSerializable("calendar");

        // The listener sits on the row root and can read the bound item and position from the tags
        // that refresh sets.
        getView().setOnClickListener(clickListener);
    }

    @Override
    public void refresh() {
        if (null == view)
            return;

        Diffusion diffusion = getData();
        // The tags are rewritten on every refresh, so a reused row reports its current item and
        // position, not an earlier one.
        view.setTag(R.id.tag_content, diffusion);
        view.setTag(R.id.tag_position, getPosition());

        if (diffusion != null) {
            view.setVisibility(View.VISIBLE);
            ImageUtils.setLogo(mContext, mChannelView, diffusion.getIdchaine());
            // An event id of 0 means no event. Both the no-event case and an id that
            // EventTeleManager does not return clear the background with resource 0 and remove the
            // event image.
            if (diffusion.getIdEvent() != 0) {
                EventTele event = EventTeleManager.getInstance(mContext).getEvent(diffusion.getIdEvent());
                if (event != null) {
                    gradientView.setBackgroundDrawable(getStateDrawable(mContext,event));
                    ImageUtils.setLogo(mContext, imgEventView, event.getUrlImageEvent());
                    imgEventView.setVisibility(View.VISIBLE);
                } else {
                    gradientView.setBackgroundResource(0);
                    imgEventView.setVisibility(View.GONE);
                }
            } else {
                gradientView.setBackgroundResource(0);
                imgEventView.setVisibility(View.GONE);
            }
            mViewHoraire.setText(diffusion.getHeureForScreen());
            mViewTitre.setText(diffusion.getTitre());
            mViewGenre.setText(diffusion.getEmission().getMGenreName());
            mViewDuree.setText(diffusion.getDureeHeureMin());

            mViewDirect.setVisibility(diffusion.isDirect() ? View.VISIBLE : View.GONE);
            // The inedit mark shows only when the broadcast is not live, so the live and inedit
            // marks never appear together.
            mViewInedit.setVisibility((!diffusion.isDirect() && diffusion.isInedit()) ? View.VISIBLE : View.GONE);
            // The imgba mark follows dataManager.hasBa for this diffusion id.
            mViewBa.setVisibility((dataManager.hasBa(diffusion.getIdDiffusion())) ? View.VISIBLE : View.GONE);

            // A canal number of -1 means there is none, and then the channel text and its
            // separator are hidden together; otherwise a canal of 5 shows "Chaîne 5".
            if (-1 != diffusion.getCanalchaine()) {
                mViewChaine.setText("Cha\u00eene " + diffusion.getCanalchaine());
                mViewChaine.setVisibility(View.VISIBLE);
                mViewSeparatorChaine.setVisibility(View.VISIBLE);
            } else {
                mViewChaine.setVisibility(View.GONE);
                mViewSeparatorChaine.setVisibility(View.GONE);
            }
            mViewDebInTime.setText(getTextInTime(diffusion.getDatediffusion()));
            //Note
            int appreciation = diffusion.getEmission().getAppreciation();
            // Only appreciation 0 to 4 indexes the five-entry drawables array; any other value
            // hides the rating instead of reading outside the array.
            if (appreciation < 0 || appreciation >= 5) {
                mNote.setVisibility(View.GONE);
            } else {
                mNote.setImageDrawable(drawables[appreciation]);
                mNote.setVisibility(View.VISIBLE);
            }
        } else {
            // With no item, the row is hidden rather than keeping content from an earlier bind.
            view.setVisibility(View.GONE);
        }
    }

}
