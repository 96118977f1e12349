/*
 * Draws a divider drawable on the RecyclerView canvas for every visible child. The divider goes
 * under the child, along its left edge, or both, depending on the orientation given at
 * construction. The drawable comes from the theme's list divider attribute or from a drawable
 * resource. Each child's divider position is worked out again on every onDraw pass.
 */
package com.ldf.tele7.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public enum Orientation{HORIZONTAL, BOTH, VERTICAL};

    /**
     * Holds one attribute, so the theme's divider is read at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private Orientation orientation;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context, Orientation orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read out of it.
        styledAttributes.recycle();
        this.orientation = orientation;
    }

    public DividerItemDecoration(Context context, Orientation orientation, int resId) {
        mDivider =ContextCompat.getDrawable(context, resId);
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Padding is excluded: horizontal rules span left to right, and vertical strips span top
        // to bottom.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if(orientation==Orientation.VERTICAL || orientation==Orientation.BOTH) {
                // The rule starts just below the child's bottom margin; e.g. a child bottom of
                // 200, a margin of 4 and a 2px divider give bounds 204 to 206.
                int topBot = child.getBottom() + params.bottomMargin;
                int bottomBot = topBot + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, topBot, right, bottomBot);
                mDivider.draw(c);
            }

            if(orientation==Orientation.HORIZONTAL || orientation==Orientation.BOTH) {

                // The strip starts at the child's left edge plus its left margin.
                int leftLef = child.getLeft() + params.leftMargin;
                int leftRig = leftLef + mDivider.getIntrinsicHeight();
                mDivider.setBounds(leftLef, top, leftRig, bottom);
                mDivider.draw(c);
            }
        }
    }
}
