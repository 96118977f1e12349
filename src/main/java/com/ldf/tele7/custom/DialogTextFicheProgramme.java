/*
 * Shows a titled dialog holding one block of text whose size and colours come from the fragment
 * arguments. newInstance stores a title, the text, a flag and a scale factor, and onCreate
 * restores them. onCreateDialog inflates the layout, fills both text views, scales and optionally
 * recolours the text, and wires the close icon to dismiss.
 */
package com.ldf.tele7.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ldf.tele7.view.R;

public class DialogTextFicheProgramme extends DialogFragment {

    private String mTitle;

    private String mText;

    private boolean isWink;

    private float mFactor;

    /**
     * factor must not be null, because putFloat takes a primitive and the boxed Float is unboxed
     * here.
     */
    public static DialogTextFicheProgramme newInstance(String title, String text, boolean wink, Float factor) {

        DialogTextFicheProgramme dialogFragment = new DialogTextFicheProgramme();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putBoolean("wink", wink);
        args.putFloat("factor", factor);
        dialogFragment.setArguments(args);
        return dialogFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("title");
        mText = getArguments().getString("text");
        isWink = getArguments().getBoolean("wink");
        mFactor = getArguments().getFloat("factor");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View customLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_fiche_prog, null);
        TextView title = customLayout.findViewById(R.id.dialog_title);
        title.setText(mTitle);
        TextView texte = customLayout.findViewById(R.id.dialog_text);
        texte.setText(mText);
        // The size is set in raw pixels as factor times the synopsisSize dimension, which
        // getDimension already returns in pixels; for example, a factor of 1.5 with a 20px
        // dimension gives 30px text.
        texte.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor * getResources().getDimension(R.dimen.synopsisSize));
        // When isWink is true, the text gets a red_tele7_60 background and white text; otherwise
        // the layout's own colours stay.
        if(isWink) {
            texte.setBackgroundColor(getResources().getColor(R.color.red_tele7_60));
            texte.setTextColor(getResources().getColor(android.R.color.white));
        }
        ImageView close = customLayout.findViewById(R.id.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        builder.setView(customLayout);
        return builder.create();

    }
}
