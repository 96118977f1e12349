/*
 * Wraps another RecyclerView adapter and appends one extra footer row that is used to request more
 * items. Positions before the footer are handed to the wrapped adapter, with their view types
 * shifted up by one so that type 0 stays free for the footer. Binding the footer while more items
 * are wanted and no request is pending sets isLoading and calls the refresher with the current
 * item count; setError and setLoaderNeeded clear that flag and redraw. Attach, detach and recycle
 * callbacks go to the wrapped adapter for every holder except the footer's.
 */
package com.ldf.tele7.custom;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class EndlessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved footer type. Wrapped types are reported as their own value plus one, so a wrapped
     * type 0 becomes 1.
     */
    private static final int TYPE_MORE = 0;

    private Activity mActivity;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    private EndlessAdapterRefresher mRefresher;

    /**
     * Set when a page request starts and cleared only by setError or setLoaderNeeded, so a rebind
     * of the footer cannot fire a second request.
     */
    private boolean isLoading;

    private boolean isError;

    private LayoutInflater mInflater;

    private boolean isLoaderNeeded;

    private static final String TAG = "EndlessAdapter";

    public EndlessAdapter(Activity activity, GenericRecyclerAdapter adapter, EndlessAdapterRefresher refresher, boolean loaderNeeded) {
        mActivity = activity;
        mRefresher = refresher;
        mAdapter = adapter;
        isLoading = false;
        mInflater = LayoutInflater.from(mActivity);
        isLoaderNeeded = loaderNeeded;
        // The stable ids are simply positions; see getItemId.
        setHasStableIds(true);
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    public int getItemCount() {
        // One more than the wrapped count, to make room for the footer. With 10 wrapped items,
        // positions 0 to 9 are content and position 10 is the footer.
        return mAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_MORE;
        } else {
            // For example, a wrapped type 2 at position 3 is reported as 3, and onCreateViewHolder
            // subtracts one to pass 2 back.
            return mAdapter.getItemViewType(position) + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        // Content rows bind through the wrapped adapter with the same position, because the footer
        // is last and shifts nothing before it.
        if (itemViewType != TYPE_MORE) {
            mAdapter.onBindViewHolder(holder, position);
        } else if (isLoading || isError) {
            ((ViewHolderProgress) holder).mView.setVisibility(View.GONE);
        } else if (isLoaderNeeded) {
            // The flag is set before calling the refresher, so any rebind during the request hides
            // the footer instead of calling again. The refresher receives the wrapped item count,
            // for example 10.
            isLoading = true;
            if (mRefresher != null) {
                mRefresher.onRefresh(mAdapter.getItemCount());
            }
            ((ViewHolderProgress) holder).mView.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolderProgress) holder).mView.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_MORE) {
            return new ViewHolderProgress(LayoutInflater.from(mActivity).inflate(R.layout.replay_offset, parent, false));
        }
        return mAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The footer holder was not created by the wrapped adapter, so it is kept away from that
        // adapter's callbacks.
        if (!(holder instanceof ViewHolderProgress)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolderProgress)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolderProgress)) {
            mAdapter.onViewRecycled(holder);
        }
        super.onViewRecycled(holder);
    }

    public void setError() {

        // Acts only while a request is pending. The footer is hidden for three seconds; then
        // isError is reset and a redraw lets the footer request again.
        if (isLoading) {
            isError = true;
            isLoading = false;

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            isError = false;
                            notifyDataSetChanged();
                        }
                    },
                    3000);

            notifyDataSetChanged();
        }
    }


    public void setLoaderNeeded(boolean loaderNeeded) {
        // Resetting isLoading lets the next footer bind start a new request when loaderNeeded is
        // true.
        isLoaderNeeded = loaderNeeded;
        isLoading = false;
        notifyDataSetChanged();
    }

    public static class GenericViewHolder extends RecyclerView.ViewHolder {
        public GenericViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface EndlessAdapterRefresher {
        public void onRefresh(int nbItems);
    }

    public static class ViewHolderProgress
            extends GenericViewHolder {
        public final View mView;

        public final View loadView;

        public ViewHolderProgress(View view) {
            super(view);
            this.mView = view;
            this.loadView = this.mView.findViewById(R.id.plusLoading);
        }

    }
}
