/*
 * Handler subclass whose message handling only defers to the base Handler, adding no behavior of
 * its own.
 */
package com.ldf.logger.utils;

import android.os.Handler;
import android.os.Message;

public class Poster extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
