/*
 * Reads the picture list from the DataManager singleton once, when the screen is created, and
 * builds a ViewPager in code as the whole content view. Each page is a PhotoView made when the
 * pager asks for it and removed when the pager drops it. The pager then jumps to the page named by
 * the "position" extra.
 */
package com.ldf.lamosel.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ldf.lamosel.manager.DataManager;
import com.ldf.tele7.manager.LogoManager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The pictures that {@link DataManager} holds, full screen, one zoomable page each, opened on the
 * "position" extra.
 */
public class GalleryPhotos extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is kept by reference, so getCount follows its current size.
		final List<ImageArticle> images = DataManager.getInstance().getListImageArticle();
		ViewPager pager = new ViewPager(this);
		// ViewPager saves and restores its page only when it has an id, and a view built in code
		// has none.
		pager.setId(View.generateViewId());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so identity is the
				// test.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photo = new PhotoView(container.getContext());
				String url = images.get(position).getImage().getUrl();
				// The url doubles as the content description.
				photo.setContentDescription(url);
				LogoManager.getInstance(container.getContext()).setLogo(photo, url);
				container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return photo;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(pager);
		// With no extra this opens the first page; smooth scrolling is off so the pager jumps
		// there. ViewPager clamps an index past the end to the last page.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
	}
}
