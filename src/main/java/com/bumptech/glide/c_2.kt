package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf

/** Shrunk helpers that the screens call under this name, joined to the real library calls. */
object c_2 {
    /** The navigation arguments from key-value pairs (androidx.core's bundleOf). */
    @JvmStatic
    fun v(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** A theme's boolean attribute, or defaultValue when the theme has none. */
    @JvmStatic
    fun Z(context: Context, attr: Int, defaultValue: Boolean): Boolean =
        SharedHelpers.resolveBooleanAttr(context, attr, defaultValue)

    /** A theme's colour attribute, or defaultColor when the theme has none. */
    @JvmStatic
    fun J(context: Context, attr: Int, defaultColor: Int): Int = SharedHelpers.getColorFromAttr(context, attr, defaultColor)

    /** foreground laid over background at the given alpha. */
    @JvmStatic
    fun S(alpha: Float, background: Int, foreground: Int): Int = SharedHelpers.applyAlphaToColor(alpha, background, foreground)
}
