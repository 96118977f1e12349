/*
 * Shows a popup where the user edits the channel number of one Chaine, prefilled with its current
 * value. The constructor builds, wires and shows the dialog itself, so callers only need to
 * instantiate it. OK passes the typed text to the adapter's changeCanalChaine, which decides
 * validity: true closes the dialog, false keeps it open and shows a short toast. Every dismissal
 * also hides the soft keyboard.
 */
package com.ldf.tele7.telecommande;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ldf.tele7.adapter.ChaineConfigTeleComAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.view.R;

public class CanalChaineDialog extends Dialog
{
	private Chaine chaine;
	private ChaineConfigTeleComAdapter adapter;
	
	private EditText editCanal;
	
	public CanalChaineDialog(final Context context, Chaine chaine, ChaineConfigTeleComAdapter adapter)
	{
		super(context, R.style.popup_style);
		this.setContentView(R.layout.popup_canal_chaine);
		this.chaine = chaine;
		this.adapter = adapter;
		
		editCanal = (EditText) findViewById(R.id.channelConfigNumEdit);
		editCanal.setText(this.chaine.getCanalchaine());
		// Puts the cursor after the existing number, so typing continues from the end instead of
		// the start.
		editCanal.setSelection(editCanal.getText().length());
		
		findViewById(R.id.okChannelEdit).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The raw text is passed unparsed, so every check on its format is left to the
				// adapter.
				boolean result = CanalChaineDialog.this.adapter.changeCanalChaine(CanalChaineDialog.this.chaine, editCanal.getText().toString());
				if (result)
				{
					CanalChaineDialog.this.dismiss();
				}
				else
				{
					Toast.makeText(CanalChaineDialog.this.getContext(), "Canal invalide", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Showing comes last so the view and listener are ready before the popup appears.
		show();
	}
	
	@Override
	public void dismiss()
	{
		// The keyboard is hidden through the edit field's window token, so this is skipped until
		// the field has been looked up.
		if (editCanal != null)
		{
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editCanal.getWindowToken(), 0);
		}
		// The keyboard is hidden first, while the dialog's window and its token still exist.
		super.dismiss();
	}
}
