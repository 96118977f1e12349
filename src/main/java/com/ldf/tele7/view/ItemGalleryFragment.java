/*
 * Shows one gallery photo in a full-page fragment. newInstance stores the URL, position and total
 * in the arguments bundle. onViewCreated reads them back, and loadData hands the URL to ImageUtils
 * with the image and progress views, then sets the PhotoView to fit-centre at scale 1.
 */
package com.ldf.tele7.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.R;
import com.ldf.tele7.utils.ImageUtils;

import uk.co.senab.photoview.PhotoView;

public class ItemGalleryFragment extends Fragment {

	private Context mContext;
	private String photoUrl;
	private int position, total;
	
	/**
	 * Needs the fragment's view to be attached; onViewCreated calls it once getView() is already
	 * set.
	 */
	private void loadData(View view) {
		
		if(getView() == null)
			return;
		PhotoView imagePhoto = (PhotoView) view.findViewById(R.id.imagePhoto);
		ImageUtils.loadCallBackImage(mContext, ((ImageView) view.findViewById(R.id.imageBlurre)), photoUrl, getView().findViewById(R.id.imageProgress), R.drawable.pixel, true, true, false);
		// default to fit center
		imagePhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagePhoto.setScale(1);
		
	}
	
	/**
	 * The arguments bundle is kept when the fragment is recreated, while constructor fields are
	 * not, so onViewCreated reads the values from it.
	 */
	public static ItemGalleryFragment newInstance(final String photoUrl, final int position, final int total) {
		final Bundle args = new Bundle();
		args.putSerializable("photoUrl", photoUrl);
		args.putInt("position", position);
		args.putInt("total", total);
		final ItemGalleryFragment instance = new ItemGalleryFragment();
		instance.setArguments(args);
		return instance;
	}

	public ItemGalleryFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_item_gallery, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		photoUrl = getArguments().getString("photoUrl");
		position = getArguments().getInt("position");
		total = getArguments().getInt("total");
		mContext = getActivity();
		loadData(view);
		
	}

}
