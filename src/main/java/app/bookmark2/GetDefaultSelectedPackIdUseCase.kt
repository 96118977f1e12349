package app.bookmark2

import cache.AppConfigCache

/**
 * The channel pack selected while the user has picked none: the first pack of the loaded app
 * config by priority (1 comes first). The id is empty before any config is loaded.
 */
class GetDefaultSelectedPackIdUseCase(private val appConfigCache: AppConfigCache) {

    val defaultPackId: String
        get() = appConfigCache.config?.channelPacks?.minByOrNull { it.priority }?.id.orEmpty()

    fun getDefaultSelectedPackId(): String = defaultPackId

    /** The stored pack id when there is one, else the default one. */
    operator fun invoke(storedId: Any? = null): String =
        storedId?.toString()?.takeIf { it.isNotBlank() } ?: defaultPackId
}
