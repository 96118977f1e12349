/*
 * Shows the programmes of one channel as cards from samechannel_item, each with its hour, title,
 * genre and channel logo. A card for a programme airing now also shows a label and a progress bar;
 * the progress is computed on a background thread and posted back through mHandler. The card whose
 * id equals mCurrentIdDiffusion gets a red stroke, and tapping it shakes mViewToAnimate. Tapping
 * any other card opens that programme, either as a fragment inside PagerActivity or by starting
 * PagerActivity.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.ProgrammeFragment;
import com.ldf.tele7.view.R;

import java.util.ArrayList;
import java.util.List;

public class SameChannelAdapter extends RecyclerView.Adapter<SameChannelAdapter.ViewHolder> {

	private static final String TAG = "SameChannelAdapter";
	private final int mCurrentIdDiffusion;
	private final View mViewToAnimate;
	private final List<Diffusion> mDiffusions;
	private final Context mContext;
	private final LayoutInflater mLayoutInflater;
	/**
	 * A Handler built with no arguments posts to the looper of the thread that built it, so the
	 * adapter has to be created on the main thread for progress updates to reach the views safely.
	 */
	private Handler mHandler = new Handler();

	public SameChannelAdapter(Context context, List<Diffusion> diffusions, int currentIdDiffusion, View viewToAnimate) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mDiffusions = diffusions;
		mCurrentIdDiffusion = currentIdDiffusion;
		mViewToAnimate = viewToAnimate;
	}

	@Override
	public int getItemCount() {
		return mDiffusions.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The listener is set again on every bind, so a recycled holder always opens the diffusion
		// it now shows.
		final Diffusion diffusion = mDiffusions.get(position);
		holder.mGlobalContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "refresh: current diffusion --> " + diffusion.getIdDiffusion());
				Log.d(TAG, "refresh: fragment diffusion --> " + mCurrentIdDiffusion);
				// Tapping the programme already on screen (for example id 42 while
				// mCurrentIdDiffusion is 42) only gives visual feedback, so the same page is not
				// opened twice.
				if (diffusion.getIdDiffusion() == mCurrentIdDiffusion) {
					// On fait vibrer léger
					Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
					mViewToAnimate.startAnimation(shake);
				} else {
					// Inside PagerActivity the new programme is stacked on
					// single_fragment_container with addToBackStack, so Back returns to the
					// current one; from any other context a new activity is started.
					if (mContext instanceof PagerActivity) {
						ProgrammeFragment chaineFragment = ProgrammeFragment.newInstance(diffusion.getIdDiffusion(), 0, true);
						((PagerActivity) mContext).getSupportFragmentManager()
								.beginTransaction()
								.add(R.id.single_fragment_container, chaineFragment, "useless")
								.addToBackStack(null)
								.commit();
					} else {
						// PagerActivity receives a one-element list under "listDiffusion" and the
						// selected id under "idDiffusion".
						ArrayList<Diffusion> list = new ArrayList<>();
						list.add(diffusion);
						Intent pagerIntent = new Intent(mContext, PagerActivity.class);
						pagerIntent.putParcelableArrayListExtra("listDiffusion", list);
						pagerIntent.putExtra("idDiffusion", diffusion.getIdDiffusion());
						mContext.startActivity(pagerIntent);
					}
				}
			}
		});

		holder.mHour.setText(diffusion.getHeureForScreen());
		holder.mTitle.setText(diffusion.getTitre());

		// Both branches set visibility explicitly, because a recycled holder may still show the
		// label and bar from an earlier live item.
		if (diffusion.isCurrent()) {
			holder.mCurrent.setVisibility(View.VISIBLE);
			holder.mProgressBar.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The progress is computed off the main thread, and only the setProgress call
					// is posted back, since views may be touched only on the main thread.
					final int progress = Utils.getDiffusionProgress(diffusion);

					mHandler.post(new Runnable() {
						@Override
						public void run() {
							holder.mProgressBar.setProgress(progress);
						}
					});
				}
			}).start();
		} else {
			holder.mCurrent.setVisibility(View.GONE);
			holder.mProgressBar.setVisibility(View.GONE);
		}
		holder.mType.setText(diffusion.getEmission().getMGenreName());
		ImageUtils.setLogo(mContext, holder.mLogoChannel, diffusion.getIdchaine());

		// The red stroke marks the programme the hosting screen is showing, using the same id test
		// as the click handler.
		if (mCurrentIdDiffusion == diffusion.getIdDiffusion()) {
			holder.mRedStroke.setVisibility(View.VISIBLE);
		} else {
			holder.mRedStroke.setVisibility(View.GONE);
		}


	}

	@Override
	public SameChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with attachToRoot false lets the parent's layout params apply while leaving
		// attachment to RecyclerView.
		View itemView = mLayoutInflater.inflate(R.layout.samechannel_item, parent, false);
		return new ViewHolder(itemView);
	}

	/**
	 * Looks up every child view once per inflated item, so binding only sets values on the cached
	 * references.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView mHour;
		private TextView mTitle;
		private TextView mCurrent;
		private TextView mType;
		private ProgressBar mProgressBar;
		private ImageView mLogoChannel;
		private View mRedStroke;
		private CardView mGlobalContainer;

		public ViewHolder(View itemView) {
			super(itemView);
			mGlobalContainer = (CardView) itemView.findViewById(R.id.samechannel_item_container);

			mRedStroke = itemView.findViewById(R.id.red_stroke);
			mHour = (TextView) itemView.findViewById(R.id.hour);
			mTitle = (TextView) itemView.findViewById(R.id.title);
			mCurrent = (TextView) itemView.findViewById(R.id.en_ce_moment);
			mType = (TextView) itemView.findViewById(R.id.samechannel_type);
			mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress);
			mLogoChannel = (ImageView) itemView.findViewById(R.id.logo_channel);
		}
	}
}
