/*
 * Darkens the button's background bitmap into a second copy and shows it while a touch is in
 * progress, restoring the original on up or cancel. The copies are made once, in each constructor,
 * from whatever background the attributes set. A background changed later is not rebuilt.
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
import android.widget.Button;

public class GreyButton extends Button {
	private Drawable normalDrawable;
	private Drawable greyDrawable;

	public GreyButton(Context context) {
		super(context);
		initGlowEffect(context);
	}

	private void initGlowEffect(Context context) {
		Drawable d = getBackground();
		if (d instanceof BitmapDrawable) {

			// Only a BitmapDrawable background gets the darkened copy; other types are left as they are.
			Bitmap srcBitmap = ((BitmapDrawable) d).getBitmap();

			Bitmap greyBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
					srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

			// Multiplies each colour channel by 0x99/0xFF, about 0.6, and adds nothing, so a
			// channel of 200 becomes 120; alpha is kept.
			LightingColorFilter grey = new LightingColorFilter(
					0x999999, 0x00000000);

			Paint paint = new Paint();
			paint.setColorFilter(grey);

			Canvas c = new Canvas(greyBitmap);
			c.drawBitmap(srcBitmap, 0, 0, paint);

			// Both drawables wrap their bitmaps with the view's resources, and the plain one
			// replaces the original background.
			normalDrawable = new BitmapDrawable(getResources(), srcBitmap);
			greyDrawable = new BitmapDrawable(getResources(), greyBitmap);

			setBackgroundDrawable(normalDrawable);

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Stays inert when the background was not a BitmapDrawable, since both fields are then
		// still null.
		if (greyDrawable != null && normalDrawable != null) {
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				setBackgroundDrawable(normalDrawable);

			} else {

				setBackgroundDrawable(greyDrawable);
			}
		}

		return super.onTouchEvent(event);
	}

	public GreyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGlowEffect(context);
	}

	public GreyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGlowEffect(context);
	}
}
