/*
 * Builds the geolocation explanation dialog with the app icon, the explanation as its title, and
 * OK and Cancel buttons; OK asks the hosting drawer activity to request the permission and then
 * closes, while Cancel only closes.
 */
package com.ldf.tele7.dialog;

import android.view.View;

import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Boite de dialogue expliquant l'usage de la géolocalisation avant la demande de permission
 * 
 */
public class DialogCheckPermissionFragment extends BaseDialogFragment{

	@Override
	protected Builder build(Builder builder) {
		builder.setIconResId(R.drawable.icon);
		builder.setTitle("Nous utilisons la géolocalisation pour améliorer les recommandations faites par l'application (contenu, publicité ciblée)");
		builder.setPositiveButton("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The two drawer types are checked separately; with any other host no request is
            	// made, yet the dialog is still dismissed.
            	if(getActivity() instanceof GlobalTele7Drawer) {
                	((GlobalTele7Drawer)getActivity()).askForPerm();
                }
            	
            	if (getActivity() instanceof GlobalTele7XLargeDrawer) {
            		((GlobalTele7XLargeDrawer)getActivity()).askForPerm();
            	}
            	dismiss();
            }
        });
		builder.setNegativeButton("Annuler", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		return builder;
	}

}
