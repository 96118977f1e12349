/*
 * Wires ten digit buttons of a remote-control page to commands from the current mapping held by
 * TeleCommandeManager. On each resume the mapping is read again. If one exists, each button gets
 * its command string as its view tag, plus the two shared listeners. A click sends the tag as it
 * stands, and a long click sends the tag with the mapping's long-click suffix appended. The
 * buttons have no listeners until a resume finds a mapping, so before that they do nothing.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComLiveboxPart3 extends Fragment{
	/**
	 * Mapping read on the last resume, or null when the manager had none. Only the long-click
	 * listener reads it; the click listener relies on the tags alone.
	 */
	TeleCommandeMapping map;

	/**
	 * Listener de chaque bouton.
	 * Quand on clique sur un bouton, on envoie la commande associée au bouton (son tag)
	 */
	View.OnClickListener clickButton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the command string stored by setMapping, so the cast to String holds for
			// every button wired there.
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag());
		}
	};

	View.OnLongClickListener longClickButton = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// The long-click command is the button's tag followed by the mapping's long-click
			// suffix. map may be null if a later resume found no mapping after the listeners were
			// attached.
			if (null==map) return false;
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag() + map.getLongClick());
			// Returning false marks the long press as not consumed, so Android still runs the
			// click listener when the finger lifts, which sends the plain tag as well.
			return false;
		}
	};
	
	/**
	 * Associe les commandes du mapping courant aux boutons
	 */
	private void setMapping(){
		// Reached only after onResume has set a non-null map and onCreateView has returned a view,
		// so getView() and the map getters are usable here. Each new call replaces the tags and
		// listeners set by the previous one.
		TextView tv1 = (TextView) getView().findViewById(R.id.livebox_pad1);
		tv1.setTag(map.getPad1());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad2);
		tv1.setTag(map.getPad2());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad3);
		tv1.setTag(map.getPad3());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad4);
		tv1.setTag(map.getPad4());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad5);
		tv1.setTag(map.getPad5());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad6);
		tv1.setTag(map.getPad6());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad7);
		tv1.setTag(map.getPad7());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad8);
		tv1.setTag(map.getPad8());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad9);
		tv1.setTag(map.getPad9());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);

		tv1 = (TextView) getView().findViewById(R.id.livebox_pad0);
		tv1.setTag(map.getPad0());
		tv1.setOnClickListener(clickButton);
		tv1.setOnLongClickListener(longClickButton);
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.livebox_telecom_3,container,false);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume, so a mapping changed elsewhere is applied when the page comes
		// back to the foreground.
		map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		if (null==map) return;
		setMapping();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
