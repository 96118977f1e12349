/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.ldf.tele7.ui;

public abstract class UiBase {
}
