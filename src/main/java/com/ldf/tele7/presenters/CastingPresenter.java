/*
 * Binds one Personne to a casting_item row, showing an image, the real name and a role line.
 * initViewPresenter inflates the row, keeps the context for image loading, caches the three views
 * and sets the click listener. refresh then fills those views from getData().
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.dao.mobile.Personne;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class CastingPresenter extends ViewPresenter<Personne> {

    private ImageView mImage;
    private TextView mRealName;
    private TextView mRole;
    private View mView;
    private Context mContext;

    private void mapViews(View root) {
        mImage= root.findViewById(com.mngads.R.id.image);
        mRealName= root.findViewById(R.id.real_name);
        mRole= root.findViewById(R.id.role);
    }


    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parentViewGroup, Bundle bundle, View.OnClickListener clickListener) {
        mView = LayoutInflater.from(context).inflate(R.layout.casting_item, parentViewGroup, false);
        mContext=context;
        mapViews(mView);
        mView.setOnClickListener(clickListener);
    }

    @Override
    public void refresh() {
        // getData() is used without a null check, so an item has to be bound before refresh is
        // called.
        Personne data = getData();

        // The placeholder_casting resource is passed to ImageUtils together with the person's
        // image reference.
        ImageUtils.loadCallBackImage(mContext, mImage, data.getImage(), R.drawable.placeholder_casting);
        mRealName.setText(data.getNom());
        // The role line shows getNomActeur when it is not empty and falls back to getFonction
        // otherwise, so only an empty actor name triggers the fallback.
        if (!data.getNomActeur().isEmpty()){
            mRole.setText(data.getNomActeur());
        }else{
            mRole.setText(data.getFonction());
        }
    }
}
