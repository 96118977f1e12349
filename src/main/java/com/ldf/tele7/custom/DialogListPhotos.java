/*
 * Shows a titled dialog with a grid of photos given by their URLs, along with details of the
 * program and broadcast they belong to. newInstance puts eight values into the fragment arguments,
 * and onCreate reads each back by the same key, so the keys in both methods must match.
 * onCreateDialog inflates the photo layout, wires the close icon, and sets the grid to three
 * columns when the large flag is true or two otherwise. The DialogSimplePhotoAdapter is built only
 * when the dialog is shown, and it receives the URL list and the program, channel, broadcast and
 * date values unchanged.
 */
package com.ldf.tele7.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ldf.tele7.adapter.DialogSimplePhotoAdapter;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DialogListPhotos extends DialogFragment {

    private String mTitle;

    private boolean mIsLarge;

    private ArrayList<String> mPhotosUrl;

    private String mProgramTitle;

    private int mIdChaine;

    private String mChaineName;

    private int mIdDiffusion;

    private String mDate;

    /**
     * If a key were missing on read, the Bundle getters would return 0 for the ints and null for
     * the strings.
     */
    public static DialogListPhotos newInstance(boolean isLarge, String title, ArrayList<String> photosUrl, String programTitle, int idChaine, String chaineName, int idDiffusion, String date) {

        DialogListPhotos dialogFragment = new DialogListPhotos();
        Bundle args = new Bundle();
        args.putBoolean("isLarge", isLarge);
        args.putString("title", title);
        args.putStringArrayList("photosUrl", photosUrl);
        args.putString("programTitle", programTitle);
        args.putInt("idChaine", idChaine);
        args.putString("chaineName", chaineName);
        args.putInt("idDiffusion", idDiffusion);
        args.putString("date", date);
        dialogFragment.setArguments(args);
        return dialogFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsLarge = getArguments().getBoolean("isLarge");
        mTitle = getArguments().getString("title");
        mPhotosUrl = getArguments().getStringArrayList("photosUrl");
        mProgramTitle = getArguments().getString("programTitle");
        mIdChaine = getArguments().getInt("idChaine");
        mChaineName = getArguments().getString("chaineName");
        mIdDiffusion = getArguments().getInt("idDiffusion");
        mDate = getArguments().getString("date");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View customLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_list_photos, null);
        TextView title = customLayout.findViewById(R.id.dialog_title);
        title.setText(mTitle);
        ImageView close = customLayout.findViewById(R.id.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final GridView gridView = customLayout.findViewById(R.id.dialog_grid);
        if(mIsLarge) {
            gridView.setNumColumns(3);
        }
        else {
            gridView.setNumColumns(2);
        }

        builder.setView(customLayout);
        // Typed as a plain Dialog because, unlike in the list dialogs, the adapter does not
        // receive the dialog.
        final Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Attached on show, so the grid's column count is already fixed when the adapter's
                // items are laid out.
                gridView.setAdapter(new DialogSimplePhotoAdapter(DialogListPhotos.this.getActivity(), mPhotosUrl, mProgramTitle, mIdChaine, mChaineName, mIdDiffusion, mDate));
            }
        });
        return dialog;
    }
}
