/* Stand-in for the OnePlusX (Ope) tracking SDK's app facts reader (not served by Maven Central): reads the app's version and id once. */
package device

import android.content.Context

class ContextWrapper2(context: Context) {
    val provider: Lazy<DeviceReport> = lazy {
        val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
        DeviceReport(version, context.packageName)
    }
}
