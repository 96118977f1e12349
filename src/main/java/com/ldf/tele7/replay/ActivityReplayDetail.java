/*
 * Shows the details of one replay program, received as the serializable "replayItem" extra. The
 * program's show name plus " - Détails" is used as the title, both in an in-layout title view and
 * in the action bar. The description and critic sections are each hidden, along with their
 * headings, when their text is null or empty. An analytics event is pushed on each resume.
 * onCreate reads the program before initActionBar and initText, because both methods dereference
 * it.
 */
package com.ldf.tele7.replay;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.replay.data.RepProgram;
import com.ldf.tele7.view.R;

public class ActivityReplayDetail extends DFPCommonFragmentActivity {

	private RepProgram program;

	private void initActionBar() {
		// The title view and close button may be absent from the layout, so each lookup is checked
		// before use.
		if (findViewById(R.id.titleView) != null)
			((TextView) findViewById(R.id.titleView)).setText(program.getShowName() + " - Détails");
		if (findViewById(com.lanrovo.R.id.closeButton) != null)
			findViewById(com.lanrovo.R.id.closeButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		// The action bar part is skipped when no support action bar exists.
		if (getSupportActionBar() == null)
			return;
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(program.getShowName() + " - Détails");
	}

	private void initText() {
		TextView descriptionV = (TextView) findViewById(R.id.descriptionView);
		TextView descriptionT = (TextView) findViewById(R.id.descriptionTitleView);
		TextView tele7 = (TextView) findViewById(R.id.tele7criticView);
		TextView tele7T = (TextView) findViewById(R.id.tele7criticTitleView);
		// Null and empty text are treated alike: the text and its heading are hidden together.
		if (program.getDescription() != null && !"".equals(program.getDescription())) {
			descriptionV.setText(program.getDescription());
			descriptionV.setVisibility(View.VISIBLE);
			descriptionT.setVisibility(View.VISIBLE);
		} else {
			descriptionV.setVisibility(View.GONE);
			descriptionT.setVisibility(View.GONE);
		}
		if (program.getTele7Critic() != null && !"".equals(program.getTele7Critic())) {
			tele7.setText(program.getTele7Critic());
			tele7.setVisibility(View.VISIBLE);
			tele7T.setVisibility(View.VISIBLE);
		} else {
			tele7.setVisibility(View.GONE);
			tele7T.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replay_detail);
		// Must run before the init calls below, which read program.
		program = (RepProgram) getIntent().getSerializableExtra("replayItem");
		initActionBar();
		initText();
		if (DataManager.getInstance(this).isMobileRotationEnabled()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button closes the screen; every item is reported as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, including when returning from another screen, and sends the
		// channel and the program id as decimal strings.
		if (program != null) {
			TagHelper.getInstance(this).pushEvent("Replay Show Detail", Integer.toString(program.getChannelPlurimedia()),
					Integer.toString(program.getId().intValue()), null, null, null, null, null, "detail_replay");
		}
	}
}
