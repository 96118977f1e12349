package app.settings

import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Finds the format with the given name in AppConfig and returns its
 * list, or an empty list when there is none.
 */
class FormatListLookup :
    Function2<AppConfig, String?, List<String>> {
    override operator fun invoke(appConfig: AppConfig, formatName: String?): List<String> {
        return appConfig
            .format
            .firstOrNull { it.paramName == formatName }
            ?.genres ?: emptyList()
    }
}
