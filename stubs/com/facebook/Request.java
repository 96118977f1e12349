// Stand-in for the old Facebook SDK's Graph request (sign-in services are not rebuilt): no session
// is ever open, so the "me" request answers with no user.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		callback.onCompleted(null, new Response());
	}
}
