/*
 * Binds a tablet list of broadcasts, showing channel logo, title, airtime and genre, and marks one
 * row as selected. Broadcasts airing now also show a current label and a progress bar. The
 * progress value is computed on a background thread and posted back through a Handler. All rows
 * share one click listener from the caller, and setSelection moves the highlight by refreshing the
 * old and the new row.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DiffusionTabletLeftListAdapter extends RecyclerView.Adapter<DiffusionTabletLeftListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Diffusion> mDiffusions;
    private final View.OnClickListener mClickListener;
    /**
     * Created on the thread that builds the adapter, so that thread must have a Looper, and the
     * posted progress updates run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Position of the highlighted row. -1 means that no row is selected.
     */
    private int adapterSelection = -1;

    public DiffusionTabletLeftListAdapter(final Context context, final ArrayList<Diffusion>
            diffusions, final View.OnClickListener clickListener) {
        mContext = context;
        mDiffusions = diffusions;
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.diff_item,
                parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Diffusion diffusion = mDiffusions.get(position);
        // The same caller listener is set on every row, and the adapter passes it no position.
        holder.mContainer.setOnClickListener(mClickListener);
        ImageUtils.setLogo(mContext, holder.mLogo, diffusion.getIdchaine());
        holder.mTitle.setText(diffusion.getTitre());
        holder.mTime.setText(diffusion.getHeureForScreen());
        holder.mType.setText(diffusion.getEmission().getMGenreName());
        if (diffusion.isCurrent()) {
            holder.mProgress.setVisibility(View.VISIBLE);
            holder.mCurrent.setVisibility(View.VISIBLE);
            // Progress is computed off the calling thread, and only the setProgress call is posted
            // back through mHandler to touch the view.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each bind computes and posts its own row's progress.
                    final int progressStatus = Utils.getDiffusionProgress(diffusion);
                    // Update the progress bar
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.mProgress.setProgress(progressStatus);
                        }
                    });
                }
            }).start();
        } else {
            // Both views are hidden for rows that are not current, so a recycled holder does not
            // keep them from an earlier current broadcast.
            holder.mCurrent.setVisibility(View.GONE);
            holder.mProgress.setVisibility(View.GONE);
        }

        // The selected state is set in both branches, so a recycled row loses a stale highlight.
        if (adapterSelection == position) {
            if (holder.mContainer != null) {
                holder.mContainer.setSelected(true);
            }
        } else {
            holder.mContainer.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mDiffusions.size();
    }

    public void setSelection(int position){
        // The old row is rebound first to drop its highlight, then the new one to gain it. For
        // example, moving from 2 to 5 rebinds row 2 unselected and row 5 selected.
        notifyItemChanged(adapterSelection);
        adapterSelection = position;
        notifyItemChanged(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mContainer;
        ImageView mLogo;
        TextView mTitle;
        TextView mCurrent;
        TextView mTime;
        TextView mType;
        ProgressBar mProgress;

        public ViewHolder(View convertView) {
            super(convertView);
            mContainer = (LinearLayout) convertView.findViewById(R.id.diff_item_container);
            mLogo = (ImageView) convertView.findViewById(R.id.diff_logo_channel);
            mTitle = (TextView) convertView.findViewById(R.id.diff_title);
            mCurrent = (TextView) convertView.findViewById(R.id.diff_current);
            mTime = (TextView) convertView.findViewById(R.id.diff_time);
            mType = (TextView) convertView.findViewById(R.id.diff_type);
            mProgress = (ProgressBar) convertView.findViewById(R.id.diff_progress);
        }
    }
}
