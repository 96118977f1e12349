/*
 * Holds lazily found views of a bouquet row: the row layout itself, the bouquet image and a
 * settings image. Each getter calls findViewById on the base view only while its field is still
 * null.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ldf.tele7.view.R;

public class BouquetWrapper {
    
    private RelativeLayout mBouquetItem = null;
    private ImageView mBouquetView = null;
    private ImageView mSettingsView = null;
    private View mBaseView;

    public BouquetWrapper(View base) {
        mBaseView = base;
    }

    /**
     * The container is read from R.id.bouquetItem; findViewById returns the base view itself if
     * that view carries the id.
     */
    public RelativeLayout getMBouquetItem() {
        if (mBouquetItem == null) {
            mBouquetItem = (RelativeLayout) mBaseView.findViewById(R.id.bouquetItem);
        }
        return mBouquetItem;
    }

    public ImageView getMBouquetView() {
        if (mBouquetView == null) {
            mBouquetView = (ImageView) mBaseView.findViewById(R.id.imgBouquet);
        }
        return mBouquetView;
    }

    public ImageView getMSettingsView() {
        if (mSettingsView == null) {
            mSettingsView = (ImageView) mBaseView.findViewById(R.id.imgSettings);
        }
        return mSettingsView;
    }




}
