package com.ldf.tele7.audience.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovo.R;

/**
 * Wrapper pour faciliter et accélérer l'access aux vues d'une ligne de news
 * d'audience
 */
public class GetAudNewsWrapper {
    /**
     * la view en base
     */
    private View mBaseView;
    /**
     * View de l'image
     */
    private ImageView imageView = null;
    /**
     * View du titre
     */
    private TextView titreView = null;
    /**
     * View de la date de publication
     */
    private TextView publishedView = null;

    /**
     * Constructeur
     *
     * @param base view en base
     */
    public GetAudNewsWrapper(View base) {
        // The child views are looked up lazily in base, each at most once while the lookup finds
        // it.
        mBaseView = base;
    }

    public ImageView getImageView() {
        if (imageView == null) {
            // The id comes from a different R class than the other two. If base has no view with
            // this id, null is returned and the lookup is repeated on each call.
            imageView = (ImageView) mBaseView.findViewById(R.id.imageView);
        }
        return imageView;
    }

    public TextView getPublishedView() {
        if (publishedView == null) {
            publishedView = (TextView) mBaseView.findViewById(com.ldf.tele7.view.R.id.publishedView);
        }
        return publishedView;
    }

    public TextView getTitreView() {
        if (titreView == null) {
            titreView = (TextView) mBaseView.findViewById(com.ldf.tele7.view.R.id.titreView);
        }
        return titreView;
    }
}
