// Stand-in for the Wear support library (android.support.wearable, Google Maven only): the watch
// screens' widgets as plain Android views.
// A vertical RecyclerView; a tap on a row goes to the ClickListener with that row's holder.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WearableListView extends RecyclerView {

	private ClickListener clickListener;
	private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();

	public WearableListView(Context context) {
		this(context, null);
	}

	public WearableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context));
		addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) clickListener.onClick((ViewHolder) getChildViewHolder(v));
					}
				});
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				view.setOnClickListener(null);
			}
		});
	}

	/**
	 * This is empty in this stub; in the Wear library, greedy mode keeps touch events for the list
	 * once a drag starts.
	 */
	public void setGreedyTouchMode(boolean greedy) {
	}

	public void setClickListener(ClickListener listener) {
		this.clickListener = listener;
	}

	public void addOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		// Unlike the Wear library, this stub never calls onAbsoluteScrollChange or
		// onCentralPositionChanged.
		for (OnScrollListener listener : scrollListeners) listener.onScroll(dy);
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		for (OnScrollListener listener : scrollListeners) listener.onScrollStateChanged(state);
	}

	public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface ClickListener {
		void onClick(ViewHolder viewHolder);

		void onTopEmptyRegionClick();
	}

	public interface OnScrollListener {
		void onScroll(int scroll);

		void onAbsoluteScrollChange(int scroll);

		void onScrollStateChanged(int scrollState);

		void onCentralPositionChanged(int centralPosition);
	}
}
