package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf

/** Shrunk helpers that the screens call under this name, joined to the real library calls. */
@Suppress("UNCHECKED_CAST")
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
    /** SharedHelpers' loading animation; bit 0 of defaults leaves the modifier out. */
    @JvmStatic
    fun j(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        SharedHelpers.loadingAnimation(modifier, composer, changed, defaults)

    /** SharedHelpers' loading screen. */
    @JvmStatic
    fun g(composer: Composer, changed: Int) = SharedHelpers.loadingScreen(composer, changed)

    /** SharedHelpers' loading dialog. */
    @JvmStatic
    fun i(modifier: Modifier?, composer: Composer, changed: Int) = SharedHelpers.loadingDialog(modifier, composer, changed)

    /** SharedHelpers' error screen, whose button runs onClickBack. */
    @JvmStatic
    fun e(onClickBack: Function0<*>, composer: Composer, changed: Int) =
        SharedHelpers.errorScreen(onClickBack as () -> Unit, composer, changed)

    /** SharedHelpers' screen background. */
    @JvmStatic
    fun d0(modifier: Modifier, color: Long, stripColor: Long): Modifier = SharedHelpers.stripBackground(modifier, color, stripColor)

    /** SharedHelpers' small text button. */
    @JvmStatic
    fun c(modifier: Modifier?, text: String, color: Long, maxLines: Int, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        SharedHelpers.smallTextButton(modifier, text, color, maxLines, onClick as () -> Unit, composer, changed, defaults)

    /** SharedHelpers' row label. */
    @JvmStatic
    fun s(rowScope: RowScope, text: String?, colorRes: Int, composer: Composer, changed: Int) =
        SharedHelpers.rowLabel(rowScope, text, colorRes, composer, changed)

    /** SharedHelpers' row action. */
    @JvmStatic
    fun q(rowScope: RowScope, text: String, colorRes: Int, onClick: Function0<*>?, composer: Composer, changed: Int) =
        SharedHelpers.rowActionButton(rowScope, text, colorRes, onClick as (() -> Unit)?, composer, changed)
}
