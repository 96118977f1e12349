/*
 * Shows a titled dialog listing Diffusion entries in a single vertical column. newInstance stores
 * the title and the parcelable list in the fragment arguments, and onCreate copies them into
 * fields. onCreateDialog inflates the shared list layout, makes the close icon dismiss the
 * fragment and builds the AlertDialog. The DialogNextdiffAdapter is created in the dialog's show
 * listener, so the RecyclerView stays empty until the dialog appears, and the adapter receives the
 * dialog itself.
 */
package com.ldf.tele7.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.adapter.DialogNextdiffAdapter;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DialogListNextdiff extends DialogFragment {

    private String mTitle;

    private boolean mIsLarge;

    private ArrayList<Diffusion> mDiffusions;

    /**
     * The framework re-creates fragments through this no-argument constructor, so values must come
     * through newInstance and the arguments Bundle instead.
     */
    public DialogListNextdiff() {
        // Required empty public constructor
    }

    public static DialogListNextdiff newInstance(String title, ArrayList<Diffusion> diffusions) {

        DialogListNextdiff dialogFragment = new DialogListNextdiff();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("diffusions", diffusions);
        dialogFragment.setArguments(args);
        return dialogFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("title");
        // Read in onCreate, which runs before onCreateDialog, so the field is already set when the
        // show listener builds the adapter.
        mDiffusions = getArguments().getParcelableArrayList("diffusions");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View customLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_list_item, null);
        TextView title = customLayout.findViewById(R.id.dialog_title);
        title.setText(mTitle);
        ImageView close = customLayout.findViewById(R.id.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final RecyclerView recyclerView = customLayout.findViewById(R.id.dialog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        builder.setView(customLayout);
        // Declared final so the anonymous show listener can capture it and pass it to the adapter.
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                recyclerView.setAdapter(new DialogNextdiffAdapter(DialogListNextdiff.this.getActivity(), mDiffusions, dialog));
            }
        });
        return dialog;
    }
}
