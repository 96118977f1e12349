/*
 * Shows a titled dialog holding a scrolling list of Replay or RelatedNews items, built from values
 * passed through the fragment arguments. newInstance packs a layout flag, a title and a parcelable
 * list into a Bundle, and onCreate reads them back into fields. onCreateDialog then inflates the
 * layout, wires the close icon and sets either a two-column grid or a vertical list. The adapter
 * is attached only once the dialog is shown, and the type of the list's first element decides
 * which adapter is used.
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

import com.ldf.tele7.adapter.DialogRelatedNewsAdapter;
import com.ldf.tele7.adapter.DialogReplayAdapter;
import com.ldf.tele7.dao.mobile.RelatedNews;
import com.ldf.tele7.replay.data.Replay;
import com.ldf.tele7.view.R;

import java.util.ArrayList;
import java.util.List;

public class DialogList extends DialogFragment {

    private String mTitle;

    private boolean isLarge;

    /**
     * Raw list, because its element type is known only at runtime; onShow inspects its first
     * element to pick an adapter.
     */
    private List mList;

    /**
     * Values travel in the arguments Bundle so that a recreated fragment gets them back; every
     * element of the list must be Parcelable.
     */
    public static DialogList newInstance(boolean isLarge, String title, ArrayList list) {

        DialogList dialogFragment = new DialogList();
        Bundle args = new Bundle();
        args.putBoolean("isLarge", isLarge);
        args.putString("title", title);
        args.putParcelableArrayList("list", list);
        dialogFragment.setArguments(args);
        return dialogFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLarge = getArguments().getBoolean("isLarge");
        mTitle = getArguments().getString("title");
        mList = getArguments().getParcelableArrayList("list");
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
        // A true isLarge gives a grid with two items per row; false gives a single top-to-bottom
        // column.
        recyclerView.setLayoutManager(isLarge ? new GridLayoutManager(getActivity(), 2) : new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        builder.setView(customLayout);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The list must hold at least one element. If the first element is neither a
                // Replay nor a RelatedNews, no adapter is set and the list shows nothing.
                if(mList.get(0) instanceof Replay) {
                    recyclerView.setAdapter(new DialogReplayAdapter(DialogList.this.getActivity(), (ArrayList) mList, dialog));
                }
                else if(mList.get(0) instanceof RelatedNews) {
                    recyclerView.setAdapter(new DialogRelatedNewsAdapter(DialogList.this.getActivity(), (ArrayList) mList, dialog));
                }
            }
        });
        return dialog;
    }
}
