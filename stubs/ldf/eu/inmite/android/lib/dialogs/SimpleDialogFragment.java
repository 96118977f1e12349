// Stand-in for the styled-dialogs library (Inmite): a yes/no dialog built by createBuilder that
// reports its buttons to the ISimpleDialogListener given as its host.
package ldf.eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class SimpleDialogFragment extends BaseDialogFragment {
	private SimpleDialogBuilder source;

	public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleDialogBuilder(context, fragmentManager);
	}

	@Override
	protected Builder build(Builder builder) {
		// Settings sit in a field, not in the fragment's arguments as in the library, so a
		// fragment the system recreates shows an empty dialog.
		if (source == null) return builder;
		builder.setIconResId(source.iconResId).setTitle(source.title);
		// Only the builder's context is asked to listen; the library also tries the target
		// fragment.
		final ISimpleDialogListener listener = source.context instanceof ISimpleDialogListener ? (ISimpleDialogListener) source.context : null;
		if (source.positive != null) builder.setPositiveButton(source.positive, v -> {
			if (listener != null) listener.onPositiveButtonClicked(this, 0);
			dismiss();
		});
		if (source.negative != null) builder.setNegativeButton(source.negative, v -> {
			if (listener != null) listener.onNegativeButtonClicked(this, 0);
			dismiss();
		});
		return builder;
	}

	public static class SimpleDialogBuilder {
		private final Context context;
		private final FragmentManager fragmentManager;
		private int iconResId;
		private CharSequence title, positive, negative;

		SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public SimpleDialogBuilder setIconResId(int iconResId) { this.iconResId = iconResId; return this; }
		public SimpleDialogBuilder setTitle(int titleId) { this.title = context.getText(titleId); return this; }
		public SimpleDialogBuilder setPositiveButtonText(CharSequence text) { this.positive = text; return this; }
		public SimpleDialogBuilder setNegativeButtonText(CharSequence text) { this.negative = text; return this; }

		public DialogFragment show() {
			SimpleDialogFragment fragment = new SimpleDialogFragment();
			fragment.source = this;
			fragment.show(fragmentManager, "simple_dialog");
			return fragment;
		}
	}
}
