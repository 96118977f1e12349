package com.ldf.tele7.audience.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

/**
 * Wrapper pour faciliter et accélérer l'access aux vues d'une ligne
 * d'audience
 */
public class GetAudiencesWrapper {
    /**
     * View de l'id de chaine
     */
    private ImageView idchaineView = null;
    /**
     * View du programme
     */
    private ImageView programView = null;
    /**
     * View de la photo
     */
    private ImageView photoView = null;
    /**
     * View du pdm
     */
    private TextView pdmView = null;
    /**
     * View du titre
     */
    private TextView titleView = null;
    /**
     * View du nombre de téléspectateurs
     */
    private TextView telespectateursView = null;
    /**
     * View de la barre de pdm
     */
    private View pdmBarView = null;
    /**
     * la view en base
     */
    private View mBaseView;

    /**
     * Constructeur
     *
     * @param base view en base
     */
    public GetAudiencesWrapper(View base) {
        // Each getter looks up its view in base on first use and then reuses it. If a lookup
        // returns null, it is retried on the next call.
        mBaseView = base;
    }

    public ImageView getIdChaineView() {
        if (idchaineView == null) {
            idchaineView = (ImageView) mBaseView.findViewById(R.id.idchaineView);
        }
        return idchaineView;
    }

    /**
     * This is kept as a plain View, so callers can size or color it without casting.
     */
    public View getPDMBarView() {
        if (pdmBarView == null) {
            pdmBarView = mBaseView.findViewById(R.id.pdmBarView);
        }
        return pdmBarView;
    }

    public TextView getPDMView() {
        if (pdmView == null) {
            pdmView = (TextView) mBaseView.findViewById(R.id.pdmView);
        }
        return pdmView;
    }

    public ImageView getPhotoView() {
        if (photoView == null) {
            photoView = (ImageView) mBaseView.findViewById(R.id.photoView);
        }
        return photoView;
    }

    public ImageView getProgramView() {
        if (programView == null) {
            programView = (ImageView) mBaseView.findViewById(R.id.programView);
        }
        return programView;
    }

    public TextView getTelespectateursView() {
        if (telespectateursView == null) {
            telespectateursView = (TextView) mBaseView.findViewById(R.id.telespectateursView);
        }
        return telespectateursView;
    }

    public TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) mBaseView.findViewById(R.id.titleView);
        }
        return titleView;
    }
}
