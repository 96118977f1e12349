package com.ldf.tele7.view;

import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.master.DFPCommonFragmentActivity;

/**
 * The TV guide of one channel (the "chaineId" extra) on its own screen, with the day spinner of
 * {@link #customTabView} in the action bar, which {@link GuideTVFragment} sets up.
 */
public class GuideTVContainerActivity extends DFPCommonFragmentActivity {

	public static View customTabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_tv_container);
		customTabView = getLayoutInflater().inflate(R.layout.spinner_nav, null);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setCustomView(customTabView);
		}
		customTabView.setVisibility(View.GONE);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.guideTVContainer, GuideTVFragment.newInstance(getIntent().getIntExtra("chaineId", 0)))
					.commit();
		}
	}

	@Override
	protected void onDestroy() {
		customTabView = null;
		super.onDestroy();
	}
}
