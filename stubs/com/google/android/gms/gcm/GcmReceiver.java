// Stand-in for the old Play services push receiver (not on Maven Central): no push service
// delivers to it here, and a message it is handed is dropped.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GcmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
