/*
 * Shows the day's TV audience list, fetched through AudienceManager and delivered by local
 * broadcast. Extra-large and Google TV devices use a plain ListView; other devices use a
 * StickyListHeadersListView. View setup wires whichever list exists to clickPosition, registers
 * for an update action and an error action, and starts the fetch. The receiver builds or updates a
 * single GetAudiencesAdapter and, on the plain-list layout, writes the formatted date. A tap opens
 * PagerActivity for that broadcast only when BDDManager reports the day as available. Each resume
 * sends tracking calls and reapplies the orientation layout.
 */
package com.ldf.tele7.audience;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.audience.adapter.GetAudiencesAdapter;
import com.ldf.tele7.audience.methods.AudienceManager;
import com.ldf.tele7.audience.methods.GetAudiences;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FragmentGetAudiences extends Fragment {
	
	// View
	private View loadProgressView;
	private View errorNetworkView;
	/**
	 * Both containers, the logo and the date text are looked up only on the extra-large or Google
	 * TV path and stay null otherwise, which is why their users check for null.
	 */
	private View container1;
	private View container2;
	private View logoAudiences;
	private TextView audiencesTextDate;
	/**
	 * Only one of these two list fields is assigned, depending on the device check in
	 * onViewCreated.
	 */
	private StickyListHeadersListView listViewHeader;
	private ListView listView;
	private GetAudiencesAdapter adapter;
	
	// Objects
	private AudienceManager audienceManager;
	
	// Formatters
	private DateFormat formatterView = new SimpleDateFormat("EEEE d MMMM", Locale.FRANCE);
	
	/**
	 * In landscape, container1 gets weight 2 against container2's weight 1, so it takes two thirds
	 * of the shared space. In portrait both weights are 1 and the space is split in half. The logo
	 * is visible only in landscape. The casts require the containers' parent to be a LinearLayout.
	 */
	private void changeConfig(Configuration newConfig) {  	
		if (container1 != null && container2 != null) {
			LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) container1.getLayoutParams();
			param1.weight = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2f : 1f;
			container1.setLayoutParams(param1);
			LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) container2.getLayoutParams();
			param2.weight = 1f;
			container2.setLayoutParams(param2);
		}
		if (logoAudiences != null) {
			logoAudiences.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
		}
	}
	
	private void clickPosition(int position) {
		// Taps do nothing until an adapter exists and its data carries a date.
		if (adapter == null || adapter.getGetAudiences().getDate() == null) return;
		// The date is formatted with BDDManager's own format so that the availability lookup
		// matches its day keys. Days that are not available make the tap a no-op.
		String dateS = BDDManager.getFormat().format(adapter.getGetAudiences().getDate());
		if (!BDDManager.getInstance().isDayAvailable(dateS)) return;
		Intent i = new Intent(getActivity(), PagerActivity.class);
		i.putExtra("idDiffusion", adapter.getItem(position).getIdDiffusion());
		i.putExtra("title", adapter.getItem(position).getTitle());
		ArrayList<Integer> whole = adapter.getItems();
		int idDiffusion = adapter.getItem(position).getIdDiffusion();
		// This finds the index of the tapped broadcast id in the adapter's full id list. For the
		// ids [12, 7, 30] and a tap on 7, wholePosition becomes 1. If the id appears more than
		// once, the last match wins. If it is absent, the index stays 0.
		int wholePosition = 0;
		for (int index = 0; index < whole.size(); index++) {
			if (idDiffusion == whole.get(index)) {
				wholePosition = index;
			}
		}
		i.putExtra("diffusionPosition", wholePosition);
		getActivity().startActivity(i);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Configuration changes that arrive without a view are skipped, since changeConfig works
		// on view fields.
		if (getView() == null) return;
		changeConfig(newConfig);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_getaudiences, container, false);
		return layout;
	}
	
	@Override
	public void onDestroyView() {
		// may throw
		try { LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver); } catch (Exception e) {}
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		xitiTag();
		// The orientation layout is applied on every resume because onConfigurationChanged does
		// not run for the initial configuration.
		changeConfig(getResources().getConfiguration());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadProgressView = view.findViewById(R.id.audienceloadprogress);
		errorNetworkView = view.findViewById(R.id.audienceviewnetwork);
		// This device check picks the layout branch. The receiver repeats the same check so the
		// adapter is attached to the list that was actually assigned.
		if (DataManager.getInstance(getActivity()).isXLarge() || DataManager.getInstance(getActivity()).isGoogleTv()) {
			listView = (ListView) view.findViewById(R.id.list_getaudiences);
			container1 = view.findViewById(R.id.replay_home_container_1);
			container2 = view.findViewById(R.id.replay_home_container_2);
			logoAudiences = view.findViewById(R.id.logoAudiences);
			audiencesTextDate = (TextView) view.findViewById(R.id.audiencesTextDate);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					clickPosition(position);
				}
			});
		} else {
			listViewHeader = (StickyListHeadersListView) view.findViewById(R.id.list_getaudiences);		
			// On click
			listViewHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					clickPosition(position);
				}
			});
		}
		audienceManager = AudienceManager.getInstance(getActivity());
		// broadcast receivers
		IntentFilter iff = new IntentFilter();
		iff.addAction("notif_GETAUDIENCES_update");
		iff.addAction("notif_GETAUDIENCES_update_error");
		// Registration comes before launchGetAudiences so the first result broadcast has a
		// receiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, iff);
		// first launch
		audienceManager.launchGetAudiences();	
	}
	
	// broadcast receiver
	
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (getView() == null) return;
			if ("notif_GETAUDIENCES_update".equals(intent.getAction())) {
				GetAudiences getAudiences = audienceManager.getGetAudiences();
				// A null result or audience list leaves the adapter untouched, but the progress
				// and error views below are still hidden.
				if (getAudiences != null && getAudiences.getAudience() != null) {
					if (adapter == null) {
						adapter = new GetAudiencesAdapter(context, getAudiences);
						if (DataManager.getInstance(context).isXLarge() || DataManager.getInstance(getActivity()).isGoogleTv()) {
							listView.setAdapter(adapter);
						} else {
							listViewHeader.setAdapter(adapter);							
						}
					} else {
						adapter.update(getAudiences);
					}
					// The date label exists only on the plain-list layout.
					if (audiencesTextDate != null) audiencesTextDate.setText(formatterView.format(getAudiences.getDate()));
				}
				errorNetworkView.setVisibility(View.GONE);
				loadProgressView.setVisibility(View.GONE);
			} else if ("notif_GETAUDIENCES_update_error".equals(intent.getAction())) {
				// An error is shown only if no list has been displayed yet. Later errors leave the
				// previous list on screen.
				if (adapter == null) {
					errorNetworkView.setVisibility(View.VISIBLE);
					loadProgressView.setVisibility(View.GONE);
				}
			}			
		}
	};

	// Xiti Tag
	
	public void xitiTag() {
		// Each resume sends three tracking calls through TagHelper: a screen-open event, a page
		// event and a named event.
		TagHelper.getInstance(getActivity()).pushOpenScreen("Audience");
		TagHelper.getInstance(getActivity()).pushATPage(0, "Home_audiences", "Audience_TV", null, "Home_Audience_TV", null, null, null, "Audience_TV", "", "Home_Audience_TV");
		TagHelper.getInstance(getActivity()).pushAdjustEvent("audiences_tv");
	}
}
