/*
 * Shows a dialog of checkboxes, one per LogType, that lets the user show or hide each type of log.
 * onViewCreated inflates one row per enum constant and setUpFilterData binds them. Each tap flips
 * a boolean stored in the "Filtres" preferences under the type's name and rebuilds the rows.
 * setUpFilterData also stores a summary line in "FiltresTitle", which the host LogActivity reads
 * in refresh() when the dialog is dismissed.
 */
package com.ldf.logger.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ldf.logger.R;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.utils.PreferencesHelper;

public class DialogFilterFragment extends DialogFragment {
    /**
     * Assigned in onCreate, so it is set before onViewCreated and before any click.
     */
    private PreferencesHelper helper;

    public static DialogFilterFragment newInstance() {
        return new DialogFilterFragment();
    }

    private void setUpFilterData() {
        LinearLayout filterConteneur = getView().findViewById(R.id.filterConteneur);
        LogType[] types = LogType.values();
        String filtreTitle = "";
        boolean filtres = false;
        // Child i is paired with types[i], which relies on the container holding exactly the rows
        // inflated in onViewCreated, in enum order.
        for (int i = 0; i < filterConteneur.getChildCount(); i++) {
            LogType type = types[i];
            LinearLayout item = (LinearLayout) filterConteneur.getChildAt(i);
            item.setTag(types[i]);
            item.setOnClickListener(onFiltreClick);
            // A type with no saved value counts as checked, so by default every type is shown.
            boolean isChecked = helper.getBool("Filtres", type.name(), true);
            ((CheckBox) item.findViewById(R.id.checkbox)).setChecked(isChecked);
            ((TextView) item.findViewById(R.id.textFilter)).setText(type.getTitle());
            if (isChecked) {
                filtreTitle += (filtreTitle.equals("") ? "" : ", ") + type.getTitle();
            } else {
                filtres = true;
            }
        }
        // Example: all checked gives "Filtres : tous", none checked gives "Filtres : aucun", and
        // only the first two checked gives their two titles joined by ", " after the prefix.
        filtreTitle = "Filtres : " + (filtreTitle.equals("") ? "aucun" : (filtres) ? filtreTitle : "tous");
        helper.addString("FiltresTitle", "header", filtreTitle);
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        helper = PreferencesHelper.getInstance(getContext());
    }

    private View.OnClickListener onFiltreClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogType type = (LogType) v.getTag();
            // Reads with the same default of true as setUpFilterData, so the first tap on a
            // never-saved type stores false.
            helper.addBool("Filtres", type.name(), !helper.getBool("Filtres", type.name(), true));
            setUpFilterData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logger_dialog_filter, container, false);
    }

    /**
     * Refreshing the host lets its header pick up the new summary; the cast requires the dialog to
     * be hosted by LogActivity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((LogActivity) getActivity()).refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // clear the window background once the dialog is shown
                getDialog().getWindow().setBackgroundDrawable(null);
            }
        });
        view.findViewById(R.id.yesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        LinearLayout filterConteneur = view.findViewById(R.id.filterConteneur);

        for (int i = 0; i < LogType.values().length; i++) {
            LayoutInflater.from(getContext()).inflate(R.layout.logger_item_filter, filterConteneur, true);
        }
        setUpFilterData();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed avoids the exception a plain commit throws once the
        // activity has saved its state.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
