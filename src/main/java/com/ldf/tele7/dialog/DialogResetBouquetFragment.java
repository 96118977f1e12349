/*
 * Asks the user to confirm resetting a bouquet. On yes it calls FavoriteManager.resetBouquet and
 * then has the owning MonProgrammeTvFragment repopulate; on no it just closes. setParams must run
 * before the dialog is built, because build reads bouquet for the title and the yes handler calls
 * frag.
 */
package com.ldf.tele7.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.view.MonProgrammeTvFragment;
import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

public class DialogResetBouquetFragment extends BaseDialogFragment {

	private MonProgrammeTvFragment frag;
	private Bouquet bouquet;

	@Override
	protected Builder build(Builder builder) {
		setCancelable(false);
		builder.setIconResId(R.drawable.icon);
		String title = getResources().getString(R.string.alert_dialog_reset_bouquet);
		// The _name_ placeholder in the string resource is replaced by the bouquet's name, and
		// String.valueOf turns a null name into the text "null" instead of throwing.
		builder.setTitle(title.replace("_name_", String.valueOf(bouquet.getNomBouquet())));
		builder.setPositiveButton("Oui", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FavoriteManager.resetBouquet(getActivity());
				// Repopulating after the reset makes the fragment show the state that resetBouquet
				// left.
				frag.populate();
				dismiss();
			}
		});
		builder.setNegativeButton("Non", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return builder;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	public void setParams(MonProgrammeTvFragment frag, Bouquet bouquet) {
		this.frag = frag;
		this.bouquet = bouquet;
	}

}
