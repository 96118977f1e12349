/*
 * Lists upcoming diffusions in a RecyclerView inside an AlertDialog, showing each one's channel
 * logo, next-diff title and full date. Tapping a row opens a ProgrammeFragment for that diffusion
 * in the host activity's container, puts it on the back stack and then dismisses the dialog. The
 * context is cast to PagerActivity on click, so it must be one.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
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

public class DialogNextdiffAdapter extends RecyclerView.Adapter<DialogNextdiffAdapter.ViewHolder> {

    private ArrayList<Diffusion> mDiffusions;
    private Context mContext;
    private final AlertDialog mAlerDialog;

    /**
     * The dialog is kept so a row tap can close it. The data list is kept by reference.
     */
    public DialogNextdiffAdapter( Context context, ArrayList<Diffusion>  data, AlertDialog alerDialog) {
        mContext = context;
        mDiffusions = data;
        mAlerDialog = alerDialog;
    }

    @Override
    public int getItemCount() {
        return mDiffusions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Diffusion diffusion = mDiffusions.get(position);
        ImageUtils.setLogo(mContext, viewHolder.mLogo, diffusion.getIdchaine());
        viewHolder.mTitle.setText(diffusion.getSerieNextDiffTitre(mContext));
        viewHolder.mDate.setText(diffusion.getFulldDateString());
        // The listener is set again on every bind, so a recycled holder opens the diffusion it now
        // shows rather than an earlier one.
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is added rather than replaced, so the current screen stays
                // underneath, and back-stack entry lets Back return to it. The dialog is dismissed
                // only after the commit is queued.
                ProgrammeFragment programmeFragment = ProgrammeFragment.newInstance(diffusion.getIdDiffusion(),0, true);
                ((PagerActivity)mContext).getSupportFragmentManager().beginTransaction()
                        .add(R.id.single_fragment_container, programmeFragment , "useless")
                        .addToBackStack(null)
                        .commit();
                mAlerDialog.dismiss();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating with the parent but without attaching applies the RecyclerView's layout
        // params, while leaving the RecyclerView to attach the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.next_diff_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the row's four views once per inflated row, so each bind only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout mContainer;
        TextView mTitle;
        TextView mDate;
        ImageView mLogo;

        public ViewHolder(View v){
            super(v);
            mContainer = v.findViewById(R.id.next_diff_item_container);
            mLogo = v.findViewById(R.id.next_diff_logo_channel);
            mTitle = v.findViewById(R.id.next_diff_title);
            mDate = v.findViewById(R.id.next_diff_date);
        }

    }
}
