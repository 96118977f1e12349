/*
 * Button that draws a white outer glow around its bitmap background while it is pressed. At
 * construction, initGlowEffect builds two bitmaps ten pixels larger than the background, one plain
 * and one with a blurred halo, and onTouchEvent swaps between them. If the view has no background,
 * neither bitmap is built and touches leave the background unchanged.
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
import android.widget.Button;

public class GlowButton extends Button {

    private Drawable glowDrawable;
    private Drawable normalDrawable;

    public GlowButton(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initGlowEffect(ctx);
    }

    public GlowButton(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initGlowEffect(ctx);
    }

    public GlowButton(Context ctx) {
        super(ctx);
        initGlowEffect(ctx);
    }

    private void initGlowEffect(Context ctx) {
        // Get image used as button background (an 9-patch or a StateList Drawable doesn't work here!)
        Drawable drawable = getBackground();
        if (drawable == null)
            return;
        // The background must be a BitmapDrawable for this cast to succeed.
        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();

        // Get glow color
        int glowClr = Color.rgb(255,255,255);

        Bitmap mask = bmp.extractAlpha();
        // Five pixels of padding on every side leave room for the blur of radius 5. For example, a
        // 100x40 bitmap gives 110x50 canvases, with the image drawn at offset 5,5.
        Bitmap glowBitmap = Bitmap.createBitmap(bmp.getWidth() + 10, bmp.getHeight() + 10, Bitmap.Config.ARGB_8888);
        Bitmap normalBitmap = Bitmap.createBitmap(bmp.getWidth() + 10, bmp.getHeight() + 10, Bitmap.Config.ARGB_8888);
        Paint ptBlur = new Paint();

        ptBlur.setColor(glowClr);
        ptBlur.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.OUTER));

        Canvas normalCanvas = new Canvas(normalBitmap);
        normalCanvas.drawBitmap(bmp, 5.0f, 5.0f, null);
        Canvas glowCanvas = new Canvas(glowBitmap);
        // The alpha mask drawn with an OUTER blur paints only the halo outside the shape's edges,
        // and the original bitmap is then drawn over it.
        glowCanvas.drawBitmap(mask, 5.0f, 5.0f, ptBlur);
        glowCanvas.drawBitmap(bmp, 5.0f, 5.0f, null);

        normalDrawable = new BitmapDrawable(getResources(), normalBitmap);
        glowDrawable = new BitmapDrawable(getResources(), glowBitmap);

        setBackgroundDrawable(normalDrawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(glowDrawable != null && normalDrawable != null) {
            // Any action other than ACTION_UP or ACTION_CANCEL, including down and move, shows the
            // glow. The event still reaches the Button's own handling.
            if ((event.getAction() != MotionEvent.ACTION_UP) && (event.getAction() != MotionEvent.ACTION_CANCEL)) {
                setBackgroundDrawable(this.glowDrawable);
            } else {
                setBackgroundDrawable(this.normalDrawable);
            }
        }

        return super.onTouchEvent(event);
    }
}
