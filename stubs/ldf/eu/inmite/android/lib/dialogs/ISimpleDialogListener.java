// Stand-in for the styled-dialogs library (Inmite): what a host hears from a SimpleDialogFragment.
package ldf.eu.inmite.android.lib.dialogs;

import androidx.fragment.app.DialogFragment;

public interface ISimpleDialogListener {
	void onPositiveButtonClicked(DialogFragment dialogFragment, int requestCode);

	void onNegativeButtonClicked(DialogFragment dialogFragment, int requestCode);
}
