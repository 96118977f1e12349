// Stand-in for AndroidX MediaRouter (Google Maven only): route discovery for casting. No route
// provider runs here, so no cast route is ever found.
package androidx.mediarouter.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouter {
	public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;

	private static MediaRouter instance;
	private final List<RouteInfo> routes = new ArrayList<RouteInfo>();
	private final List<Callback> callbacks = new ArrayList<Callback>();

	private MediaRouter() {
	}

	public static synchronized MediaRouter getInstance(Context context) {
		if (instance == null) instance = new MediaRouter();
		return instance;
	}

	/**
	 * The list is always empty here, since nothing adds to routes; AndroidX's router lists at
	 * least its default route.
	 */
	public List<RouteInfo> getRoutes() {
		return new ArrayList<RouteInfo>(routes);
	}

	/**
	 * The selector and flags are ignored, so CALLBACK_FLAG_PERFORM_ACTIVE_SCAN starts no scan and
	 * no callback method is ever called.
	 */
	public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
		if (!callbacks.contains(callback)) callbacks.add(callback);
	}

	public void removeCallback(Callback callback) {
		callbacks.remove(callback);
	}

	/** The selected route if it matches the selector, else null (no route is ever selected). */
	public RouteInfo updateSelectedRoute(MediaRouteSelector selector) {
		for (RouteInfo route : routes) {
			if (route.isSelected() && route.matchesSelector(selector)) return route;
		}
		return null;
	}

	public abstract static class Callback {
		public void onRouteAdded(MediaRouter router, RouteInfo route) {}
		public void onRouteRemoved(MediaRouter router, RouteInfo route) {}
		public void onRouteSelected(MediaRouter router, RouteInfo route) {}
		public void onRouteUnselected(MediaRouter router, RouteInfo route) {}
		public void onRouteVolumeChanged(MediaRouter router, RouteInfo route) {}
	}

	public static class RouteInfo {
		private final List<String> categories = new ArrayList<String>();
		private final Bundle extras = new Bundle();
		private boolean selected;

		public boolean isEnabled() { return true; }
		public boolean isSelected() { return selected; }
		public Bundle getExtras() { return extras; }

		public boolean supportsControlCategory(String category) {
			return categories.contains(category);
		}

		public boolean matchesSelector(MediaRouteSelector selector) {
			for (String category : selector.getControlCategories()) {
				if (categories.contains(category)) return true;
			}
			return false;
		}
	}
}
