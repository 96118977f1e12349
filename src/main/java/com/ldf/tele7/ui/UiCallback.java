/*
 * Declares an interface with no methods or constants to implement.
 */
package com.ldf.tele7.ui;

public interface UiCallback {
}
