/*
 * Builds a ViewPager in code whose pages are PhotoViews, one per URL, each loaded through
 * LogoManager. The adapter creates and removes pages as the pager asks, and each page object is
 * the view itself.
 */
package com.ldf.tele7.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.manager.LogoManager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * A programme's photos full screen, one zoomable page each: the "photosUrl" list, opened on
 * "current", under the programme's "title".
 */
public class GalleryPhotosActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		// A missing list becomes an empty one, which gives a pager with zero pages.
		final ArrayList<String> photos = getIntent().getStringArrayListExtra("photosUrl") != null
				? getIntent().getStringArrayListExtra("photosUrl") : new ArrayList<String>();
		ViewPager pager = new ViewPager(this);
		// The pager gets a generated id so that its saved state can be tied to it.
		pager.setId(View.generateViewId());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photo = new PhotoView(container.getContext());
				// The URL doubles as the content description.
				photo.setContentDescription(photos.get(position));
				LogoManager.getInstance(container.getContext()).setLogo(photo, photos.get(position));
				container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return photo;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(pager);
		// Opens without animation on "current", which defaults to 0; the pager clamps an index
		// past the last photo to the last one.
		pager.setCurrentItem(getIntent().getIntExtra("current", 0), false);
	}
}
