/*
 * A horizontal scroll view that snaps to one of four positions: index 0 is the closed position,
 * and indexes 1 to 3 are panes laid out in its container, the first child LinearLayout. When the
 * view is not being dragged, touches left of a band near the right edge go to the
 * GlobalTele7XLargeDrawer singleton. Other touches go to a fling detector first. A release without
 * a fling snaps to the nearest pane. setOngletSelected notifies the OnOpenListener, scrolls, and
 * marks the matching tab view as selected. Touch handling starts only after initBlankSize, and
 * every layout pass re-applies the stored selection.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

public class HorizontalPaneScrollView extends HorizontalScrollView{


	/**
	 * setOngletSelected fires onOpenFromClose when moving from index 0 to another index. It fires
	 * onClose every time 0 is selected, including re-selecting 0, which happens on each layout
	 * pass while closed.
	 */
	public interface OnOpenListener  {
		public void onOpenFromClose(int onglet);	// Ouverture fermeture
		public void onClose(); // Fermeture
	}

	// Préférence
	private static final int SWIPE_MIN_DISTANCE = 5;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;

	// Gesture
	private boolean isDraging = false;
	private GestureDetector mGestureDetector;
	/**
	 * Set by initBlankSize and combined with scrollX to locate the right-edge touch band.
	 */
	private int width;

	// OnOpenListener
	private OnOpenListener onOpenListener;

	/**
	 * Static, so every instance shares one selected index; 0 is the closed position.
	 */
	private static int ongletSelected = 0; // Défini par l'ongle sélectionné

	public HorizontalPaneScrollView(Context context) {
		super(context, null);
	}

	public HorizontalPaneScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalPaneScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Showing is immediate. Hiding is posted 300 ms later on a Handler bound to the calling
	 * thread's looper, and any exception during the delayed lookup is ignored.
	 */
	private void showOpenBackgroundBottom(boolean show) {
		if (!show) {
			new Handler() {
				public void dispatchMessage(Message msg) {

					try {
						getContainer().findViewById(R.id.openBottomBackground).setVisibility(View.INVISIBLE);
					} catch (Exception e) {
					}

				};

			}.sendEmptyMessageDelayed(0, 300);

		} else {
			getContainer().findViewById(R.id.openBottomBackground).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Child 0 is a blank spacer, and children 1 to 3 are panes whose measured widths set the snap
	 * offsets. Child 1 also holds the onglet1 to onglet3 tab views.
	 */
	public LinearLayout getContainer(){
		return (LinearLayout)getChildAt(0);
	}

	public int getOngletSelected() {
		return ongletSelected;
	}

	/**
	 * Préparation de la taille de des écrans en fonction de la largeur passée
	 */
	public void initBlankSize(int width){
		this.width = width;
		// Sizes the blank spacer to the given width minus 20dp, with parent height.
		getContainer()
				.getChildAt(0)
				.setLayoutParams(
						new LinearLayout.LayoutParams(width - DataManager.convertDipToPixel(20),
								LinearLayout.LayoutParams.MATCH_PARENT));
		initTouchListener();
	}

	/**
	 * Gestion du toucher
	 */
	public void initTouchListener() {


		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// When idle, a touch whose view x is below width - scrollX - 30dp goes to the
				// drawer and is consumed. For example, with width 800, scrollX 200 and 30dp = 60
				// px, any x below 540 is forwarded. With no drawer instance, the touch falls
				// through.
				if(!isDraging && width - getScrollX() - DataManager.convertDipToPixel(30) >event.getX()){
					if (GlobalTele7XLargeDrawer.getInstance()!=null) {
						GlobalTele7XLargeDrawer.getInstance().dispatchForTouchLayout(event);
						return true;
					}
				}
				

				// A handled fling has already called setOngletSelected.
				if (mGestureDetector.onTouchEvent(event)) {
					isDraging = false;
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_CANCEL) {
					// On release or cancel without a fling, the view snaps using half-pane
					// thresholds. With sa=400, sx=600 and so=600, a scrollX of 150 gives 0, 500
					// gives 1 (below 700), 1100 gives 2 (below 1300), and 1400 gives 3.
					int sa = getContainer().getChildAt(1).getMeasuredWidth()
							- DataManager.convertDipToPixel(20);

					int sx = getContainer().getChildAt(2).getMeasuredWidth();

					int so = getContainer().getChildAt(3).getMeasuredWidth();

					if (getScrollX() < (0.5 * sa)) {
						isDraging = false;
						setOngletSelected(0);
						return true;
					} else if (getScrollX() < (sa + (0.5 * sx))) {
						isDraging = false;
						setOngletSelected(1);
						return true;
					} else if (getScrollX() < (sa + sx + (0.5 * so))) {
						isDraging = false;
						setOngletSelected(2);
						return true;
					} else {
						isDraging = false;
						setOngletSelected(3);
						return true;
					}
				}
				// For down and move events, returning false lets HorizontalScrollView scroll the
				// content itself.
				showOpenBackgroundBottom(true);
				isDraging = true;
				return false;
			}
		});
		mGestureDetector = new GestureDetector(new MyGestureDetector());
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			try {
				int sa = getContainer().getChildAt(1).getMeasuredWidth()
						- DataManager.convertDipToPixel(20);
				int sx = getContainer().getChildAt(2).getMeasuredWidth();
				int so = getContainer().getChildAt(3).getMeasuredWidth();
				// right to left swipe .. go to next page
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					if (getScrollX() < (sa + (0.1 * sx))) {
						setOngletSelected(1);
						return true;
					} else if (getScrollX() < (sa + sx + (0.1 * so))) {
						setOngletSelected(2);
						return true;
					} else {
						setOngletSelected(3);
						return true;
					}
					// left to right swipe .. go to prev page
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (getScrollX() < sa) {
						setOngletSelected(0);
						return true;
					} else if (getScrollX() < (sa + (0.9 * sx))) {
						setOngletSelected(1);
						return true;
					} else if (getScrollX() < (sa + sx + (0.9 * so))) {
						setOngletSelected(2);
						return true;
					} else {
						setOngletSelected(3);
						return true;
					}
				}

			} catch (Exception e) {
				Log.e("Fling", "There was an error processing the Fling event:" + e.getMessage());

			}
			return false;

		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		
		// Re-scrolls without animation once the children have measured widths. This also fires the
		// listener again.
		setOngletSelected(ongletSelected, true);
	}

	public void setOnOpenListener(OnOpenListener onOpenListener) {
		this.onOpenListener = onOpenListener;
	}

	public synchronized  void setOngletSelected(int ongletSelected){
		setOngletSelected(ongletSelected, false);
	}

	/**
	 * 
	 * Selectionne un element du menu.
	 * 
	 * @param ongletSelected
	 *                l'onglet, de 0 à 3
	 */
	public synchronized void setOngletSelected(int ongletSelected, boolean forceTotally) {

		// The listener sees the previous static index before it is overwritten.
		if (onOpenListener != null) {
			if(HorizontalPaneScrollView.ongletSelected == 0 && ongletSelected != 0 ){
				onOpenListener.onOpenFromClose(ongletSelected);
			}else if (ongletSelected == 0){
				onOpenListener.onClose();
			}
		}
		
		HorizontalPaneScrollView.ongletSelected = ongletSelected;
		// Scroll targets: 0 goes to a fixed 100dp, 1 to sa (child 1 width minus 20dp), 2 to sa+sx,
		// and 3 to sa+sx+so. An index outside 0 to 3 is stored but causes no scroll.
		int sa = getContainer().getChildAt(1).getMeasuredWidth() - DataManager.convertDipToPixel(20);
		int sx = getContainer().getChildAt(2).getMeasuredWidth();
		int so = getContainer().getChildAt(3).getMeasuredWidth();

		switch (ongletSelected) {
		case 0:

			// forceTotally jumps with scrollTo, and otherwise smoothScrollTo animates.
			if (forceTotally && ongletSelected == ongletSelected) {
				scrollTo(DataManager.convertDipToPixel(100), 0);
			} else {
				smoothScrollTo(DataManager.convertDipToPixel(100), 0);
			}
			// Index 0 deselects every tab, and index n selects only onglet n.
			getContainer().getChildAt(1).findViewById(R.id.onglet1).setSelected(false);
			getContainer().getChildAt(1).findViewById(R.id.onglet2).setSelected(false);
			getContainer().getChildAt(1).findViewById(R.id.onglet3).setSelected(false);
			showOpenBackgroundBottom(true);
			break;
		case 1:
			if (forceTotally && ongletSelected == ongletSelected) {
				scrollTo(sa, 0);
			} else {
				smoothScrollTo(sa, 0);
			}
			getContainer().getChildAt(1).findViewById(R.id.onglet1).setSelected(true);
			getContainer().getChildAt(1).findViewById(R.id.onglet2).setSelected(false);
			getContainer().getChildAt(1).findViewById(R.id.onglet3).setSelected(false);
			showOpenBackgroundBottom(true);
			break;
		case 2:
			if (forceTotally && ongletSelected == ongletSelected) {
				scrollTo(sa + sx, 0);
			} else {
				smoothScrollTo(sa + sx, 0);
			}
			getContainer().getChildAt(1).findViewById(R.id.onglet1).setSelected(false);
			getContainer().getChildAt(1).findViewById(R.id.onglet2).setSelected(true);
			getContainer().getChildAt(1).findViewById(R.id.onglet3).setSelected(false);
			showOpenBackgroundBottom(true);
			break;
		case 3:
			if (forceTotally && ongletSelected == ongletSelected) {
				scrollTo(sa + sx + so, 0);
			} else {
				smoothScrollTo(sa + sx + so, 0);
			}
			getContainer().getChildAt(1).findViewById(R.id.onglet1).setSelected(false);
			getContainer().getChildAt(1).findViewById(R.id.onglet2).setSelected(false);
			getContainer().getChildAt(1).findViewById(R.id.onglet3).setSelected(true);
			showOpenBackgroundBottom(true);

			break;
		}



	}
}
