/*
 * Turns the button's bitmap image into two same-sized copies with a transparent margin: a plain
 * one, and one with a white blurred halo around the shape. The halo copy is shown while a touch is
 * in progress. Each constructor, setImageResource, and setImageBitmap with a new bitmap rebuild
 * both copies from the current drawable. The rebuild sets the plain copy back through
 * setImageBitmap, which recognises the stored bitmaps and passes them straight through. Padding is
 * shrunk by 5 dp on each side to make room for the margin.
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
import android.widget.ImageView;

import com.ldf.tele7.manager.DataManager;

import java.lang.reflect.Field;

public class GlowImageButton extends ImageButton {
	private Bitmap normalBitmap;
	private Bitmap glowBitmap;
	private int paddingTop;
	private int paddingBottom;
	private int paddingLeft;
	private int paddingRight;
	/**
	 * True until the first rebuild, so the original padding is captured once and later rebuilds do
	 * not subtract 5 dp again from already reduced values.
	 */
	private boolean initPadding = true;

	public GlowImageButton(Context context) {
		super(context);
		initGlowEffect(context);
	}

	private void initGlowEffect(Context context) {

		if (initPadding) {
			initPadding = false;
			paddingTop = getPaddingTop();
			paddingBottom = getPaddingBottom();
			paddingLeft = getPaddingLeft();
			paddingRight = getPaddingRight();
		}

		Drawable d = getDrawable();
		if (d != null) {

			// The drawable must be a BitmapDrawable; any other type makes this cast throw.
			Bitmap srcBitmap = ((BitmapDrawable) d).getBitmap();

			int glowAreaSize = DataManager.convertDipToPixel(10);

			// For example, if 10 dp converts to 20 px, borderWidth is 10, a 100x100 source yields
			// 120x120 bitmaps, and the source is drawn centred at (10, 10).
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
			// The alpha mask drawn with an OUTER blur paints white only outside the shape's edge;
			// the source is then drawn on top at the same offset.
			c.drawBitmap(extractedAlpha, borderWidth, borderWidth, ptBlur);
			c.drawBitmap(srcBitmap, borderWidth, borderWidth, null);

			int reducedAreaSize = DataManager.convertDipToPixel(5);

			// Turns on ImageView's crop-to-padding flag through reflection; if that fails the
			// stack trace is printed and setup continues.
			try {
				Field field = ImageView.class
						.getDeclaredField("mCropToPadding");
				field.setAccessible(true);
				field.set(this, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Takes 5 dp off each side, about the borderWidth margin, so the visible icon keeps
			// its place inside the larger bitmap.
			setPadding(paddingLeft - reducedAreaSize, paddingTop
					- reducedAreaSize, paddingRight - reducedAreaSize,
					paddingBottom - reducedAreaSize);

			setImageBitmap(normalBitmap);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Until a bitmap drawable has been processed both fields are null and touches leave the
		// image alone. Any action other than up or cancel, such as down or move, shows the glow.
		if (glowBitmap != null && normalBitmap != null) {
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				setImageBitmap(normalBitmap);

			} else {

				setImageBitmap(glowBitmap);
			}
		}

		// Still delegates, so pressed state and click handling work as in a normal ImageButton.
		return super.onTouchEvent(event);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {

		// The bitmaps this class sets itself pass straight through; any other bitmap is set first
		// and then rebuilt, because initGlowEffect reads it back and also calls this method.
		if (bitmap != null && bitmap != glowBitmap && bitmap != normalBitmap) {
			super.setImageBitmap(bitmap);
			initGlowEffect(getContext());
			return;
		}

		super.setImageBitmap(bitmap);

		requestLayout();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initGlowEffect(getContext());
	}

	public GlowImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGlowEffect(context);
	}

	public GlowImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGlowEffect(context);
	}
}
