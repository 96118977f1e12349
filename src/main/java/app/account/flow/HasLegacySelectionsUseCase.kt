/*
 * Reports whether legacy platform or favourite-channel selections exist by reading the first value
 * of each injected flow.
 */
package app.account.flow

import javax.inject.Inject
import kotlinx.coroutines.flow.first

class HasLegacySelectionsUseCase @Inject constructor(
    private val getLegacySelectedPlatformIdsUseCase: PlatformIdsFlow,
    private val getLegacySelectedFavouriteChannelIdsUseCase: ChannelFavouriteIdsFlow,
) : suspend () -> Boolean {
    suspend fun hasLegacySelections(): Boolean {
        // The platform flow is read first. The channel flow is collected only when the platform
        // set is empty.
        if (getLegacySelectedPlatformIdsUseCase().first().isNotEmpty()) {
            return true
        }
        if (getLegacySelectedFavouriteChannelIdsUseCase().first().isNotEmpty()) {
            return true
        }
        return false
    }

    override suspend fun invoke(): Boolean = hasLegacySelections()
}
