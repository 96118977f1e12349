package com.ldf.tele7.view;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dialog.DialogTimerLiveFragment;
import com.ldf.tele7.sqlite.BDDManager;

/**
 * Plays a channel's live stream (extras "idChaine", "idLive", "urlChaine", as the live list and
 * details put them). When the stream stops, DialogTimerLiveFragment asks whether to go on:
 * OK restarts the stream, cancel or a minute without answer closes the player.
 */
public class LivePlayerActivity extends FragmentActivity {

	private VideoView videoView;
	private String urlChaine;
	private String nomChaine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		urlChaine = getIntent().getStringExtra("urlChaine");
		Chaine chaine = BDDManager.getInstance().getChaineById(getIntent().getIntExtra("idChaine", -1));
		nomChaine = chaine != null ? chaine.getTitle() : "";

		videoView = new VideoView(this);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(mp -> askToGoOn());
		videoView.setOnErrorListener((mp, what, extra) -> {
			askToGoOn();
			return true;
		});
		setContentView(videoView);
		restartVideoPlayer();
	}

	private void askToGoOn() {
		if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("timer") == null) {
			DialogTimerLiveFragment.newInstance(nomChaine).show(getSupportFragmentManager(), "timer");
		}
	}

	public void restartVideoPlayer() {
		if (urlChaine == null) return;
		videoView.stopPlayback();
		videoView.setVideoURI(Uri.parse(urlChaine));
		videoView.start();
	}

	@Override
	protected void onDestroy() {
		videoView.stopPlayback();
		super.onDestroy();
	}
}
