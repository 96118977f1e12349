/*
 * When invoked, reads information from the Context held by the AsyncManager: kind 0 returns the
 * display metrics, and any other kind returns the PackageInfo of the app's own package, or null if
 * that lookup fails.
 */
package app.support

import B1.AsyncManager
import Be.Logging
import Cc.ClickAction
import M5.PackageFlags
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlin.jvm.internal.Lambda

// kind 0 yields the display metrics, any other kind the app's own package info
class SystemInfoProvider(val holder: AsyncManager, val kind: Int) : Lambda<Any?>(0), ClickAction {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (holder.context as Context).resources.displayMetrics
            }

            else -> {
                var result: PackageInfo? = null
                try {
                    val context = holder.context as Context
                    // On API 33 and above the flags come from PackageFlags.defaultFlags(), while
                    // older versions call the overload that takes flags 0.
                    result = if (Build.VERSION.SDK_INT >= 33) {
                        context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageFlags.defaultFlags()
                        )
                    } else {
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // The NameNotFoundException is logged and swallowed, leaving result null.
                    Logging.logger.logInfo()
                }

                result
            }
        }
    }
}
