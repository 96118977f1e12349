// Stand-in for the styled-dialogs library (Inmite) that the other-version screens use: a dialog
// fragment whose subclass fills a Builder; the dialog shows the title, message or custom views and
// up to three buttons as a plain AlertDialog.
package ldf.eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

	protected abstract Builder build(Builder builder);

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return build(new Builder(requireContext())).create();
	}

	public static class Builder {
		private final Context context;
		private CharSequence title, message;
		private int iconResId;
		private View customTitle, contentView;
		private CharSequence[] items;
		private DialogInterface.OnClickListener itemsListener;
		private DialogInterface.OnCancelListener cancelListener;
		private final CharSequence[] buttonTexts = new CharSequence[3];
		private final View.OnClickListener[] buttonListeners = new View.OnClickListener[3];

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int titleId) { return setTitle(context.getText(titleId)); }
		public Builder setTitle(CharSequence title) { this.title = title; return this; }
		public Builder setMessage(CharSequence message) { this.message = message; return this; }
		public Builder setIconResId(int iconResId) { this.iconResId = iconResId; return this; }
		public Builder setCustomTitle(View view) { this.customTitle = view; return this; }
		public Builder setCustomContentView(View view) { this.contentView = view; return this; }
		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) { this.cancelListener = listener; return this; }

		public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			this.items = items;
			this.itemsListener = listener;
			return this;
		}

		public Builder setPositiveButton(int textId, View.OnClickListener listener) { return button(0, context.getText(textId), listener); }
		public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) { return button(0, text, listener); }
		public Builder setNegativeButton(int textId, View.OnClickListener listener) { return button(1, context.getText(textId), listener); }
		public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) { return button(1, text, listener); }
		public Builder setNeutralButton(int textId, View.OnClickListener listener) { return button(2, context.getText(textId), listener); }
		public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) { return button(2, text, listener); }

		private Builder button(int which, CharSequence text, View.OnClickListener listener) {
			buttonTexts[which] = text;
			buttonListeners[which] = listener;
			return this;
		}

		public Dialog create() {
			// Builds a platform AlertDialog with the app's theme, where the library lays out its
			// own styled dialog view; title, icon, message, list and buttons map onto the
			// AlertDialog's own parts.
			AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
					.setOnCancelListener(cancelListener);
			if (iconResId != 0) b.setIcon(iconResId);
			if (customTitle != null) b.setCustomTitle(customTitle);
			if (contentView != null) b.setView(contentView);
			if (items != null) b.setItems(items, itemsListener);
			if (buttonTexts[0] != null) b.setPositiveButton(buttonTexts[0], null);
			if (buttonTexts[1] != null) b.setNegativeButton(buttonTexts[1], null);
			if (buttonTexts[2] != null) b.setNeutralButton(buttonTexts[2], null);
			final AlertDialog dialog = b.create();
			// The listeners get the button's view, as the library's own buttons did; they dismiss
			// the dialog themselves.
			dialog.setOnShowListener(d -> {
				int[] ids = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
				for (int i = 0; i < 3; i++) {
					Button button = dialog.getButton(ids[i]);
					if (button != null && buttonListeners[i] != null) button.setOnClickListener(buttonListeners[i]);
				}
			});
			return dialog;
		}
	}
}
