/*
 * Binds one news item of a zapping list. initViewPresenter inflates the row, maps its title, image
 * and date views and attaches the shared click listener, and refresh fills them from the bound
 * News. The image is fetched asynchronously with Picasso. The date line compares the item's date
 * with a shared calendar to decide whether to show it.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

public class ZappingPresenter extends ViewPresenter<News> {

    private TextView titreHeadNews, dateHeadNews;
    private ImageView imageHeadNews;
    private Context mContext;
    private View view;

    /**
     * Created by the first presenter and shared by all; refresh formats it as dd/MM/yyyy to get
     * the day treated as today.
     */
    private static Calendar cal;

    private void mapViews(View topRootView) {
        titreHeadNews = (TextView) topRootView.findViewById(R.id.contentTextView);
        imageHeadNews = (ImageView) topRootView.findViewById(R.id.imageView);
        dateHeadNews = (TextView) topRootView.findViewById(R.id.dateTextView);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle savedInstanceState, View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.item_zapping_liste, parent, false);
        mapViews(getView());

        mContext = context;
        if( cal == null ) {
            cal = UtilString.getCalendar();
        }
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void refresh() {
        if( view == null ) return;

        News data = getData();
        view.setTag(R.id.tag_content, data);
        // The tags let code that holds only the clicked view find its item and position.
        view.setTag(R.id.tag_position, getPosition());

        if (data != null) {
            view.setVisibility(View.VISIBLE);

            // Clearing first keeps a recycled row from showing the previous item's picture until
            // Picasso delivers the new one.
            imageHeadNews.setImageBitmap(null);
            Picasso.get().load(data.getImage()).into(imageHeadNews);
            titreHeadNews.setText(data.getTitre());

            String jourAujourdhui = String.valueOf(DateFormat.format("dd/MM/yyyy", cal));
            // This string must use the same dd/MM/yyyy form to match today. When it is
            // "00/00/0000" or today, only the time shows; otherwise the line reads the date, " -
            // ", then the time.
            String jourDebut = data.getDateString();
            // the date is only shown when it is known and not today
            dateHeadNews.setText(("00/00/0000".equals(jourDebut) || jourAujourdhui.equals(jourDebut) ? "" : jourDebut + " - ") + data.getHeureString());
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
