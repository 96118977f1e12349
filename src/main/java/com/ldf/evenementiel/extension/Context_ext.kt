/*
 * Reports whether the screen counts as tablet-sized, read from a boolean resource.
 */
package com.ldf.evenementiel.extension

import android.content.Context
import com.ldf.tele7.view.R

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isScreenXLarge)
}
