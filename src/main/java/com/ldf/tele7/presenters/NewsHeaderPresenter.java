/*
 * Binds a News item to a header view in a recycled list. The header is sized from its container's
 * width, loads the news image through Picasso, and shows the title with a date line that hides the
 * reference day's date. The reference date comes from a static Calendar shared by all instances
 * and set once.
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

public class NewsHeaderPresenter extends ViewPresenter<News> {

    private View view;
    private Context mContext;
    private TextView titreHeadNews;
    private ImageView imageHeadNews;
    private TextView dateHeadNews;

    /**
     * Set on the first initViewPresenter and not updated afterwards by this class.
     */
    private static Calendar cal = null;

    private void mapViews(View v) {
        titreHeadNews = v.findViewById(R.id.titreHeadNews);
        imageHeadNews = v.findViewById(R.id.imageHeadNews);
        dateHeadNews = v.findViewById(R.id.dateHeadNews);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void refresh() {
        if (view == null)
            return;

        News data = getData();
        view.setTag(R.id.tag_content, data);
        view.setTag(R.id.tag_position, getPosition());
        if (data != null) {
            view.setVisibility(View.VISIBLE);
            // Clearing the bitmap first keeps a rebound view from showing the previous item's
            // image before the placeholder appears.
            imageHeadNews.setImageBitmap(null);

            Picasso.get().load(data.getImage()).placeholder(R.drawable.placeholder_288).into(imageHeadNews);

            titreHeadNews.setText(data.getTitre());

            String currentDate = String.valueOf(DateFormat.format("dd/MM/yyyy", cal));
            String nDate = data.getDateString();
            // The prefix is dropped for 00/00/0000 or for a date equal to cal's day formatted as
            // dd/MM/yyyy, leaving only the time.
            dateHeadNews.setText(("00/00/0000".equals(nDate) || currentDate.equals(nDate) ? "" : (nDate + " - ")) + data.getHeureString());
        } else {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void initViewPresenter(Context context, ViewGroup container, Bundle bundle, View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.news_head, container, false);
        // Height is width / 1.526, so a 1080-pixel container gives 1080 by 707; this relies on the
        // container already being laid out, since getWidth is 0 before layout.
        view.setLayoutParams(new ViewGroup.LayoutParams(container.getWidth(), (int) (container.getWidth() / 1.526)));

        mapViews(getView());
        this.mContext = context;
        if (cal == null)
            cal = UtilString.getCalendar();

        // The whole header is the click target; the tags set in refresh let the listener find the
        // item and its position.
        view.setOnClickListener(onClickListener);
    }

}
