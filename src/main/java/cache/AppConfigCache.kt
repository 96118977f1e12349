package cache

import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * The app config loaded during this run, kept in memory.
 */
class AppConfigCache {
    var config: AppConfig? = null
}
