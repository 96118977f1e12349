package com.ldf.tele7.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A tile whose other side follows the fitted one: fitted to its width, its height is
 * width / ratio; fitted to its height, its width is height * ratio. The ratio is 1 (square)
 * until set.
 */
public class SquareRelativeLayout extends RelativeLayout {

	public enum FitType { WIDTH, HEIGHT }

	private FitType type = FitType.WIDTH;
	private float ratio = 1f;

	public SquareRelativeLayout(Context context) {
		super(context);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(FitType type) {
		this.type = type;
		requestLayout();
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (type == FitType.WIDTH) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / ratio), MeasureSpec.EXACTLY);
		} else {
			int height = MeasureSpec.getSize(heightMeasureSpec);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * ratio), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
