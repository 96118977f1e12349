/*
 * Shows a date header row in a list. initViewPresenter inflates the row into its parent and
 * attaches the shared click listener, and refresh writes the bound Diffusion's broadcast date into
 * it. refresh does nothing until initViewPresenter has created the view.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SelectionHeaderPresenter extends ViewPresenter<Diffusion> {

    private View view;
    private TextView selectionDate;
    /**
     * Prints the weekday name, day number and month name in French, which refresh then
     * upper-cases; one formatter is shared by all headers.
     */
    private static DateFormat formatterView = new SimpleDateFormat("EEEE d MMMM", Locale.FRANCE);

    private void mapViews(View topRootView) {
        selectionDate = (TextView) topRootView.findViewById(R.id.selection_date_header);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle savedInstanceState, View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.item_date_header, parent, false);
        mapViews(getView());

        view.setOnClickListener(onClickListener);
    }

    @Override
    public void refresh() {
        if( view == null ) return;

        Diffusion data = getData();
        // The tags let code that holds only the clicked view find its item and position.
        view.setTag(R.id.tag_content, data);
        view.setTag(R.id.tag_position, getPosition());

        if (data != null) {
            view.setVisibility(View.VISIBLE);

            selectionDate.setText(String.valueOf(formatterView.format(data.getDatediffusion().getTime()).toUpperCase()));
        } else {
            view.setVisibility(View.GONE);
            return;
        }
    }
}
