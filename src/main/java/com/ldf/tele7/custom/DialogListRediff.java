/*
 * Shows a titled dialog listing Diffusion entries through DialogRediffAdapter, either as a
 * two-column grid or as a single vertical column. newInstance stores the large flag, the title and
 * the parcelable list in the fragment arguments, and onCreate reads them into fields before
 * onCreateDialog runs. onCreateDialog inflates the shared list layout, makes the close icon
 * dismiss the fragment and picks the layout manager from the flag. The adapter is attached in the
 * show listener and is handed the dialog it lives in.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.adapter.DialogRediffAdapter;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DialogListRediff extends DialogFragment {

    private String mTitle;

    private boolean mIsLarge;

    private ArrayList<Diffusion> mDiffusions;

    /**
     * The framework re-creates fragments through this no-argument constructor, so values must
     * arrive through newInstance and the arguments Bundle.
     */
    public DialogListRediff() {
        // Required empty public constructor
    }

    public static DialogListRediff newInstance(boolean isLarge, String title, ArrayList<Diffusion> diffusions) {

        DialogListRediff dialogFragment = new DialogListRediff();
        Bundle args = new Bundle();
        args.putBoolean("isLarge", isLarge);
        args.putString("title", title);
        args.putParcelableArrayList("diffusions", diffusions);
        dialogFragment.setArguments(args);
        return dialogFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsLarge = getArguments().getBoolean("isLarge");
        mTitle = getArguments().getString("title");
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
        // A true mIsLarge gives a GridLayoutManager with a span count of 2, so items fill rows of
        // two. A false value gives a top-to-bottom list that is not reversed.
        recyclerView.setLayoutManager(mIsLarge ? new GridLayoutManager(getActivity(), 2) : new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        builder.setView(customLayout);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The show listener runs on each show, so a new adapter is built from the same
                // mDiffusions list every time the dialog appears.
                recyclerView.setAdapter(new DialogRediffAdapter(DialogListRediff.this.getActivity(), mDiffusions, dialog));
            }
        });
        return dialog;

    }
}
