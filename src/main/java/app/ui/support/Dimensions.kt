package app.ui.support

import android.content.Context
import androidx.annotation.DimenRes

/** A dimension resource in whole pixels, read through the context's resources. */
fun Context.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
