/*
 * Wires the control buttons of a remote-control page (navigation arrows, colour keys, volume,
 * channel stepping, info and options) to commands of the current mapping, which here must be a
 * PhilipsMapping. On every resume the mapping is fetched and cast, and if the cast fails or no
 * mapping exists, nothing is wired. Each button's command string becomes its view tag. The shared
 * click listener sends that tag, and the shared long-click listener sends it with the mapping's
 * long-click suffix. The playback, power, source, guide and menu buttons are wired here only on
 * screens that are not extra large.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.custom.RepeatingOnClickTouchListener;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

/**
 * Deuxieme partie de la télécommande philips, pour permettre le réglage des fonction de bases :<br> 
 * - Lecture<br>
 * - Enregistrement<br>
 * - Volume<br>
 * - Contrôle de la navigation<br>
 * - Information écran<br>
 */
public class TeleComPhilipsPart2 extends Fragment{
	/**
	 * Set by onResume from the manager's current mapping. It is null when there is none or when it
	 * is not a PhilipsMapping, and in that case setMapping is never reached.
	 */
	PhilipsMapping map;

	/**
	 * Listener de chaque bouton.
	 * Quand on clique sur un bouton, on envoie la commande associée au bouton (son tag)
	 */
	View.OnClickListener clickButton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Sends the tag exactly as setMapping stored it, e.g. the value of map.getVolumeMute()
			// for the mute button.
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag());
		}
	};

	View.OnLongClickListener longClickButton = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// The command is the tag plus the long-click suffix. map may be null if a later resume
			// found no usable mapping after the listeners were attached.
			if (null==map) return false;
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag() + map.getLongClick());
			// Returning false does not consume the long press, so the plain tag is also sent by
			// the click listener when the finger lifts.
			return false;
		}
	};

	/**
	 * Associe les commandes du mapping courant aux boutons
	 */
	private void setMapping(){
		// Needs a non-null map and an inflated view, which the order of steps in onResume
		// provides. The exit and retour buttons both take map.getReturn(), so they send the same
		// command.
		ImageButton imageButton = (ImageButton) getView().findViewById(R.id.philips_exit);
		imageButton.setTag(map.getReturn());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);
		// BOUTON INFO
		imageButton = (ImageButton) getView().findViewById(R.id.philips_info);
		imageButton.setTag(map.getInfo());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_options);
		imageButton.setTag(map.getOptions());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_retour);
		imageButton.setTag(map.getReturn());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);


		imageButton = (ImageButton) getView().findViewById(R.id.philips_arrowUp);
		imageButton.setTag(map.getArrowUp());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_arrowLeft);
		imageButton.setTag(map.getArrowLeft());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_arrowOk);
		imageButton.setTag(map.getArrowOk());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_arrowRight);
		imageButton.setTag(map.getArrowRight());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_arrowDown);
		imageButton.setTag(map.getArrowDown());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_rButton);
		imageButton.setTag(map.getrButton());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_gButton);
		imageButton.setTag(map.getgButton());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_yButton);
		imageButton.setTag(map.getyButton());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		imageButton = (ImageButton) getView().findViewById(R.id.philips_bButton);
		imageButton.setTag(map.getbButton());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		// The channel and volume stepping buttons keep the click listener but get a
		// RepeatingOnClickTouchListener, and longClickButton is not attached to them. The channel
		// buttons pass 350 and the volume buttons pass 200.
		imageButton = (ImageButton) getView().findViewById(R.id.philips_chainePlus);
		imageButton.setTag(map.getChainePlus());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		imageButton = (ImageButton) getView().findViewById(R.id.philips_chaineMoins);
		imageButton.setTag(map.getChaineMoins());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		imageButton = (ImageButton) getView().findViewById(R.id.philips_volumePlus);
		imageButton.setTag(map.getVolumePlus());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(200));

		imageButton = (ImageButton) getView().findViewById(R.id.philips_volumeMoins);
		imageButton.setTag(map.getVolumeMoins());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(200));

		// Mute goes back to the ordinary pair of listeners, so a long press on it sends its tag
		// plus the long-click suffix.
		imageButton = (ImageButton) getView().findViewById(R.id.philips_volumeMute);
		imageButton.setTag(map.getVolumeMute());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		// These ten buttons are wired only when the screen is not extra large. TeleComPhilipsPart3
		// wires the same ids when it is, so for a given screen size only one of the two fragments
		// looks them up in its layout.
		if (!DataManager.getInstance(getActivity()).isXLarge()){
			imageButton = (ImageButton) getView().findViewById(R.id.philips_home);
			imageButton.setTag(map.getMenu());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_smart);
			imageButton.setTag(map.getGuide());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_source);
			imageButton.setTag(map.getSource());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_record);
			imageButton.setTag(map.getRecord());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_play);
			imageButton.setTag(map.getPlay());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_pause);
			imageButton.setTag(map.getPause());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_stop);
			imageButton.setTag(map.getStop());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_power);
			imageButton.setTag(map.getOff());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_reward);
			imageButton.setTag(map.getBackward());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);

			imageButton = (ImageButton) getView().findViewById(R.id.philips_forward);
			imageButton.setTag(map.getForward());
			imageButton.setOnClickListener(clickButton);
			imageButton.setOnLongClickListener(longClickButton);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.philips_telecom_2,container,false);
		// Only inflation happens here. The buttons are wired in onResume, because the mapping is
		// read there and can change between resumes.
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try{
			// The cast throws ClassCastException when the current mapping is of another type.
			// Catching it turns that case into the same early return as a missing mapping.
			map = (PhilipsMapping) TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		}catch (Exception e) {
			map=null;
		}
		if (null==map) return;
		// Running setMapping again on each resume overwrites every tag, so the buttons reflect the
		// mapping that was just read.
		setMapping();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
