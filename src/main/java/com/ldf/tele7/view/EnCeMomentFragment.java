/*
 * Shows the broadcasts airing now in a WearableListView. On view creation it registers a local
 * receiver for image and list broadcasts and sends a request on getListPath(). When the list
 * broadcast arrives, it fetches the diffusions from the activity, builds the list on the first
 * arrival and swaps the data afterwards. Image broadcasts refresh one row by position, or all
 * rows. getListPath and getListAction are protected, so a subclass can run the same flow for
 * another list.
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

import com.ldf.tele7.adapter.EnCemomentListAdapter;
import com.ldf.tele7.dao.Chaine;
import com.ldf.tele7.dao.Diffusion;

import java.util.List;

public class EnCeMomentFragment extends Fragment implements
		WearableListView.ClickListener {

	private WearableListView list;
	private TextView mHeader;
	private EnCemomentListAdapter adapter = null;
	private List<Chaine> listeC;
	private static EnCeMomentFragment instance;

	public static EnCeMomentFragment getInstance() {
		if (instance == null) {
			instance = new EnCeMomentFragment();
		}
		return instance;
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive after the view is gone or the fragment is detached are
			// ignored.
			if (getView() != null && getActivity() != null) {
				if (intent.getAction().equals(
						TelecomViewActivity.TAG_RECEIVER_IMG)) {
					if (adapter != null) {
						// A missing or negative "pos" extra falls back to redrawing every row.
						int pos = intent.getIntExtra("pos", -1);
						if (pos >= 0) {
							adapter.notifyItemChanged(pos);
						} else {
							adapter.notifyDataSetChanged();
						}
					}
				} else if (intent
						.getAction()
						.equals(getListAction())) {
					// Reusing the adapter avoids adding a second click and scroll listener, which
					// setListDiffusion would do again.
					if (adapter != null) {
						adapter.setList(((TelecomViewActivity) getActivity())
								.getListDiffusion(getListAction()));
					} else {
						setUpInterface(((TelecomViewActivity) getActivity())
								.getListDiffusion(getListAction()));
					}
				}
			}

		}

	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cleared so a recreated view builds a fresh adapter on its new WearableListView.
		adapter = null;
		return inflater.inflate(R.layout.fragment_encemoment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The receiver is registered before the request is sent, so a reply broadcast that arrives
		// right after is caught.
		IntentFilter filter = new IntentFilter(TelecomViewActivity.TAG_RECEIVER_IMG);
		filter.addAction(getListAction());
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver,
				filter);

		new SendMessageTask(((TelecomViewActivity) getActivity())
				.getGoogleApiClient(), getActivity()).sendMessage(
				getListPath(), "request");
	}

	/** The request for this page's list, and the broadcast that tells it came. */
	protected String getListPath() {
		return TelecomViewActivity.SEND_EN_CE_MOMENT;
	}

	protected String getListAction() {
		return TelecomViewActivity.TAG_RECEIVER_EN_CE_MOMENT;
	}

	private void setUpInterface(List<Diffusion> listDiffusion) {
		// Does nothing once the view is gone; the list and header are looked up from the current
		// view each time.
		if (getView() != null) {
			list = (WearableListView) getView().findViewById(R.id.listChaine);
			list.setGreedyTouchMode(true);
			mHeader = (TextView) getView().findViewById(R.id.header_listChaine);
			setListDiffusion(listDiffusion);
		}
	}

	public void setListDiffusion(List<Diffusion> listDiffusion) {
		// A null list leaves adapter null, so the next list broadcast goes through setUpInterface
		// again.
		if (listDiffusion != null) {
			adapter = new EnCemomentListAdapter(
					listDiffusion,
					((TelecomViewActivity) getActivity()));
			list.setAdapter(adapter);
			list.setClickListener(this);
			list.addOnScrollListener(new WearableListView.OnScrollListener() {
				@Override
				public void onScroll(int i) {
					// Shifts the header by the scroll delta so it moves away with the list.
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registration made in onViewCreated, so each created view holds one
		// registration.
		if (getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity())
					.unregisterReceiver(receiver);
		}

	}

	@Override
	public void onClick(WearableListView.ViewHolder viewHolder) {
		String num = (String) ((EnCemomentListAdapter.EnCeMomentListHolder) viewHolder)
				.getTag();
		// Rows whose diffusion had no channel carry a null tag and send nothing.
		if (num == null) {
			return;
		}
		// A canal tag of "5" sends the command "chaine5".
		new SendMessageTask(((TelecomViewActivity) getActivity())
				.getGoogleApiClient(), getActivity()).sendMessage(
				"/tele7/command", "chaine" + num);
	}

	@Override
	public void onTopEmptyRegionClick() {
	}
}
