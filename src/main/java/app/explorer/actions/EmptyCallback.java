/*
 * Implements s_2 while declaring no fields or methods of its own.
 */
package app.explorer.actions;

import Cc.s_2;

public final class EmptyCallback implements s_2 {
}
