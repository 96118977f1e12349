/*
 * Draws the standard progress bar and then, when the overlay text is not empty, adds two things on
 * top: the text, centred over the current progress position but kept inside the bar width, and a
 * bitmap marker at the same position near the bottom edge. Both positions come from the ratio
 * getProgress()/getMax() read during each onDraw. setOverlayText swaps the text and calls
 * invalidate, which leads to a redraw.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;

public class ProgressBarWithText extends ProgressBar {

	private static final int textMargin = 1;
	/**
	 * Subtracted from the view width in onDraw to get the span the text may occupy.
	 */
	private static final int leftPlusRightTextMargins = 2;
	
	protected Paint textPaint;
	protected Paint pictoPaint;
	protected String overlayText = "234";
	/**
	 * Decoded once per instance from a drawable resource, then drawn as the progress marker on
	 * every draw.
	 */
	protected Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fleche_seek_point);

	private Context mContext;

	public ProgressBarWithText(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(0xffdf2f1c);
	}

	private DisplayMetrics displayMetrics;

	public ProgressBarWithText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(0xffdf2f1c);

		pictoPaint = new Paint();
	}

	public ProgressBarWithText(Context context) {
		super(context);

		mContext = context;

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.LEFT);
		
		textPaint.setColor(0xffdf2f1c);

		pictoPaint = new Paint();
		displayMetrics = mContext.getResources().getDisplayMetrics();
				
	}

	/**
	 * Scales dp by the display density through TypedValue and truncates toward zero, so 6dp at
	 * density 2.0 gives 12px. If reading the resources throws, the dp value is returned unchanged.
	 */
	public int convertDpToPixel(float dp) {
		
		try{
		Resources resources = mContext.getResources();

		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				metrics);
		return (int) px;
		}
		catch(Exception e){
			return (int) dp;
		}
	}

	/**
	 * Works like convertDpToPixel but uses the scaled density, so the user's font scale applies as
	 * well. On an exception the sp value is returned as is.
	 */
	public int convertSpToPixel(float sp) {
		try{
		Resources resources = mContext.getResources();

		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				metrics);
		return (int) px;
		}
		catch(Exception e){
			return (int)sp;
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// With empty text the method returns right after the bar is drawn, so neither the text nor
		// the marker appears.
		if (overlayText.length() == 0)
			return;

		canvas.save();

		float width = super.getWidth() - leftPlusRightTextMargins;
		float lenSt = textPaint.measureText("1234567");

		// Horizontal progress position within the reduced width. For example, progress 50 of max
		// 100 on a 202px view gives width 200 and x = 100.
		float progress = ((float) super.getProgress() / (float) super.getMax()) * width;
		// Baselines are drawn 6dp above the top padding, which places the text in the padding area
		// over the bar.
		float startAvecTaillePicto = super.getPaddingTop();

		// On devices that are not extra large the size is fixed at 10sp. Otherwise the paint keeps
		// whatever size it already has.
		if (!DataManager.getInstance(mContext).isXLarge()) {
			textPaint.setTextSize(convertSpToPixel(10));
		}
		float lenStr = textPaint.measureText(overlayText);
				
		// keep the text centred on the progress but inside the bar bounds
		if ((progress - (lenStr / 2)) < lenStr / 2) {
			// Left clamp: this case applies when progress < lenStr, and the text then starts at x
			// 0. With lenStr 30 and progress 20, the text is drawn at 0.
			canvas.drawText(overlayText, 0, startAvecTaillePicto
					- convertDpToPixel(6), textPaint);
		} else if ((progress - (lenStr / 2) > width - lenStr)) {
			// Right clamp: this case applies when progress > width - lenStr/2, and the text ends
			// at width. With width 200, lenStr 30 and progress 190, 175 > 170, so x = 170.
			canvas.drawText(overlayText, width - lenStr, startAvecTaillePicto
					- convertDpToPixel(6), textPaint);
		} else {
			// Centred case: with progress 100 and lenStr 30, the text starts at 85.
			canvas.drawText(overlayText, progress - (lenStr / 2),
					startAvecTaillePicto - convertDpToPixel(6), textPaint);

		}

		// Unlike the text, the marker uses the full view width, truncated to int before
		// subtracting half the bitmap width and adding 1px. For example, 50/100 on a 202px view
		// with a 20px bitmap gives 101 - 10 + 1 = 92.
		float posXpicto = (int) (((float) super.getProgress() / (float) super
				.getMax()) * super.getWidth()) - (bitmap.getScaledWidth(canvas) / 2.0f) + 1;

		// Places the bitmap so its bottom edge sits 3dp above the canvas bottom.
		canvas.drawBitmap(bitmap, posXpicto, (float) canvas.getHeight()
				- convertDpToPixel(3)
				- bitmap.getScaledHeight(canvas), pictoPaint);
		canvas.restore();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Passing an empty string hides both the text and the marker on the next draw.
	 */
	public void setOverlayText(String overlayText) {
		this.overlayText = overlayText;
		invalidate();
	}

}
