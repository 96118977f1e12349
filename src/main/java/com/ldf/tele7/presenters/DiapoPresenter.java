/*
 * Shows one ImageArticle as a thumbnail in a diapo_item_liste row. initViewPresenter inflates the
 * layout, caches the image view and attaches the listener to the root. refresh, which does nothing
 * before that, tags the root with the article and position. It then loads a 151 by 100 resize of
 * the thumb, or hides the row when the data is null.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ldf.lamosel.gallery.ImageArticle;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.melvivan.rvgenadapter.ViewPresenter;
import com.lanrovo.R;

public class DiapoPresenter extends ViewPresenter<ImageArticle> {

    private       Context    mContext;

    private ImageView diapoImageView;

    private View view;

    private void mapViews(View v){
        // This id comes from the imported com.lanrovo R class. The layout and tags use
        // com.ldf.tele7.view.R.
        diapoImageView = (ImageView) v.findViewById(R.id.imageView);
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle extras, final View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(com.ldf.tele7.view.R.layout.diapo_item_liste, parent, false);
        mapViews(getView());
        mContext = context;

        view.setOnClickListener(onClickListener);
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        ImageArticle imageArticle = getData();
        // Tags go on the root, the view that holds the click listener, so the listener can read
        // the article and position back.
        view.setTag(com.ldf.tele7.view.R.id.tag_content, imageArticle);
        view.setTag(com.ldf.tele7.view.R.id.tag_position, getPosition());

        if (imageArticle != null) {
            view.setVisibility(View.VISIBLE);

            try{
                // The image stays invisible until setLogo returns. If getImage, getThumb,
                // getResizeURL or setLogo throws, the exception is logged, the row remains visible
                // and the image stays invisible.
                diapoImageView.setVisibility(View.INVISIBLE);
                // Asks for a 151 by 100 resize of the thumb URL.
                String url = DataManager.getResizeURL(imageArticle.getImage().getThumb(), 151, 100);
                ImageUtils.setLogo(mContext, diapoImageView, url);
                diapoImageView.setVisibility(View.VISIBLE);
            }catch(Exception e){
                DataManager.showLogException(e);
            }

        } else {view.setVisibility(View.GONE);}
    }
}
