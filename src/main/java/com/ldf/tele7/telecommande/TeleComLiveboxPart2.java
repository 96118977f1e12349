/*
 * Binds the navigation, back, channel, volume, power and replay controls of a remote layout to
 * command strings from the current LiveboxMapping, storing each command as the view's tag. A
 * shared click listener sends the tag. A shared long-click listener sends the tag plus the
 * mapping's long-click suffix. Channel and volume keys get a RepeatingOnClickTouchListener in
 * place of the long-click one. Binding happens in onResume, while onViewCreated only records a
 * boolean flag in shared preferences.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ldf.tele7.custom.RepeatingOnClickTouchListener;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComLiveboxPart2 extends Fragment {

	/**
	 * Null when the current mapping is absent or is not a LiveboxMapping, in which case setMapping
	 * is skipped.
	 */
	LiveboxMapping map;

	View.OnClickListener clickButton = new View.OnClickListener() {
		public void onClick(View v) {
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
		}
	};

	/**
	 * Returns false in both branches, so the long press is not consumed and the view's click
	 * listener still runs on release, sending the plain tag as well.
	 */
	View.OnLongClickListener longClickButton = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (map == null) {
				return false;
			}
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag() + map.getLongClick());
			return false;
		}
	};

	private void setMapping() {
		// setTag and both listeners are View methods, so one View variable can serve image views
		// and buttons alike.
		View button = (ImageView) getView().findViewById(R.id.livebox_menu);
		button.setTag(map.getMenu());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = getView().findViewById(R.id.livebox_arrowUp);
		button.setTag(map.getArrowUp());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = getView().findViewById(R.id.livebox_arrowLeft);
		button.setTag(map.getArrowLeft());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = getView().findViewById(R.id.livebox_arrowOk);
		button.setTag(map.getArrowOk());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = getView().findViewById(R.id.livebox_back);
		// The back key sends the mapping's return command.
		button.setTag(map.getReturn());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = getView().findViewById(R.id.livebox_arrowRight);
		button.setTag(map.getArrowRight());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = getView().findViewById(R.id.livebox_arrowDown);
		button.setTag(map.getArrowDown());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);

		ImageButton imageButton = (ImageButton) getView().findViewById(R.id.livebox_chainePlus);
		imageButton.setTag(map.getChainePlus());
		imageButton.setOnClickListener(clickButton);
		// Channel keys pass 350 and volume keys pass 50 to the repeating touch listener, and none
		// of these four gets the long-click listener.
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		imageButton = (ImageButton) getView().findViewById(R.id.livebox_chaineMoins);
		imageButton.setTag(map.getChaineMoins());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(350));

		imageButton = (ImageButton) getView().findViewById(R.id.livebox_volumePlus);
		imageButton.setTag(map.getVolumePlus());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(50));

		imageButton = (ImageButton) getView().findViewById(R.id.livebox_volumeMoins);
		imageButton.setTag(map.getVolumeMoins());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(50));

		imageButton = (ImageButton) getView().findViewById(R.id.livebox_power);
		imageButton.setTag(map.getOff());
		imageButton.setOnClickListener(clickButton);
		imageButton.setOnLongClickListener(longClickButton);

		// The replay control is a LinearLayout but is tagged and wired exactly like the buttons,
		// with its command from getReplay.
		LinearLayout layoutButton = (LinearLayout) getView().findViewById(R.id.livebox_VOD);
		layoutButton.setTag(map.getReplay());
		layoutButton.setOnClickListener(clickButton);
		layoutButton.setOnLongClickListener(longClickButton);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.livebox_telecom_2, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The cast throws if the current mapping is another subclass; the catch turns that
			// into a null map so no control is bound.
			map = (LiveboxMapping) TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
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
		super.onViewCreated(view, savedInstanceState);

		// Sets a boolean key to true in the "TeleCom" preferences file in private mode 0. apply()
		// writes it asynchronously, and this runs on every view creation, before any mapping is
		// read.
		getContext().getSharedPreferences("TeleCom", 0).edit().putBoolean("orangeSaved", true).apply();
	}

}
