/*
 * Offers the remote-control feature once a device has been detected, building its question from
 * the description passed to setDeviceType. Accepting routes the user to a remote screen. On phones
 * (DataManager.isMobile) this goes through GlobalTele7Drawer, otherwise through
 * GlobalTele7XLargeDrawer, so the hosting activity must be of the matching type for the casts to
 * hold. TagHelper receives one analytics event when the view is created and another on acceptance.
 */
package com.ldf.tele7.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.telecommande.FreeBoxMapping;
import com.ldf.tele7.telecommande.TeleCommandeMapping;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.List;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

public class DialogTeleComDetected extends BaseDialogFragment {

	private String deviceType;

	@Override
	protected Builder build(Builder builder) {
		setCancelable(false);
		builder.setIconResId(R.drawable.smart_remote);

		// A null description falls back to a plural wording, which the click handler below also
		// treats as different from "un appareil connecté".
		if (deviceType == null)
			deviceType = "plusieurs appareils connectés";

		String msg = "Voulez-vous utiliser l'option Télécommande ?";
		// Any description containing "Livebox" gets the longer Orange-specific question instead of
		// the generic one.
		if (deviceType.contains("Livebox")) {
			msg = "Souhaitez-vous utilisez la fonction télécommande pour changer de chaîne, lancer votre programme depuis sa fiche, accéder à la VOD Orange directement depuis l’application ?";
		}

		String title = "Nous avons détecté que vous possédiez " + deviceType + ".\n\n" + msg;
		builder.setTitle(title);

		builder.setPositiveButton(R.string.alert_dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DataManager.getInstance(getActivity()).isMobile()) {
					List<TeleCommandeMapping> list = TeleCommandeManager.getInstance(getActivity()).getTeleComListe();
					// The dialog jumps straight to a remote only when exactly one mapping is known
					// and the description isn't the generic single-device text. For example, "une
					// Freebox" with one FreeBoxMapping opens the Freebox menu, while "un appareil
					// connecté" or two mappings open the general remote menu.
					if (!deviceType.equals("un appareil connecté") && list.size() == 1) {
						if (list.get(0) instanceof FreeBoxMapping) {
							((GlobalTele7Drawer) getActivity()).clicMenu("Telecommande_Freebox");
						} else {
							TeleCommandeManager.getInstance(getActivity()).setSelectedMapWCapptain(list.get(0));
							Intent intent = new Intent();
							intent.setData(Uri.parse("tele7://Telecommande"));
							intent.putExtra("store", "");
							intent.putExtra("title", "Télécommande");
							// If the drawer singleton is absent, no screen change happens.
							if (GlobalTele7Drawer.getInstance() != null)
								GlobalTele7Drawer.getInstance().executeOngletChange(intent);
						}
					} else {
						((GlobalTele7Drawer) getActivity()).clicMenu(getResources().getString(R.string.menu_telecommande));
					}
				} else {
					List<TeleCommandeMapping> list = TeleCommandeManager.getInstance(getActivity()).getTeleComListe();
					if (!deviceType.equals("un appareil connecté") && list.size() == 1) {
						if (list.get(0) instanceof FreeBoxMapping) {
							((GlobalTele7XLargeDrawer) getActivity()).clicMenu("Telecommande_Freebox");
						} else {
							// On this layout a lone non-Freebox mapping is only selected; no menu
							// is opened from here.
							TeleCommandeManager.getInstance(getActivity()).setSelectedMapWCapptain(list.get(0));
						}
					} else {
						((GlobalTele7XLargeDrawer) getActivity()).clicMenu(getResources().getString(R.string.menu_telecommande));
					}
				}

				// Sent after the routing above, whichever branch was taken.
				TagHelper.getInstance(getContext()).pushEvent("Telecommande_OK", null, null, null, null, null, null, null, null);

				dismiss();
			}
		});
		builder.setNegativeButton(R.string.alert_dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return builder;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TagHelper.getInstance(getContext()).pushEvent("Popup_Telecommande", null, null, null, null, null, null, null, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

}
