/*
 * Shows an options list built from the labels passed to newInstance and forwards the tapped label
 * to the host activity's clicMenu. The labels sit in a static array that both onCreateDialog and
 * the click handler read, so newInstance must run first, and its array serves every instance until
 * the next call. The title is a custom inflated view carrying the options string.
 */
package com.ldf.tele7.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7GoogleTv;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

/**
 * Alert pour le menu
 * 
 */
public class DialogMenuFragment extends DialogFragment {

    private static String[] menuItems;
	
	public static DialogMenuFragment newInstance(String[] menuItemss) {
    	menuItems = menuItemss;
        return new DialogMenuFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.TeleDialogTheme));
		builder.setTitle(R.string.alert_dialog_options_title);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		// which is the tapped row's index into menuItems, so the label sent is the one displayed.
		builder.setItems(menuItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The first matching host type handles the click; any other activity ignores it,
				// though the list dialog still closes.
				if(getActivity() instanceof GlobalTele7Drawer) {
            		((GlobalTele7Drawer)getActivity()).clicMenu(menuItems[which]);
            	} else if (getActivity() instanceof GlobalTele7XLargeDrawer) {
					((GlobalTele7XLargeDrawer)getActivity()).clicMenu(menuItems[which]);
				}  else if (getActivity() instanceof GlobalTele7GoogleTv) {
					((GlobalTele7GoogleTv)getActivity()).clicMenu(menuItems[which]);
				}

			}
		});
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_title, null);
		builder.setCustomTitle(view);
		TextView title = (TextView) view.findViewById(R.id.title_programme);
		title.setText(R.string.alert_dialog_options_title);
		return builder.create();
    }
}
