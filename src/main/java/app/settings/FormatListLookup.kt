package app.settings

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Genre

/**
 * Finds the format with the given name in AppConfig and returns its
 * list, or an empty list when there is none.
 */
class FormatListLookup :
    Function2<AppConfig, String?, List<Genre>> {
    override operator fun invoke(appConfig: AppConfig, formatName: String?): List<Genre> {
        return appConfig
            .format
            .firstOrNull { it.paramName == formatName }
            ?.genres ?: emptyList()
    }
}
