/*
 * Drives a footer row in a recycled list that shows either a plus button or a loading indicator,
 * chosen by a loading flag read from a bundle. Setup inflates the row, stretches it on extra-large
 * screens, applies any initial bundle, gives it an empty News item, and wires the button to the
 * shared click listener before drawing the first state.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class NewsOffsetPresenter extends ViewPresenter<News> {

    private View view;
    private Context mContext;
    private View plusButton;
    private View plusLoading;
    /**
     * Set only from the loading key of a bundle; refresh reads it to show either the button or the
     * indicator.
     */
    private boolean  isLoading;

    private void mapViews(View v) {
        plusButton = v.findViewById(R.id.plusButton);
        plusLoading = v.findViewById(R.id.plusLoading);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void refresh() {
        if (view == null)
            return;

        if (this.isLoading) {
            plusButton.setVisibility(View.GONE);
            plusLoading.setVisibility(View.VISIBLE);
        } else {
            ((ImageView) plusButton).setImageResource(R.drawable.plus_de_zap);
            plusButton.setVisibility(View.VISIBLE);
            plusLoading.setVisibility(View.GONE);
        }
		view.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup container, Bundle bundle, View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.zapster_offset, container, false);
        mapViews(getView());

        DataManager dm = DataManager.getInstance(mContext);
        // On extra-large screens the row gets a fixed 73 dp height and the button spans the full
        // container width.
        if (dm.isXLarge()) {
            view.setLayoutParams(new ViewGroup.LayoutParams(container.getWidth(), DataManager.convertDipToPixel( 73.0F )));
            ViewGroup.LayoutParams params = plusButton.getLayoutParams();
            params.width = container.getWidth();
            plusButton.setLayoutParams(params);
        }
		this.mContext = context;
		if (bundle != null)
			onNewParams( bundle);

        // Gives the presenter a non-null empty News at position 0; refresh does not read the item.
        swapData(0, new News());

        // The position tag lets the shared click listener tell which row was tapped.
        plusButton.setTag(R.id.tag_position, getPosition());
        plusButton.setOnClickListener(onClickListener);

		// Applies the initial loading state right away instead of waiting for a later bind.
		refresh();
    }

	@Override
	public void onNewParams(Bundle newParams) {
		super.onNewParams( newParams );
        // A bundle without the loading key leaves the current state unchanged.
        if(newParams.containsKey("loading"))
		    this.isLoading = newParams.getBoolean("loading");
	}
}
