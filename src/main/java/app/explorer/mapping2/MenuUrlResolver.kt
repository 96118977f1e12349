package app.explorer.mapping2

import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Classe single-responsibility : Résout l'url d'un menu d'après son id.
 */
class MenuUrlResolver (private val buildApiUrlUseCase : AssetPathResolver) : ((AppConfig, Int) -> String){
    /**
     * Function qui prend une référence de route lié à un menuId un retourne une url associé à ce dernier.
     */
    internal fun resolveMenuUrl(appConfig : AppConfig, id : Int): String {
        // An id with no matching menu entry, or an entry with a null route, gives an empty route
        // that still goes to resolvePath.
        val genreRoute = appConfig.menu.find { it.id == id }?.route.orEmpty()
        return buildApiUrlUseCase(appConfig, genreRoute)
    }
    override fun invoke(appConfig : AppConfig, id : Int): String = resolveMenuUrl(appConfig, id)
}
