/*
 * Binds a twelve-key number pad to command strings from the current remote mapping, storing each
 * key's command as its view tag. A single click listener sends the tag. A single long-click
 * listener sends the tag followed by the mapping's long-click suffix. Binding runs in onResume,
 * and only when the manager returns a current mapping.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComFreeBoxPart3 extends Fragment {

	/**
	 * Holds the last non-null mapping seen on resume; a null result from the manager leaves the
	 * previously bound mapping in place.
	 */
	TeleCommandeMapping map;

	/**
	 * Sends the pressed key's tag as stored at binding time, e.g. the 7 key sends whatever
	 * map.getPad7() returned when setMapping ran.
	 */
	View.OnClickListener clickButton = new View.OnClickListener() {
		public void onClick(View v) {
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
		}
	};

	/**
	 * A long press appends the mapping's long-click suffix. Returning true keeps the plain click
	 * from also firing on release.
	 */
	View.OnLongClickListener longClickButton = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag() + map.getLongClick());
			return true;
		}
	};

	/**
	 * Needs a created view and a non-null map, and onResume calls it only once both hold. Every
	 * key gets the same pair of listeners, so the tags are the only thing that differs between
	 * keys.
	 */
	private void setMapping() {
		ImageButton button = (ImageButton) getView().findViewById(R.id.freebox_pad1);
		button.setTag(map.getPad1());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad2);
		button.setTag(map.getPad2());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad3);
		button.setTag(map.getPad3());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad4);
		button.setTag(map.getPad4());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad5);
		button.setTag(map.getPad5());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad6);
		button.setTag(map.getPad6());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad7);
		button.setTag(map.getPad7());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad8);
		button.setTag(map.getPad8());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad9);
		button.setTag(map.getPad9());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_padPlusMoins);
		button.setTag(map.getPadPlusMoins());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_pad0);
		button.setTag(map.getPad0());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
		button = (ImageButton) getView().findViewById(R.id.freebox_padE);
		button.setTag(map.getPadE());
		button.setOnClickListener(clickButton);
		button.setOnLongClickListener(longClickButton);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.freebox_telecom_3, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read into a local first so that a null result does not overwrite a mapping that is
		// already bound.
		TeleCommandeMapping current = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		if (current == null) {
			return;
		}
		map = current;
		setMapping();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// No wiring happens here; the pad is bound in onResume once a mapping is known.
		super.onViewCreated(view, savedInstanceState);
	}

}
