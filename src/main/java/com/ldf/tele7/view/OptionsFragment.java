/*
 * Shows a menu list that scales in from its top-right corner when the view is created and scales
 * out when the background is tapped, or on the next resume after an item is chosen. Items come
 * from a static array set by setItems and shared by all instances; a chosen item is passed by name
 * to the host activity, which must be a GlobalTele7XLargeDrawer.
 */
package com.ldf.tele7.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

public class OptionsFragment extends Fragment{

    /**
     * Set by an item click; the close animation then runs on the next onResume.
     */
    private boolean needClose = false;
	private ListView optionView;
	private static String[] menuItems;
	private boolean closeAnimStarted = false;
	private boolean showAnimStarted = false;

	public void closeFragment(){

		// Ignored while the show animation is still running or once a close has started.
		if(!closeAnimStarted & !showAnimStarted){

			// Shrinks to 10% width and zero height around the top-right pivot; setFillAfter keeps
			// the list collapsed after it ends.
			ScaleAnimation sAnim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF , 1f, Animation.RELATIVE_TO_SELF, 0f);
			sAnim.setDuration(600);
			sAnim.setFillAfter(true);
			sAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					closeAnimStarted = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			optionView.startAnimation(sAnim);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.popup_option, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(needClose){
            closeFragment();
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		optionView = (ListView) view.findViewById(R.id.optionView);

		// Mirror of the close animation, growing from the top-right corner to full size.
		ScaleAnimation sAnim = new ScaleAnimation(0.1f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF , 1f, Animation.RELATIVE_TO_SELF, 0f);
		sAnim.setDuration(600);
		sAnim.setFillAfter(true);
		sAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showAnimStarted = false;
			}
		});

		optionView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.option_item, R.id.nomOption, menuItems));
		optionView.startAnimation(sAnim);
		// showAnimStarted stays true until the show animation ends, so closeFragment does nothing
		// until then.
		closeAnimStarted = false;
		showAnimStarted = true;
		getView().findViewById(R.id.RootView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeFragment();
			}
		});

		optionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing waits for the next onResume, and CeSoirFragment is told not to refresh
                // before the menu choice is sent.
                needClose = true;
                CeSoirFragment.setNeedRefresh(false);
                ((GlobalTele7XLargeDrawer)getActivity()).clicMenu(menuItems[position]);
			}
		});
	}

	public void setItems(String[] items){
		menuItems = items;
	}
}
