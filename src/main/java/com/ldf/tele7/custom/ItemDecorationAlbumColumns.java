/*
 * Computes per-item offsets for a RecyclerView grid with mGridSize columns: no top gap on the
 * first row, and mSizeGridSpacingPx above later rows. Horizontal insets depend on the column.
 * mNeedLeftSpacing carries state from one call to the next, so the results assume items are
 * measured in adapter order, row by row.
 */
package com.ldf.tele7.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Used for calculating item offsets, ie padding in a RecyclerView.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    /**
     * Set by a left-column item so the next item takes the narrower left inset.
     */
    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float widthDivider = mGridSize;
        float width = parent.getWidth();
        width = width - (mSizeGridSpacingPx * (widthDivider - 1));
        width = width / widthDivider;
        
        // Part of each equal share taken up by the gaps. For example, with width 1000, 3 columns
        // and 30 px spacing, width is (1000-60)/3 = 313.3, so cellWidth = 333-313 = 20.
        int cellWidth = parent.getWidth() / mGridSize - (int) width;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (position < mGridSize) { // top edge
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        } 
        // With the example numbers, the left item gets right 20, the right item gets left 20, and
        // the middle item gets 10 on each side (30-20). Every cell therefore loses 20 px.
        if (position % mGridSize == 0) { // item in left 
            outRect.left = 0;
            outRect.right = cellWidth;
            mNeedLeftSpacing = true;
        } else if ((position + 1) % mGridSize == 0) {//right edge
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = cellWidth;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - cellWidth;

            if ((position + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - cellWidth;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if (((position + 2) % mGridSize) == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - cellWidth;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        outRect.bottom = 0;
    }
}
