package app.explorer.mapping2

import app.resources.ResourcesProvider
import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.R

/**
 * Classe single-responsibility : Construis une url à partir du chemin de l'AppConfig et,
 * si un argument est fourni, la formate avec cet argument.
 */
class FormattedUrlResolver (private val buildApiUrlUseCase : AssetPathResolver, private val resourcesProvider : ResourcesProvider)
    : ((AppConfig, String?) -> String){
    internal fun formatUrl(appConfig : AppConfig, argument : String?): String {
        val basePath = appConfig.apiPath.lastNews
        return buildApiUrlUseCase(appConfig, basePath).let {
            // With a null argument the resolved path is returned as is; otherwise both are passed
            // to R.string.result_label for formatting.
            it.takeIf { argument == null } ?: resourcesProvider.getFormattedString(R.string.result_label, it, argument)
        }
    }
    override fun invoke(appConfig : AppConfig, argument : String?): String = formatUrl(appConfig, argument)
}
