// Stand-in for the old Facebook SDK's session states (sign-in services are not rebuilt; see Session).
package com.facebook;

public enum SessionState {
	CREATED, CREATED_TOKEN_LOADED, CLOSED_LOGIN_FAILED, CLOSED
}
