/*
 * Lists the broadcasts of a programme inside an alert dialog, and a tap opens the chosen one and
 * closes the dialog. Each row shows a channel logo and the full date text of a Diffusion. The
 * click handler either stacks a ProgrammeFragment in the current PagerActivity or, from any other
 * context, launches PagerActivity with a one-item list. The list and the dialog are handed in at
 * construction and are used as given.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.ProgrammeFragment;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DialogRediffAdapter extends RecyclerView.Adapter<DialogRediffAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Diffusion> mDiffusions;
    /**
     * The dialog that hosts this list. Every row click dismisses it after starting the navigation.
     */
    private final AlertDialog mAlerDialog;

    public DialogRediffAdapter(final Context context, final ArrayList<Diffusion> diffusions, final
                               AlertDialog alertDialog) {
        mContext = context;
        mDiffusions = diffusions;
        mAlerDialog = alertDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rediff_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This is captured as final, so the listener created in this bind opens this row's
        // broadcast. A later rebind installs a new listener.
        final Diffusion diffusion = mDiffusions.get(position);
        ImageUtils.setLogo(mContext, holder.mLogo, diffusion.getIdchaine());
        holder.mTitle.setText(diffusion.getFulldDateString());
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgrammeFragment programmeFragment = ProgrammeFragment.newInstance(diffusion.getIdDiffusion(), 0, true);
                // Inside a PagerActivity, the fragment is added over the single fragment container
                // and pushed on the back stack, so Back returns to the screen below.
                if(mContext instanceof PagerActivity){
                    ((PagerActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .add(R.id.single_fragment_container, programmeFragment, "useless")
                            .addToBackStack(null)
                            .commit();
                }
                else{
                    // From any other context, a new PagerActivity gets a list holding only this
                    // broadcast, plus its id, through the extras.
                    ArrayList<Diffusion> diffusions = new ArrayList<>();
                    diffusions.add(diffusion);
                    Intent pagerActivity = new Intent(mContext, PagerActivity.class);
                    pagerActivity.putParcelableArrayListExtra("listDiffusion", diffusions);
                    pagerActivity.putExtra("idDiffusion", diffusion.getIdDiffusion());
                    mContext.startActivity(pagerActivity);
                }
                // Runs in both branches, after the transaction is committed or the activity is
                // started.
                mAlerDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in, so changes to that list show only after a notify
        // call.
        return mDiffusions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mContainer;
        ImageView mLogo;
        TextView mTitle;

        public ViewHolder(View convertView) {
            super(convertView);
            mContainer = (LinearLayout) convertView.findViewById(R.id.rediff_item_container);
            mLogo = (ImageView) convertView.findViewById(R.id.rediff_logo_channel);
            mTitle = (TextView) convertView.findViewById(R.id.title);
        }
    }
}
