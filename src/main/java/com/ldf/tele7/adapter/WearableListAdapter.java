/*
 * Binds the channel list into a WearableListView row by row. Each row shows the channel bitmap and
 * title and carries the canal number as a String tag, which ListChaineFragment turns into a
 * command on click. A channel without a bitmap triggers a SEND_GET_IMG message of the form
 * "position:id", for example "0:7" for the first row and channel id "7". Each bound holder is kept
 * once in listHolder and is exposed through getHolders.
 */
package com.ldf.tele7.adapter;

import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.dao.Chaine;
import com.ldf.tele7.view.MainActivity;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.SendMessageTask;
import com.ldf.tele7.view.TelecomViewActivity;

import java.util.ArrayList;
import java.util.List;

public class WearableListAdapter extends WearableListView.Adapter {

	private ArrayList<WearableListHolder> listHolder = new ArrayList<WearableListHolder>();

	private List<Chaine> list;

	private LayoutInflater mInflater;
	private TelecomViewActivity activity;

	/**
	 * Element de la liste.
	 *
	 */
	public class WearableListHolder extends
			WearableListView.ViewHolder {

		private ImageView image;
		private TextView nom;
		private Object tag;

		public WearableListHolder(View itemView) {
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

	/**
	 * The list is kept by reference, so the item count and rows follow whatever the caller later
	 * puts in it.
	 */
	public WearableListAdapter(List<Chaine> list,
			TelecomViewActivity listChaineFragment) {
		this.list = list;
		mInflater = LayoutInflater.from(listChaineFragment);
		this.activity = listChaineFragment;
	}

	@Override
	public WearableListView.ViewHolder onCreateViewHolder(ViewGroup v, int i) {
		return new WearableListHolder(mInflater.inflate(
				R.layout.item_fragment_listchaine, null));
	}

	@Override
	public void onBindViewHolder(WearableListView.ViewHolder v, int i) {
		Chaine ch = this.list.get(i);
		// Each holder is recorded once, the first time it is bound.
		if (!listHolder.contains(v)) {
			listHolder.add((WearableListHolder) v);
		}
		// Prints each channel to standard output every time its row is bound.
		System.out.println(ch.toString());
		((WearableListHolder) v).getImage().setImageBitmap(ch.getDraw());
		((WearableListHolder) v).getText().setText(ch.getTitle());
		((WearableListHolder) v).setTag(String.valueOf(ch.getCanalchaine()));
		// The request is sent on each bind while the bitmap is still null, so scrolling a row back
		// into view sends the request again.
		if (ch.getDraw() == null) {
			new SendMessageTask(this.activity.getGoogleApiClient(),
					this.activity).sendMessage(MainActivity.SEND_GET_IMG, i
					+ ":" + ch.getId());
		}
	}

	public ArrayList<WearableListHolder> getHolders() {
		return listHolder;
	}

	@Override
	public int getItemCount() {
		return this.list.size();
	}
}
