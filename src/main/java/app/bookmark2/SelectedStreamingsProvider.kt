package app.bookmark2

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.first

/**
 * Resolves the names of the selected streamings.
 *
 * Pipeline:
 * 1. Load AppConfig via appConfigUseCase (empty list on error)
 * 2. Read selected platform (streaming) IDs
 * 3. Keep the AppConfig streamings whose ID is selected
 * 4. Map each Streaming to its name
 */
class SelectedStreamingsProvider(
    val getSelectedPlatformIdsUseCase: GetSelectedPlatformIdsUseCase,
    val appConfigUseCase: GetAppConfigWithFallbackUseCase,
) : suspend () -> List<String> {

    /**
     * @return Names of the streamings matching the selected platform IDs
     */
    suspend fun selectedStreamings(): List<String> {
        // On ApiError the platform IDs are never read.
        val appConfig = when (val result = appConfigUseCase()) {
            is ApiError -> return emptyList()
            is AppConfigSuccess -> result.data as AppConfig
        }
        // first() suspends until the flow emits and throws if it completes empty.
        val platformIds = getSelectedPlatformIdsUseCase().first()
        // Names follow the config's streaming order; selected IDs missing from the config are
        // ignored.
        return appConfig.streaming
            .filter { platformIds.contains(it.id) }
            .map { it.name }
    }

    override suspend fun invoke(): List<String> = selectedStreamings()
}
