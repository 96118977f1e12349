package com.bumptech.glide

import android.os.Bundle
import androidx.core.os.bundleOf

/** Shrunk helpers that the screens call under this name, joined to the real library calls. */
object c_2 {
    /** The navigation arguments from key-value pairs (androidx.core's bundleOf). */
    @JvmStatic
    fun v(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
