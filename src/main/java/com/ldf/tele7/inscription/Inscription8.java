/*
 * Password-reset form. Its validate button checks the email field against a pattern. A match
 * passes the address to UserManager.resetMdp and reveals the confirmation view. A mismatch marks
 * the field with the error background, clears it and shows a red error hint.
 */
package com.ldf.tele7.inscription;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ldf.tele7.view.R;

public class Inscription8 extends Fragment {

	public Context mContext;
	public View rootView;

	public static final boolean isValidEmail(String target) {
		return target.matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.inscription8, container,
				false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// The field stays unchanged on success; on failure it is cleared so that the hint is
		// visible.
		getView().findViewById(R.id.valider).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isValidEmail(((EditText) getView().findViewById(
								R.id.email)).getText().toString())) {
							UserManager.getInstance(getActivity()).resetMdp(
									((EditText) getView().findViewById(
											R.id.email)).getText().toString());
							getView().findViewById(R.id.nousvenons)
									.setVisibility(View.VISIBLE);
						} else {
							((EditText) getView().findViewById(R.id.email))
									.setBackgroundResource(R.drawable.inscription_edittext_wrong);
							((EditText) getView().findViewById(R.id.email))
									.setText(null);
							((EditText) getView().findViewById(R.id.email))
									.setHint(getString(R.string.inscription_email_false));
							((EditText) getView().findViewById(R.id.email))
									.setHintTextColor(Color.RED);
						}
					}
				});

	}

}
