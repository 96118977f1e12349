package app.appconfig

import com.ldf.tele7.domain.model.appconfig.AppConfig

/* True when the force-update version of the config is newer than this build's
   version, comparing the dot-separated segments numerically one by one. */
class AppVersionValidator : Function1<AppConfig, Boolean> {
    override fun invoke(appConfig: AppConfig): Boolean = isVersionNewer(appConfig)

    fun isVersionNewer(appConfig: AppConfig): Boolean {
        val required = appConfig.forceUpdate.androidMinVersion.split(".")
        // substringBefore('-') drops any suffix after a dash; with no dash it returns the whole
        // string.
        val current = "6.1.9".substringBefore('-').split(".")
        val max = Math.max(required.size, current.size)
        var i = 0
        while (i < max) {
            // A non-numeric segment makes parseInt throw NumberFormatException.
            val reqNum = if (i < required.size) Integer.parseInt(required[i]) else 0
            val curNum = if (i < current.size) Integer.parseInt(current[i]) else 0
            if (reqNum > curNum) {
                return true
            }
            if (curNum > reqNum) {
                break
            }
            i++
        }
        return false
    }
}
