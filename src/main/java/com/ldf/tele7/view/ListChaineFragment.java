/*
 * Shows the channel list held in ChaineManager in a WearableListView. On view creation it finds
 * the list and header, registers a receiver for image broadcasts, and calls setListChaine. That
 * method builds the adapter and the click and scroll listeners once per created view, guarded by
 * the done flag. Image broadcasts refresh one row by position, or all rows. A click sends "chaine"
 * plus the row's canal number as a command on "/tele7/command".
 */
package com.ldf.tele7.view;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.tele7.adapter.WearableListAdapter;
import com.ldf.tele7.dao.Chaine;
import com.ldf.tele7.manager.ChaineManager;

import java.util.List;

/**
 * Fragment qui gère l'affichage de la liste des chaïnes.
 * 
 *
 */
public class ListChaineFragment extends Fragment implements
		WearableListView.ClickListener {

	/** Liste affichée. */
	private WearableListView list;

	/** en-tête. */
	private TextView mHeader;

	/** Adapter de la liste. */
	private WearableListAdapter adapter = null;

	/** Liste des chaines */
	private List<Chaine> listeC;

	/** Instance de la classe. */
	private static ListChaineFragment instance;

	/**
	 * Set by setListChaine and reset in onCreateView, so the adapter and scroll listener are added
	 * only once per view.
	 */
	private boolean done;

	public static ListChaineFragment getInstance() {
		if (instance == null) {
			instance = new ListChaineFragment();
		}
		return instance;
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive without a view or a host activity are dropped.
			if (getView() != null && getActivity() != null) {
				if (intent.getAction().equals(
						TelecomViewActivity.TAG_RECEIVER_IMG)) {
					if (adapter != null) {
						// A missing or negative "pos" extra redraws every row instead of one.
						int pos = intent.getIntExtra("pos", -1);
						if (pos >= 0) {
							adapter.notifyItemChanged(pos);
						} else {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

		}

	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reset so the new view gets its own adapter and listeners.
		done = false;
		return inflater.inflate(R.layout.fragment_listchaine, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver,
				new IntentFilter(TelecomViewActivity.TAG_RECEIVER_IMG));
		list = (WearableListView) view.findViewById(R.id.listChaine);
		list.setGreedyTouchMode(true);
		mHeader = (TextView) view.findViewById(R.id.header_listChaine);
		setListChaine(ChaineManager.getListChaine());
	}

	/**
	 * Affiche la liste des chaines (une seule fois par vue créée).
	 * 
	 * @param lChaine
	 *            : liste de chaines à afficher.
	 */
	public void setListChaine(List<Chaine> lChaine) {
		// A null list leaves done false, so a later call can still set up the list.
		if (lChaine != null && !done) {
			done = true;
			this.listeC = lChaine;
			adapter = new WearableListAdapter(lChaine,
					(TelecomViewActivity) getActivity());
			list.setAdapter(adapter);
			list.setClickListener(this);
			list.addOnScrollListener(new WearableListView.OnScrollListener() {
				@Override
				public void onScroll(int i) {
					// Moves the header by each scroll delta so it scrolls with the list.
					mHeader.setY(mHeader.getY() - i);
				}

				@Override
				public void onAbsoluteScrollChange(int i) {

				}

				@Override
				public void onScrollStateChanged(int i) {

				}

				@Override
				public void onCentralPositionChanged(int i) {

				}
			});
		}
	}

	/**
	 * Returns null until setListChaine has run with a non-null list.
	 */
	public WearableListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		setListChaine(listeC);
	}

	@Override
	public void onClick(WearableListView.ViewHolder viewHolder) {
		// WearableListAdapter always sets a String tag, so the cast gets the canal number. For
		// example, "12" sends "chaine12".
		String num = (String) ((WearableListAdapter.WearableListHolder) viewHolder)
				.getTag();
		new SendMessageTask(((TelecomViewActivity) getActivity())
				.getGoogleApiClient(), getActivity()).sendMessage(
				"/tele7/command", "chaine" + num);
	}

	@Override
	public void onTopEmptyRegionClick() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the receiver registered in onViewCreated, matching one registration per view.
		if (getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity())
					.unregisterReceiver(receiver);
		}
	}
}
