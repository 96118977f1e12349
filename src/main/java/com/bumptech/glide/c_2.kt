package com.bumptech.glide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.detail.DetailProgramUiData
import app.launcher.ActivityLauncher
import app.util.logError
import com.ldf.tele7.R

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

    /** SharedHelpers' program detail screen, whose actions the view model handles. */
    @JvmStatic
    fun d(
        detailProgramUiData: DetailProgramUiData, headerActions: Any?, broadcastActions: Any?, accountActions: Any?,
        whereToWatchActions: Any?, navigationActions: Any?, composer: Composer, changed: Int
    ) = SharedHelpers.detailProgramScreen(
        detailProgramUiData, headerActions, broadcastActions, accountActions, whereToWatchActions, navigationActions,
        composer, changed
    )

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

    /** Opens this app's page in the store, else on the web; with neither, tells the user. */
    @JvmStatic
    fun W(appInfo: ActivityLauncher, activity: FragmentActivity) {
        val context = appInfo.a
        val packageName = context.packageName
        val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName"))
        // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val webIntent =
                Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=$packageName"))
            if (webIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(webIntent)
            } else {
                val messenger = appInfo.b
                val message = context.getString(R.string.rate_app_no_store)
                logError(messenger, message)
            }
        }
    }
}
