// Stand-in for the Wear support library (android.support.wearable, Google Maven only): the watch
// screens' widgets as plain Android views.
// GridPagerAdapter whose pages are framework fragments.
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;

public abstract class FragmentGridPagerAdapter extends GridPagerAdapter {
	private final FragmentManager fragmentManager;

	public FragmentGridPagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment getFragment(int row, int col);

	FragmentManager getFragmentManager() {
		return fragmentManager;
	}
}
