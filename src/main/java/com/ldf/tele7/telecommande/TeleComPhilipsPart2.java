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
	 * Typed as PhilipsMapping because the Philips-only getters are needed. onResume casts the
	 * current mapping to it.
	 */
	PhilipsMapping map;

	/**
	 * Listener de chaque bouton.
	 * Quand on clique sur un bouton, on envoie la commande associée au bouton (son tag)
	 */
	View.OnClickListener clickButton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag());
		}
	};

	/**
	 * Returning false leaves the long press unconsumed, so the click listener also fires and the
	 * plain command is sent after the suffixed one.
	 */
	View.OnLongClickListener longClickButton = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// The command is the tag plus the long-click suffix. map may be null if a later resume
			// found no usable mapping after the listeners were attached.
			if (null==map) return false;
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String)v.getTag() + map.getLongClick());
			return false;
		}
	};

	/**
	 * Associe les commandes du mapping courant aux boutons
	 */
	private void setMapping(){
		ImageButton ib1 = (ImageButton) getView().findViewById(R.id.philips_exit);
		ib1.setTag(map.getReturn());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);
		// BOUTON INFO
		ib1 = (ImageButton) getView().findViewById(R.id.philips_info);
		ib1.setTag(map.getInfo());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_options);
		ib1.setTag(map.getOptions());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_retour);
		ib1.setTag(map.getReturn());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);


		ib1 = (ImageButton) getView().findViewById(R.id.philips_arrowUp);
		ib1.setTag(map.getArrowUp());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_arrowLeft);
		ib1.setTag(map.getArrowLeft());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_arrowOk);
		ib1.setTag(map.getArrowOk());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_arrowRight);
		ib1.setTag(map.getArrowRight());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_arrowDown);
		ib1.setTag(map.getArrowDown());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_rButton);
		ib1.setTag(map.getrButton());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_gButton);
		ib1.setTag(map.getgButton());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_yButton);
		ib1.setTag(map.getyButton());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		ib1 = (ImageButton) getView().findViewById(R.id.philips_bButton);
		ib1.setTag(map.getbButton());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		// Channel and volume keys get no long-click listener. Holding them is handled by
		// RepeatingOnClickTouchListener, with 350 for channels and 200 for volume.
		ib1 = (ImageButton) getView().findViewById(R.id.philips_chainePlus);
		ib1.setTag(map.getChainePlus());
		ib1.setOnClickListener(clickButton);
		ib1.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		ib1 = (ImageButton) getView().findViewById(R.id.philips_chaineMoins);
		ib1.setTag(map.getChaineMoins());
		ib1.setOnClickListener(clickButton);
		ib1.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		ib1 = (ImageButton) getView().findViewById(R.id.philips_volumePlus);
		ib1.setTag(map.getVolumePlus());
		ib1.setOnClickListener(clickButton);
		ib1.setOnTouchListener(new RepeatingOnClickTouchListener(200));

		ib1 = (ImageButton) getView().findViewById(R.id.philips_volumeMoins);
		ib1.setTag(map.getVolumeMoins());
		ib1.setOnClickListener(clickButton);
		ib1.setOnTouchListener(new RepeatingOnClickTouchListener(200));

		// Mute goes back to the long-click behaviour, like the navigation keys.
		ib1 = (ImageButton) getView().findViewById(R.id.philips_volumeMute);
		ib1.setTag(map.getVolumeMute());
		ib1.setOnClickListener(clickButton);
		ib1.setOnLongClickListener(longClickButton);

		// On screens that are not XLarge, these buttons belong to this fragment. On XLarge,
		// TeleComPhilipsPart3 binds the same ids under the opposite condition, so each button is
		// bound by exactly one fragment.
		if (!DataManager.getInstance(getActivity()).isXLarge()){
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.philips_telecom_2,container,false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// If the current mapping is not a PhilipsMapping, the cast throws. That case is handled
		// like having no mapping, and the buttons stay unbound.
		try{
			map = (PhilipsMapping) TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		}catch (Exception e) {
			map=null;
		}
		// With no usable mapping, the buttons keep no tag or listener and send nothing.
		if (null==map) return;
		setMapping();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
