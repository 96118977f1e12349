/*
 * Shows the user's channels in a drag-and-drop grid where each cell can be ticked as a favourite.
 * A drop saves the new grid order as the channel order and also as the full order kept in
 * listAllChaine. It then sorts the favourites to match that order and saves them. Toggling a
 * channel sorts the favourites by the last known full order and saves them as well. Drag handles
 * are hidden and drops are ignored when the adapter is set as not dragable.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.custom.dynamicgrid.BaseDynamicGridAdapter;
import com.ldf.tele7.custom.dynamicgrid.DynamicGridView;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.ChaineWrapper;

import java.util.ArrayList;
import java.util.List;

public class MesChainesDragNDropAdapter extends BaseDynamicGridAdapter<Chaine> {

	private LayoutInflater inflater;
	/**
	 * Favourite channels, kept in grid order. After the first reorder this becomes the adapter's
	 * own list and no longer the list passed to the constructor or setData.
	 */
	private List<Chaine> selectedChaine;
	private List<Chaine> listAllChaine;
	private boolean dragable = true;
	private Context context;
	private ChaineWrapper wrapper = null;

	public MesChainesDragNDropAdapter(Fragment frag, List<Chaine> chaines,
			List<Chaine> mListFavori, int colCount) {
		super(frag.getActivity(), chaines, colCount);

		selectedChaine = mListFavori;

		context = frag.getActivity();
		inflater = LayoutInflater.from(context);

		// Full channel order, from the database then from each drop, used to reorder favourites after a toggle.
		listAllChaine = BDDManager.getInstance().getOrderChaine();
		this.notifyDataSetChanged();
	}

	public void drop() {

		if (dragable) {
			// Saves the order before copying it, then reorders and saves the favourites, so both
			// stored lists follow the dropped arrangement.
			FavoriteManager.saveToFavoriteOrder(context, getItems());
			listAllChaine = new ArrayList<Chaine>(getItems());

			setSelectedOrder(getItems());

			FavoriteManager.saveToFavoriteChaine(context,
					selectedChaine);
		}
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.chaine_item, parent, false);
			wrapper = new ChaineWrapper(convertView);
			convertView.setTag(wrapper);
		} else {
			wrapper = (ChaineWrapper) convertView.getTag();
		}

		ImageUtils.setLogo(context, wrapper.getmChaineView(),
				getItem(position).getId());
		wrapper.getmChaineText().setText(getItem(position).getTitle());

		// Membership uses the channel's equals. A ticked channel is drawn selected with bold,
		// darker text, and an unticked one with regular grey text.
		boolean on = selectedChaine.contains(getItem(position));

		wrapper.getmChaineItem().setSelected(on);
		if (on) {
			wrapper.getmChaineText().setTypeface(Typeface.DEFAULT_BOLD);
			wrapper.getmChaineText().setTextColor(Color.parseColor("#090909"));
		} else {
			wrapper.getmChaineText().setTypeface(Typeface.DEFAULT);
			wrapper.getmChaineText().setTextColor(Color.parseColor("#727272"));
		}

		wrapper.getmDragView().setVisibility(dragable ? View.VISIBLE : View.GONE);
		

		// Pressing the drag handle switches the parent grid into edit mode. Returning false lets
		// the grid still get the touch, so the drag can start from the same gesture.
		wrapper.getmDragView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent arg) {

				if (arg.getAction() == MotionEvent.ACTION_DOWN) {
					((DynamicGridView) parent).startEditMode();
				}

				return false;
			}
		});

		return convertView;
	}

	/**
	 * Replaces the channels, the favourites and the drag mode together, then redraws once.
	 */
	public void setData(List<Chaine> chaines, List<Chaine> favs,
			boolean dragable) {
		this.set(chaines);
		this.selectedChaine = favs;

		this.dragable = dragable;

		this.notifyDataSetChanged();
	}

	/**
	 * Toggles the channel in or out of the favourites. The list is then sorted by the full order
	 * and saved, so a newly added favourite takes its place in that order instead of the end.
	 */
	public void setSelected(Chaine chaine) {
		if ((selectedChaine.contains(chaine)))
			selectedChaine.remove(chaine);
		else
			selectedChaine.add(chaine);

		this.notifyDataSetChanged();

		setSelectedOrder(listAllChaine);

		FavoriteManager.saveToFavoriteChaine(context,
				selectedChaine);

	}

	/**
	 * Keeps only the favourites, in the order of the given list. Favourites [D, A] with order [A,
	 * B, C, D] become [A, D]. A favourite missing from the given list is dropped.
	 */
	public void setSelectedOrder(List<Chaine> chaines) {
		List<Chaine> fvs = new ArrayList<Chaine>();
		for (Chaine chaine : chaines) {
			if ((selectedChaine.contains(chaine)))
				fvs.add(chaine);
		}
		selectedChaine = fvs;
	}
}
