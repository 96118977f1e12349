/*
 * Lists broadcasts currently on air. Each row shows the channel logo, times, title, genre,
 * duration, a progress bar with elapsed-time text and a rating icon. All rows measure elapsed time
 * against cal, which is set at construction and renewed only by refreshData, which then redraws
 * every row. forPlayer picks one of two row layouts for the whole adapter.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.EmissionLiveWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChannelListNowLiveAdapter extends BaseAdapter {

    private int width;
    private Context mContext;
    private LayoutInflater inflater;
    private List<Diffusion> mChaines;
    private EmissionLiveWrapper wrapper = null;
    /**
     * cal is the shared "now" for every row. cal2 is scratch space that getView overwrites for
     * each row.
     */
    private Calendar cal, cal2;
    private boolean isForPlayer;
    private final Drawable[] drawables;
    private Bitmap bitmapEnCeMoment;
    private DisplayMetrics metrics;

    public ChannelListNowLiveAdapter(Context context, List<Diffusion> chaines, Boolean forPlayer) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied.
        this.mChaines = chaines;
        mContext = context;
        cal = Calendar.getInstance();
        cal2 = (Calendar) cal.clone();
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        metrics = mContext.getResources().getDisplayMetrics();
        isForPlayer = forPlayer;
        drawables = new Drawable[]{ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_0), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_1), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_2), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_3), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_4)};
    }

    public ArrayList<Integer> getChaines(){
        ArrayList<Integer> chaines = new ArrayList<>();
        for (Diffusion c : mChaines){
            chaines.add(c.getIdchaine());
        }
        return chaines;
    }

    @Override
    public int getCount() {
        return mChaines.size();
    }

    @Override
    public Object getItem(int position) {
        return mChaines.get(position);
    }

    public Diffusion getItemAtPosition(int position) {
        return mChaines.get(position);
    }

    public ArrayList<Integer> getItems() {
        ArrayList<Integer> items = new ArrayList<>();
        for (Diffusion f : mChaines) {
            items.add(f.getIdDiffusion());
        }

        return items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // The layout choice is fixed for the adapter's lifetime, so recycled views always
            // match.
            if (isForPlayer) {
                view = inflater.inflate(R.layout.actu_live_item_player, null);
            } else {
                view = inflater.inflate(R.layout.actu_live_item, null);
            }

            wrapper = new EmissionLiveWrapper(view);
            view.setTag(wrapper);
        } else {
            wrapper = (EmissionLiveWrapper) view.getTag();
        }
        Diffusion diffusion = mChaines.get(position);
        ImageUtils.setLogo(mContext, wrapper.getMChannelView(), diffusion.getIdchaine());

        // Clones the start time so the diffusion's own Calendar is never used as scratch state.
        cal2 = (Calendar) diffusion.getDatediffusion().clone();

        wrapper.getMViewHoraire().setText(diffusion.getHeureForScreen());
        wrapper.getMViewTitre().setText(diffusion.getTitre());
        wrapper.getMViewGenre().setText(diffusion.getEmission().getMGenreName());
        wrapper.getMViewDeb().setText(diffusion.getHeureDiff());
        wrapper.getMViewFin().setText(diffusion.getHeureFinDiff());
        wrapper.getMViewDuree().setText(diffusion.getDureeHeureMin());
        wrapper.getMViewDuree().setTextAppearance(mContext,R.style.BoldItalic);
        if (cal.compareTo(cal2)!=0) {
            // Elapsed minutes, truncated, times 100 divided by the duration. Example: 45 minutes
            // into a 90-minute show gives 45*100/90 = 50.
            int progress = (int) (((cal.getTimeInMillis() - cal2.getTimeInMillis())/60000 * 100 / diffusion.getDuree()));
            wrapper.getMProgress().setProgress(progress);
        } else wrapper.getMProgress().setProgress(0);
        // Elapsed minutes come from dividing seconds, with each time truncated to whole seconds
        // first. Anything under 60, including a negative value before the start, uses the plain
        // "mn" form.
        long duree = (cal.getTimeInMillis()/1000 - cal2.getTimeInMillis()/1000)/60;
        String strDur;
        if (duree>= 60){
            // Minutes are zero-padded, so 125 elapsed minutes gives "2h05mn" and 135 gives
            // "2h15mn".
            strDur = String.format("%dh%smn", duree / 60, String.format("%02d",duree-(duree/60)*60));
        }else strDur = duree + "mn";
        wrapper.getMProgress().setOverlayText(strDur);
        int indice = diffusion.getEmission().getAppreciation();
        // Appreciation values outside 0–4 hide the rating icon.
        if (indice >= 0 && indice < 5) {
            wrapper.getMNote().setImageDrawable(drawables[indice]);
            wrapper.getMNote().setVisibility(View.VISIBLE);
        }else wrapper.getMNote().setVisibility(View.GONE);

        // The logo view's tag holds the row position, so code reading that tag can map it back to
        // the row.
        wrapper.getMChannelView().setTag(Integer.valueOf(position));

        return view;
    }

    /**
     * Progress bars and elapsed text only move forward when this is called. It renews the
     * reference time and rebinds all rows.
     */
    public void refreshData() {
        cal = Calendar.getInstance();
        notifyDataSetChanged();
    }
}
