/*
 * Abstract base for video screens that hands all Chromecast work to the MediaPlayerService
 * singleton taken in onCreate. Each protected cast helper is a null-guarded pass-through: it does
 * nothing when the service is missing, returns false for the boolean queries and returns -1 for
 * position and duration. The activity registers itself, with any cast_button in its layout, as the
 * service's callback in onPostCreate and again on each onResume. When the layout has no such
 * button and casting is enabled, the action bar gets a cast menu with a MediaRouteActionProvider.
 * onPause shows the service notification unless the media has ended, and onResume hides it.
 */
package com.ldf.tele7.master;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

import com.ldf.tele7.view.R;

public abstract class MasterCastActionBarActivity extends MasterFragActivity
{
	private static final String TAG = "---ChromeCast---";

	/**
	 * True when the layout contains R.id.cast_button. It decides whether onCreateOptionsMenu
	 * inflates the cast menu, and is refreshed in onPostCreate and onResume.
	 */
	private boolean isButtonInLayout;

	/**
	 * Guarded on every use, because the singleton may be null here.
	 */
	private MediaPlayerService	service;

	/**
	 * The abstract hooks from here on let subclasses supply the current video (URL, title, stream
	 * type, position) and react to cast state, play state, volume and finish requests.
	 */
	protected abstract void onCastReady(boolean isCasting);
	protected abstract void updateStatutPlay(boolean isPlaying);
	protected abstract void updateVolume(double dbVolume);
	protected abstract void requestFinish();
	protected abstract void showPlayerPlayPause(boolean show);
	protected abstract void resetDefautControl();
	protected abstract String getUrlVideo();
	protected abstract String getTitleVideo();
	protected abstract int getStreamType();
	protected abstract long getCurrentPosition();
	protected abstract void startSmartVideo();
	protected abstract void cancelSmartVideo();

	protected void initNotification(String videoFile, String title, boolean is_diffusing)
	{
		if (service == null) return;
		service.initNotification(videoFile, title, is_diffusing);
	}

	protected boolean isCastingInitialized()
	{
		if (service == null) return false;
		return service.isCastingInitialized();
	}

	protected boolean isCastPlaying()
	{
		if (service == null) return false;
		return service.isCastPlaying();
	}

	protected boolean isCastConnected()
	{
		if (service == null) return false;
		return service.isCastConnected();
	}

	protected long getCurrentCastPosition()
	{
		// -1 means no service, for position and duration alike.
		if (service == null) return -1;
		return service.getCurrentCastPosition();
	}

	protected long getCastDuration()
	{
		if (service == null) return -1;
		return service.getCastDuration();
	}

	protected void launchMedia()
	{
		if (service == null) return;
		service.launchMedia();
	}
	
	protected void pauseCastVideo()
	{
		if (service == null) return;
		service.pauseCastVideo();
	}
	
	protected void playCastVideo()
	{
		if (service == null) return;
		service.playCastVideo();
	}
	
	protected void seekToCastVideo(long pos)
	{
		if (service == null) return;
		service.seekToCastVideo(pos);
	}
	
	protected void setVolumeCast(double percentage)
	{
		if (service == null) return;
		service.setVolumeCast(percentage);
	}
	
	protected void endSession()
	{
		if (service == null) return;
		service.endSession();
	}

	protected abstract void onChromeCastDetected(MediaRouteButton mMediaRouteButton);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Fetched once. If it is null, every cast helper and lifecycle hook below becomes a no-op
		// for this activity.
		service = MediaPlayerService.getInstance();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		 // Returns true without inflating, so the menu stays as the superclass built it.
		 if (service == null) return true;
		 
		 // The action-bar route button is added only when the layout has none of its own, so two
		 // cast buttons never appear.
		 if ((!isButtonInLayout) && service.isCastEnabled()) {
		 getMenuInflater().inflate(R.menu.cast, menu);
		 MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
		 MediaRouteActionProvider mediaRouteActionProvider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
		 // Set the MediaRouteActionProvider selector for device discovery.
		 mediaRouteActionProvider.setRouteSelector(service.getMediaRouteSelector());
		 }
		 return true;
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		// While this screen is away, control moves to the notification unless playback has ended.
		if (service != null) {
			if (service.isMediaEnded()) {
				service.hideNotification();
			} else {
				service.showNotification();
			}
		}
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
		if (service == null) return;
		// cast_button may be absent, in which case null is passed and the menu item supplies the
		// route button instead.
		service.setCallBackActivity(this, (MediaRouteButton) findViewById(R.id.cast_button));
				
		isButtonInLayout = findViewById(R.id.cast_button) != null;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		if (service == null) return;
		// Registered again on each resume, because every subclass registers itself on the same
		// shared service in its own resume.
		service.setCallBackActivity(this, (MediaRouteButton) findViewById(R.id.cast_button));

		isButtonInLayout = findViewById(R.id.cast_button) != null;
		// The screen in the foreground takes over control from the notification shown in onPause.
		service.hideNotification();
	}

	protected void setAutoReconnect(boolean autoReconnect) {
		if (service == null) return;
		service.setAutoReconnect(autoReconnect);
	}

	public void setCastEnabled(boolean castEnabled) {
		if (service == null) return;
		service.setCastEnabled(castEnabled);
	}

}
