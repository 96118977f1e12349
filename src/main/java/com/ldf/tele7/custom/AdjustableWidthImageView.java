/*
 * ImageView that, after a bitmap is set, resizes its own width so the bitmap keeps its aspect
 * ratio at the view's current height, and stretches it with FIT_XY. If the height is still 0, the
 * resize is deferred and retried from onLayout; a null bitmap changes nothing.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AdjustableWidthImageView extends ImageView {

    private boolean hasToSetLP = false;
    private Bitmap bm = null;

    public AdjustableWidthImageView(Context context) {
        super(context);
    }

    public AdjustableWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private synchronized void setLP() {
        if (bm != null) {
            if (this.getHeight() == 0) {
                hasToSetLP = true;
                return;
            }
            hasToSetLP = false;
            this.setScaleType(ScaleType.FIT_XY);
            ViewGroup.LayoutParams lp = this.getLayoutParams();

            // Width is the height scaled by the bitmap's width over its height: a 200 px tall view
            // showing a 400x300 bitmap gets 200 / 300 * 400 = 266 px after truncation.
            lp.width = (int) (((float) this.getHeight() * 1f / ((float) bm.getHeight() * 1f)) * (float) bm.getWidth());
            this.setLayoutParams(lp);
            invalidate();
            if (this.getParent() != null)
                this.getParent().requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (hasToSetLP) {
            setLP();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bm = bm;
        setLP();
    }
}
