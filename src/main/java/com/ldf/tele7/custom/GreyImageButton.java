/*
 * Keeps the image drawable's bitmap and a darkened copy of it, and shows the copy while a touch is
 * in progress. The constructors, setImageResource and setImageBitmap with a new bitmap rebuild the
 * pair. Touch swaps also go through setImageBitmap, but they match a stored field and skip the
 * rebuild.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class GreyImageButton extends ImageButton {
	private Bitmap normalBitmap;
	private Bitmap greyBitmap;

	public GreyImageButton(Context context) {
		super(context);
		initGlowEffect(context);
	}

	private void initGlowEffect(Context context) {

		Drawable d = getDrawable();
		// Cleared first, so a drawable that is not a BitmapDrawable, or no drawable at all,
		// disables the swapping instead of leaving a stale pair.
		normalBitmap = null;
		greyBitmap = null;
		if (d instanceof BitmapDrawable) {

			Bitmap srcBitmap = ((BitmapDrawable) d).getBitmap();

			// The source bitmap itself is stored, not a copy, so swapping back shows the
			// drawable's own bitmap.
			normalBitmap = srcBitmap;

			greyBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
					srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

			// Scales each RGB channel by 0x99/0xFF, about 0.6; a channel of 200 becomes 120 and
			// alpha is unchanged.
			LightingColorFilter grey = new LightingColorFilter(
					0x999999, 0x00000000);

			Paint paint = new Paint();
			paint.setColorFilter(grey);

			Canvas c = new Canvas(greyBitmap);
			c.drawBitmap(srcBitmap, 0, 0, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Both are non-null only after a BitmapDrawable was processed. Any action other than up or
		// cancel shows the grey copy.
		if (greyBitmap != null && normalBitmap != null) {
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				setImageBitmap(normalBitmap);

			} else {

				setImageBitmap(greyBitmap);
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {

		// The two stored bitmaps are shown as they are; any other bitmap is shown and then the
		// stored ones are rebuilt from the new drawable.
		if (bitmap != greyBitmap && bitmap != normalBitmap) {
			super.setImageBitmap(bitmap);
			initGlowEffect(getContext());
		} else {
			super.setImageBitmap(bitmap);
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initGlowEffect(getContext());
	}

	public GreyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGlowEffect(context);
	}

	public GreyImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGlowEffect(context);
	}
}
