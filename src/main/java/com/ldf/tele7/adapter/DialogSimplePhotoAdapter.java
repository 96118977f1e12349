/*
 * Feeds a list of photo URLs to an AdapterView, one image per row, and opens a full gallery at the
 * tapped photo. Each view loads its URL with a placeholder. On click it sends the diffusion title,
 * the whole URL list and the tapped position to GalleryPhotosActivity.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.GalleryPhotosActivity;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DialogSimplePhotoAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<String> mPhotosUrl;
    private final String mDiffusionTitle;
    private final LayoutInflater mInflater;
    private final String mChaineName;
    private final String mDate;
    private final int mIdChaine;
    private final int mIdDiffusion;

    public DialogSimplePhotoAdapter(Context context, ArrayList<String> photosUrl, String
            diffusionTitle, int idchaine, String chaineName, int idDiffusion, String date) {
        mContext = context;
        mPhotosUrl = photosUrl;
        mDiffusionTitle = diffusionTitle;
        mIdChaine = idchaine;
        mChaineName = chaineName;
        mIdDiffusion = idDiffusion;
        mDate = date;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mPhotosUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotosUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and only a missing one is inflated from simple_image.
        convertView = null != convertView ? convertView : mInflater.inflate(R.layout
                .simple_image, parent, false);
        final ImageView photoView = (ImageView) convertView.findViewById(R.id.simple_image);
        // The listener is replaced on every getView, so a recycled view opens the gallery at its
        // new position rather than its old one.
        photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent galleryPhotos = new Intent(mContext, GalleryPhotosActivity.class);
                galleryPhotos.putExtra("title", mDiffusionTitle);
                // The whole list travels as one extra, since ArrayList is Serializable, so the
                // gallery can page through every photo and not just the tapped one.
                galleryPhotos.putExtra("photosUrl", mPhotosUrl);
                galleryPhotos.putExtra("current", position);
                mContext.startActivity(galleryPhotos);

            }
        });
        // placeholder_288 shows until the image at this position has loaded.
        ImageUtils.loadCallBackImage(mContext, photoView, mPhotosUrl.get(position), R.drawable
                .placeholder_288);
        return convertView;
    }
}
