/*
 * The same press-glow button as GlowImageButton, but without the padding change or
 * crop-to-padding. Each rebuild makes a plain and a white-haloed copy of the bitmap drawable, each
 * enlarged by a glow margin on every side, and touch events swap between them. setImageResource,
 * the constructors and setImageBitmap with a foreign bitmap trigger the rebuild. The rebuild's own
 * setImageBitmap(normalBitmap) call does not recurse, because that bitmap matches a stored field.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.ldf.tele7.manager.DataManager;

public class GlowImageButtonOld extends ImageButton {
	private Bitmap normalBitmap;
	private Bitmap glowBitmap;

	public GlowImageButtonOld(Context context) {
		super(context);
		initGlowEffect(context);
	}

	private void initGlowEffect(Context context) {

		Drawable d = getDrawable();
		if (d != null) {

			// Assumes a BitmapDrawable; other drawable types make this cast throw.
			Bitmap srcBitmap = ((BitmapDrawable) d).getBitmap();

			int glowAreaSize = DataManager.convertDipToPixel(10);

			// Half the margin goes on each side, so the source sits centred in the enlarged
			// bitmaps.
			int borderWidth = glowAreaSize / 2;
			int color = Color.rgb(255, 255, 255);

			Bitmap extractedAlpha = srcBitmap.extractAlpha();

			glowBitmap = Bitmap.createBitmap(srcBitmap.getWidth()
					+ glowAreaSize, srcBitmap.getHeight() + glowAreaSize,
					Bitmap.Config.ARGB_8888);

			normalBitmap = Bitmap.createBitmap(srcBitmap.getWidth()
					+ glowAreaSize, srcBitmap.getHeight() + glowAreaSize,
					Bitmap.Config.ARGB_8888);

			Paint ptBlur = new Paint();
			ptBlur.setColor(color);
			ptBlur.setMaskFilter(new BlurMaskFilter(borderWidth,
					BlurMaskFilter.Blur.OUTER));

			Canvas c = new Canvas(normalBitmap);
			c.drawBitmap(srcBitmap, borderWidth, borderWidth, null);

			c = new Canvas(glowBitmap);
			// The white OUTER blur of the alpha mask forms the halo; the source drawn after it
			// covers the inner part.
			c.drawBitmap(extractedAlpha, borderWidth, borderWidth, ptBlur);
			c.drawBitmap(srcBitmap, borderWidth, borderWidth, null);

			setImageBitmap(normalBitmap);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Up and cancel restore the plain bitmap; every other action shows the glow.
		if (glowBitmap != null && normalBitmap != null) {
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				setImageBitmap(normalBitmap);

			} else {

				setImageBitmap(glowBitmap);
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {

		super.setImageBitmap(bitmap);

		// Rebuilds after super so the new bitmap is used.
		if (bitmap != null && bitmap != glowBitmap && bitmap != normalBitmap) {
			initGlowEffect(getContext());
		}

		// Runs on every call, including the swaps made on each touch event.
		requestLayout();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initGlowEffect(getContext());
	}

	public GlowImageButtonOld(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGlowEffect(context);
	}

	public GlowImageButtonOld(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGlowEffect(context);
	}
}
