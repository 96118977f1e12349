// Stand-in for the old Facebook SDK's Session (sign-in services are not rebuilt): every sign-in is
// refused. Opening a session hands its callback the CLOSED_LOGIN_FAILED state and an exception,
// and a session is never open, so no Facebook account reaches the program.
package com.facebook;

import android.app.Activity;

import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class Builder {
		public Builder(Activity activity) {
		}

		public Session build() {
			return new Session();
		}
	}

	private static Session activeSession;
	private SessionState state = SessionState.CREATED;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return false;
	}

	public String getAccessToken() {
		return null;
	}

	public void openForRead(OpenRequest request) {
		state = SessionState.CLOSED_LOGIN_FAILED;
		if (request.callback != null) {
			request.callback.call(this, state, new UnsupportedOperationException("Facebook sign-in is not available"));
		}
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		if (activeSession == this) activeSession = null;
	}
}
