// Stand-in for AndroidX MediaRouter (Google Maven only): route discovery for casting. No route
// provider runs here, so no cast route is ever found.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteActionProvider extends ActionProvider {
	private MediaRouteSelector selector;

	public MediaRouteActionProvider(Context context) {
		super(context);
	}

	public void setRouteSelector(MediaRouteSelector selector) {
		this.selector = selector;
	}

	@Override
	public View onCreateActionView() {
		MediaRouteButton button = new MediaRouteButton(getContext());
		button.setRouteSelector(selector);
		return button;
	}
}
