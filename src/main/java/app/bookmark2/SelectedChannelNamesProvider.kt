package app.bookmark2

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.first

/**
 * Resolves channel names for the selected channel pack.
 *
 * Pipeline:
 * 1. Load AppConfig via appConfigUseCase (empty list on error)
 * 2. Read selected favourite channel IDs
 * 3. Find the channel pack whose ID is the selected channel pack ID
 * 4. Keep the pack's channels that are favourites and take their names
 */
class SelectedChannelNamesProvider(
    val getSelectedSelroDorIdUseCase: GetSelectedSelroDorIdUseCase,
    val getSelectedFavouriteChannelIdsUseCase: GetSelectedFavouriteChannelIdsUseCase,
    val appConfigUseCase: GetAppConfigWithFallbackUseCase,
) : suspend () -> List<String> {

    /**
     * @return Names of the channels in the selected pack matching favourite channels
     */
    suspend fun selectedPackChannelNames(): List<String> {
        // On ApiError no preference is read.
        val appConfig = when (val result = appConfigUseCase()) {
            is ApiError -> return emptyList()
            is AppConfigSuccess -> result.data as AppConfig
        }
        // first() suspends until an emission and throws if the flow completes empty. Favourites
        // are read once, before the pack scan.
        val favouriteIds = getSelectedFavouriteChannelIdsUseCase().first()
        // The selected pack ID is read again for every pack that is checked
        val pack = appConfig.channelPacks.firstOrNull {
            it.id == getSelectedSelroDorIdUseCase().first().value
        } ?: return emptyList()
        // Names follow the pack's channel order; favourite IDs outside the pack are ignored.
        return pack.channels
            .filter { favouriteIds.contains(it.id) }
            .map { it.name }
    }

    override suspend fun invoke(): List<String> = selectedPackChannelNames()
}
