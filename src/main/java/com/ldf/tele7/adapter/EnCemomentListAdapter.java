/*
 * Binds a list of Diffusion items into a WearableListView: each row shows the channel's bitmap and
 * the broadcast's title, and carries the channel's canal number as a tag that click handlers read.
 * When a channel has no bitmap yet, binding sends a SEND_GET_IMG message whose payload is the row
 * position and the channel id joined by a colon. For example, row 3 with id "12" sends "3:12".
 * Holders are collected in listHolder as they are bound, and setList swaps the data and redraws
 * all rows.
 */
package com.ldf.tele7.adapter;

import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.dao.Chaine;
import com.ldf.tele7.dao.Diffusion;
import com.ldf.tele7.view.MainActivity;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.SendMessageTask;
import com.ldf.tele7.view.TelecomViewActivity;

import java.util.ArrayList;
import java.util.List;

public class EnCemomentListAdapter extends WearableListView.Adapter {

	private ArrayList<EnCeMomentListHolder> listHolder = new ArrayList<EnCeMomentListHolder>();

	private List<Diffusion> list;

	private LayoutInflater mInflater;
	private TelecomViewActivity activity;

	/**
	 * Element de la liste.
	 *
	 */
	public class EnCeMomentListHolder extends
			WearableListView.ViewHolder {

		private ImageView image;
		private TextView nom;
		/**
		 * The canal number as a String, or null when the diffusion has no channel;
		 * EnCeMomentFragment.onClick sends nothing for a null tag.
		 */
		private Object tag;

		public EnCeMomentListHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView
					.findViewById(R.id.item_fragment_listchaine_imageChaine);
			nom = (TextView) itemView
					.findViewById(R.id.item_fragment_listchaine_nomChaine);
		}

		public ImageView getImage() {
			return image;
		}

		public TextView getText() {
			return nom;
		}

		public void setTag(Object tag) {
			this.tag = tag;
		}

		public Object getTag() {
			return this.tag;
		}

	}

	public EnCemomentListAdapter(List<Diffusion> list,
			TelecomViewActivity de) {
		this.list = list;
		mInflater = LayoutInflater.from(de);
		this.activity = de;
	}

	@Override
	public WearableListView.ViewHolder onCreateViewHolder(ViewGroup v, int i) {
		return new EnCeMomentListHolder(mInflater.inflate(
				R.layout.item_fragment_listchaine, null));
	}

	@Override
	public void onBindViewHolder(WearableListView.ViewHolder v, int i) {
		Diffusion diffusion = this.list.get(i);
		// Each holder is recorded once, on its first bind, so getHolders() has no duplicates.
		if (!listHolder.contains(v)) {
			listHolder.add((EnCeMomentListHolder) v);
		}

		Chaine chaine = diffusion.getChaine();
		if (chaine != null) {
			((EnCeMomentListHolder) v).getImage().setImageBitmap(
					chaine.getDraw());
			// The bitmap is set even when null, so a recycled holder loses the previous row's
			// image before the request goes out.
			if (chaine.getDraw() == null) {
				new SendMessageTask(this.activity.getGoogleApiClient(),
						this.activity).sendMessage(MainActivity.SEND_GET_IMG,
						i + ":" + chaine.getId());
			}
			((EnCeMomentListHolder) v).setTag(String.valueOf(chaine.getCanalchaine()));
		} else {
			((EnCeMomentListHolder) v).setTag(null);
		}
		((EnCeMomentListHolder) v).getText().setText(diffusion.getTitre());
	}

	public ArrayList<EnCeMomentListHolder> getHolders() {
		return listHolder;
	}

	@Override
	public int getItemCount() {
		return this.list.size();
	}

	/**
	 * Keeps the given list reference without copying it; getItemCount follows the new list's size
	 * after the redraw.
	 */
	public void setList(List<Diffusion> listDiffusion) {
		this.list = listDiffusion;
		notifyDataSetChanged();
	}
}
