/*
 * Wires the digit pad, subtitle and teletext buttons of a remote-control page to commands from the
 * current mapping held by TeleCommandeManager. Each resume reads the mapping again. When one
 * exists, each button's command string is stored as its tag and the shared click and long-click
 * listeners are attached. A click sends the tag, and a long click sends the tag followed by the
 * mapping's long-click suffix. On extra-large screens this page also wires the menu, guide,
 * source, playback and power buttons that TeleComPhilipsPart2 handles on smaller screens.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

/**
 * Dernière partie de la télécommande Philips, gestion du pavé numérique :<br>
 * chiffres, sous-titres, télétexte etc.. 
 */
public class TeleComPhilipsPart3 extends Fragment{
	/**
	 * Unlike TeleComPhilipsPart2, any TeleCommandeMapping is accepted here without a cast, since
	 * only getters of that type are called.
	 */
	TeleCommandeMapping map;
	
	/**
	 * Listener de chaque bouton.
	 * Quand on clique sur un bouton, on envoie la commande associée au bouton (son tag)
	 */
	View.OnClickListener clickButton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is whatever setMapping stored, e.g. map.getPad5() for the fifth digit
			// button. Buttons that were never wired have no listener and send nothing.
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag());
		}
	};

	View.OnLongClickListener longClickButton = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			if (null==map) return false;
			// Example: a long press on the digit 7 button sends map.getPad7() with
			// map.getLongClick() appended. Returning false lets the click listener also run on
			// release.
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag() + map.getLongClick());
			return false;
		}
	};
	
	/**
	 * Associe les commandes du mapping courant aux boutons
	 */
	private void setMapping(){
		// Returns before touching any view when no mapping is set, so a call made before a resume
		// has found a mapping does nothing.
		if (null==map) return;
		ImageButton ib1 = (ImageButton) getView().findViewById(R.id.philips_pad1);
		ib1.setTag(map.getPad1());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad2);
		ib1.setTag(map.getPad2());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad3);
		ib1.setTag(map.getPad3());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad4);
		ib1.setTag(map.getPad4());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad5);
		ib1.setTag(map.getPad5());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad6);
		ib1.setTag(map.getPad6());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad7);
		ib1.setTag(map.getPad7());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad8);
		ib1.setTag(map.getPad8());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad9);
		ib1.setTag(map.getPad9());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_subtitle);
		ib1.setTag(map.getSubtitle());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_pad0);
		ib1.setTag(map.getPad0());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		ib1 = (ImageButton) getView().findViewById(R.id.philips_teletext);
		ib1.setTag(map.getPadE());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		
		
		// Wired here only on extra-large screens, the reverse of the condition in
		// TeleComPhilipsPart2, so for each screen size these ids are wired in only one of the two
		// pages.
		if (DataManager.getInstance(getActivity()).isXLarge()){
			ib1 = (ImageButton) getView().findViewById(R.id.philips_home);
			ib1.setTag(map.getMenu());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_smart);
			ib1.setTag(map.getGuide());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_source);
			ib1.setTag(map.getSource());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_record);
			ib1.setTag(map.getRecord());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_play);
			ib1.setTag(map.getPlay());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_pause);
			ib1.setTag(map.getPause());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_stop);
			ib1.setTag(map.getStop());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_power);
			ib1.setTag(map.getOff());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_reward);
			ib1.setTag(map.getBackward());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);

			ib1 = (ImageButton) getView().findViewById(R.id.philips_forward);
			ib1.setTag(map.getForward());
			ib1.setOnClickListener(clickButton);
			ib1.setOnLongClickListener(longClickButton);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation only. Tags and listeners are attached in onResume once a mapping is known.
		View view = inflater.inflate(R.layout.philips_telecom_3,container,false);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume, so a newly selected mapping replaces the tags. If none is
		// set, the buttons keep whatever tags and listeners an earlier resume gave them.
		map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		if (null==map) return;
		setMapping();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
