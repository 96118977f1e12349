// Stand-in for the Harmony SDK's ActivityException: an activity the hub could not start.
package com.garnelix.android.sdk.c;

public class ActivityException extends Exception {
	public ActivityException(String message) {
		super(message);
	}
}
