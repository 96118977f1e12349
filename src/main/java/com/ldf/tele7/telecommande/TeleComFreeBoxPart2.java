/*
 * Binds the navigation, colour, playback, channel, volume and power keys of a remote layout to
 * command strings taken from the current FreeBoxMapping. Each key's command is stored as that
 * view's tag. One shared click listener sends whatever tag the pressed view carries. A shared
 * long-click listener sends the same tag followed by the mapping's long-click suffix. Binding
 * happens in onResume, after the view exists; if the current mapping is absent or is not a
 * FreeBoxMapping, no key is bound on that resume.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ldf.tele7.custom.RepeatingOnClickTouchListener;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComFreeBoxPart2 extends Fragment {

	/**
	 * Refreshed on each resume and null when no usable mapping was found; the long-click listener
	 * checks this before appending the suffix.
	 */
	FreeBoxMapping map;

	/**
	 * Sends the clicked view's tag unchanged; setMapping gives every bound key its command string
	 * as tag.
	 */
	View.OnClickListener clickButton = new View.OnClickListener() {
		public void onClick(View v) {
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
		}
	};

	/**
	 * A long press sends the key's command with the mapping's long-click suffix appended.
	 * Returning true consumes the event, so the plain click does not fire on release.
	 */
	View.OnLongClickListener longClickButton = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (map == null) {
				return true;
			}
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag() + map.getLongClick());
			return true;
		}
	};

	/**
	 * Dereferences both getView() and map for every key, so it must run only after the view is
	 * created and map is non-null; onResume ensures both.
	 */
	private void setMapping() {
		ImageButton button = (ImageButton) getView().findViewById(R.id.freebox_menu);
		// Keys wired with both listeners send their tag on a tap and tag plus suffix on a long
		// press. For example, a tag T with suffix S sends T, then TS.
		button.setTag(map.getMenu());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_arrowUp);
		button.setTag(map.getArrowUp());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_arrowLeft);
		button.setTag(map.getArrowLeft());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_arrowOk);
		button.setTag(map.getArrowOk());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_arrowRight);
		button.setTag(map.getArrowRight());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_arrowDown);
		button.setTag(map.getArrowDown());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_rButton);
		button.setTag(map.getrButton());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_gButton);
		button.setTag(map.getgButton());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_yButton);
		button.setTag(map.getyButton());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_bButton);
		button.setTag(map.getbButton());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_record);
		button.setTag(map.getRecord());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_reward);
		button.setTag(map.getBackward());
		button.setOnClickListener(clickButton);
		// Rewind, forward, channel and volume keys get a RepeatingOnClickTouchListener instead of
		// the long-click listener. Rewind, forward and channel keys pass 350, and the volume up
		// and down keys pass 50.
		button.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		button = (ImageButton) getView().findViewById(R.id.freebox_forward);
		button.setTag(map.getForward());
		button.setOnClickListener(clickButton);
		button.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		button = (ImageButton) getView().findViewById(R.id.freebox_play);
		button.setTag(map.getPlay());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_chainePlus);
		button.setTag(map.getChainePlus());
		button.setOnClickListener(clickButton);
		button.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		button = (ImageButton) getView().findViewById(R.id.freebox_chaineMoins);
		button.setTag(map.getChaineMoins());
		button.setOnClickListener(clickButton);
		button.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		button = (ImageButton) getView().findViewById(R.id.freebox_volumePlus);
		button.setTag(map.getVolumePlus());
		button.setOnClickListener(clickButton);
		button.setOnTouchListener(new RepeatingOnClickTouchListener(50));

		button = (ImageButton) getView().findViewById(R.id.freebox_volumeMoins);
		button.setTag(map.getVolumeMoins());
		button.setOnClickListener(clickButton);
		button.setOnTouchListener(new RepeatingOnClickTouchListener(50));

		button = (ImageButton) getView().findViewById(R.id.freebox_volumeMute);
		button.setTag(map.getVolumeMute());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_av);
		button.setTag(map.getSource());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		button = (ImageButton) getView().findViewById(R.id.freebox_power);
		// The power key is bound to the mapping's off command, and a long press appends the suffix
		// like the other keys.
		button.setTag(map.getOff());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.freebox_telecom_2, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// The cast throws when the current mapping is another TeleCommandeMapping subclass.
			// The catch turns that into a null map, so the keys are simply left unbound.
			map = (FreeBoxMapping) TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		} catch (Exception e) {
			map = null;
		}
		if (map == null) {
			return;
		}

		setMapping();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Nothing is bound here; all key wiring waits for onResume, where the current mapping is
		// read.
		super.onViewCreated(view, savedInstanceState);

	}

}
