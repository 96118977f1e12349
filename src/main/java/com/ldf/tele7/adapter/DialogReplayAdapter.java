/*
 * Lists replay items inside an alert dialog as cards with a thumbnail, a title and a subtitle, and
 * opens the replay show screen for the tapped item. The displayed texts come from the program
 * subtitle when it splits into at least three dash-separated parts, and otherwise from the program
 * title and subtitle as given. A tap starts ActivityReplayShow with the show's encoding name and
 * program title as extras, then dismisses the dialog.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.Replay;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DialogReplayAdapter extends RecyclerView.Adapter<DialogReplayAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Replay> mReplays;
    private final AlertDialog mAlerDialog;

    public DialogReplayAdapter(final Context context, final ArrayList<Replay> replays, final
                               AlertDialog alertDialog) {
        mContext = context;
        mReplays = replays;
        mAlerDialog = alertDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .replay_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Replay replay = mReplays.get(position);
        ImageUtils.loadCallBackImage(mContext, holder.mImage, replay.getThumbnails().getM());
        // program_subtitle must be non-null, since split is called on it below.
        String program_subtitle = replay.getProgram_subtitle();
        String title;
        String subtitle;
        // The subtitle is split on "-". With three or more parts, the second and third become
        // title and subtitle, each with its first letter upper-cased, and any further parts are
        // dropped. For example, "x-news-today" gives "News" and "Today". An empty part is shown
        // as empty.
        String[] parts = program_subtitle.split("-");
        // One or two parts fall back to the raw program title and subtitle, unchanged. For
        // example, "News" or "News-Today" are shown as they come.
        if (parts.length <= 2) {
            title = replay.getProgram_title();
            subtitle = replay.getProgram_subtitle();
        } else {
            // The isEmpty check keeps substring(0, 1) from throwing
            // StringIndexOutOfBoundsException on an empty part.
            title = parts[1].isEmpty() ? parts[1]
                    : parts[1].substring(0, 1).toUpperCase() + parts[1].substring(1);
            subtitle = parts[2].isEmpty() ? parts[2]
                    : parts[2].substring(0, 1).toUpperCase() + parts[2].substring(1);
        }
        holder.mTitle.setText(title);
        holder.mSubTitle.setText(subtitle);
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explicit PagerActivity cast means a context of any other type fails with a
                // ClassCastException when a row is tapped.
                final Intent intent = new Intent((PagerActivity) mContext, ActivityReplayShow
                        .class);
                // ActivityReplayShow receives the show's encoding name under "idShow" and the
                // program title under "nomShow". This holds even when the row displayed a title
                // taken from the subtitle.
                intent.putExtra("idShow", replay.getShow_encoding_name());
                intent.putExtra("nomShow", replay.getProgram_title());
                mContext.startActivity(intent);
                // The dialog is dismissed only after startActivity has been called.
                mAlerDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mReplays.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView mContainer;
        ImageView mImage;
        TextView mTitle;
        TextView mSubTitle;

        public ViewHolder(View convertView) {
            super(convertView);
            mContainer = (CardView) convertView.findViewById(R.id.replay_item_container);
            mImage = (ImageView) convertView.findViewById(R.id.photo);
            mTitle = (TextView) convertView.findViewById(R.id.title);
            mSubTitle = (TextView) convertView.findViewById(R.id.info_sub_title);
        }
    }
}
