/*
 * Shows the other trailers of one Diffusion in a RecyclerView. Each item is bound to the trailer
 * at its position in getOthersBandeAnnonce and shows its name and image; tapping the image opens
 * PlayerVideoActivity. The launch path checks connectivity, records an analytics event, then
 * builds the intent from the trailer at that position and from the diffusion's own identifiers.
 * The list is read from the diffusion on every call, so the item count and the bindings follow
 * whatever the diffusion returns at that moment.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.NetworkUtils;
import com.ldf.tele7.view.PlayerVideoActivity;
import com.ldf.tele7.view.R;

public class BandeAnnonceAdapter extends RecyclerView.Adapter<BandeAnnonceAdapter.ViewHolder> {

    private final Context mContext;
    private final Diffusion mDiffusion;

    public BandeAnnonceAdapter(Context context, Diffusion diffusion) {
        mContext = context;
        mDiffusion = diffusion;
    }

    /**
     * The only shown caller passes mDiffusion, so diffusion and mDiffusion refer to the same
     * object here. When offline, only a long toast is shown; neither the event nor the activity
     * start happens.
     */
    private void launchVideo(Diffusion diffusion, int position) {

        if (!NetworkUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.alert_no_network, Toast.LENGTH_LONG).show();
            return;
        }

        TagHelper.getInstance(mContext).pushEvent("Emission",String.valueOf(diffusion.getIdchaine()),
                String.valueOf(diffusion.getIdEmission()),String.valueOf(diffusion.getIdDiffusion()),null,null,null,
                diffusion.getEmission().getMGenreName(),"lecture_bande_annonce");

        Intent intent = new Intent(mContext, PlayerVideoActivity.class);

        // The video data comes from the trailer at this position, and so does dailymotionId below.
        intent.putExtra("woozaData", mDiffusion.getOthersBandeAnnonce().get(position).getWoozaData());
        intent.putExtra("videoId", mDiffusion.getOthersBandeAnnonce().get(position).getVideoId());
        intent.putExtra("type", "BandeAnnonce");

        intent.putExtra("title", String.valueOf(diffusion.getTitre()));
        // The icon extra is the emission photo URL resized to 200 by 160 through DataManager.
        intent.putExtra("icon", String.valueOf(DataManager.getInstance(mContext).getResizeURLEmission(
                diffusion.getEmission().getPhoto(),200,160)));

        intent.putExtra("idDiffusion", String.valueOf(diffusion.getIdDiffusion()));
        intent.putExtra("idEmission", String.valueOf(diffusion.getIdEmission()));
        intent.putExtra("idChaine", String.valueOf(diffusion.getIdchaine()));
        intent.putExtra("readFrom", "Programme_TV");

        intent.putExtra("dailymotionId",mDiffusion.getOthersBandeAnnonce().get(position).getDailymotionMediaId());

        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The item count equals the size of the trailer list, so it matches the range that
        // onBindViewHolder and launchVideo index into.
        return mDiffusion.getOthersBandeAnnonce().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            /*Set text title*/
        holder.mTitle.setText(mDiffusion.getOthersBandeAnnonce().get(position).getName());

            /*Set image*/
        ImageUtils.loadCallBackImage(mContext, holder.mImage,
                mDiffusion.getOthersBandeAnnonce().get(position).getImageBAUrl(), R.drawable.placeholder_288);

        // The listener captures the position at bind time, and a new listener replaces it each
        // time the holder is rebound to another position.
        holder.mImage.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                launchVideo(mDiffusion, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached to it, so the RecyclerView can
        // attach it later with the parent's layout parameters applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView  mImage;
        private TextView   mTitle;

        ViewHolder(View v) {
            super(v);
            mImage = (ImageView) v.findViewById(R.id.image_video);
            mTitle = (TextView) v.findViewById(R.id.video_title);
        }
    }
}
