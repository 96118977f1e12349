/*
 * Replaces the grid's touch handling while edit mode is on and the adapter is a
 * BaseDynamicGridAdapter. A press records the cell under the finger; each move into another cell
 * reorders the adapter's items and follows the item to its new cell; lifting or cancelling ends
 * the drag and notifies the drop listener. Outside edit mode the grid behaves as a plain GridView.
 */
package com.ldf.tele7.custom.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid whose cells the user reorders by dragging once edit mode is on: the dragged item moves
 * to the cell under the finger, and lifting the finger reports the drop to the
 * {@link OnDropListener}.
 */
public class DynamicGridView extends GridView {

	public interface OnDropListener {
		void onActionDrop();
	}

	private boolean editMode;
	private boolean wobbleInEditMode = true;
	private int draggedPosition = INVALID_POSITION;
	private OnDropListener onDropListener;

	public DynamicGridView(Context context) {
		super(context);
	}

	public DynamicGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWobbleInEditMode(boolean wobble) {
		wobbleInEditMode = wobble;
	}

	public void setOnDropListener(OnDropListener listener) {
		onDropListener = listener;
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void startEditMode() {
		editMode = true;
		// Starting or stopping edit mode forgets any drag in progress.
		draggedPosition = INVALID_POSITION;
	}

	public void stopEditMode() {
		editMode = false;
		draggedPosition = INVALID_POSITION;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!editMode || !(getAdapter() instanceof BaseDynamicGridAdapter)) {
			return super.onTouchEvent(event);
		}
		// This is INVALID_POSITION when the finger is between or outside the cells.
		int position = pointToPosition((int) event.getX(), (int) event.getY());
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A press off every cell records INVALID_POSITION, so the moves that follow
				// reorder nothing.
				draggedPosition = position;
				return true;
			case MotionEvent.ACTION_MOVE:
				// The item moves one step per cell entered: dragging from 0 over 1 to 2 calls
				// reorderItems(0, 1) and then reorderItems(1, 2).
				if (draggedPosition != INVALID_POSITION && position != INVALID_POSITION && position != draggedPosition) {
					((BaseDynamicGridAdapter<?>) getAdapter()).reorderItems(draggedPosition, position);
					draggedPosition = position;
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				draggedPosition = INVALID_POSITION;
				if (onDropListener != null) {
					// The listener is called on every lift or cancel, even when no item moved.
					onDropListener.onActionDrop();
				}
				return true;
			default:
				// Every event is consumed in edit mode, so the grid neither scrolls nor reports
				// item clicks.
				return true;
		}
	}
}
