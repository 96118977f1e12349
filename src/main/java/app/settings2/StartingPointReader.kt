/*
 * Reads the saved home page. It takes the first value of the startingPoint int preference and maps
 * it back to an EntryPointType by ordinal, falling back to DEFAULT_PAGE.
 */
package app.settings2

import androidx.datastore.preferences.core.intPreferencesKey
import app.catalog3.EntryPointType
import app.localfile.AppDataSource
import kotlinx.coroutines.flow.firstOrNull

class StartingPointReader(
    val preferences: AppDataSource,
) : suspend () -> EntryPointType {
    suspend fun readStartingPoint(): EntryPointType {
        val startingPointValue = preferences
            .dataFlow(intPreferencesKey("startingPoint"))
            .firstOrNull()

        // A missing value or an ordinal outside the three entries, such as 7 or -1, resolves to
        // Explorer.
        return DEFAULT_PAGE.let { defaultValue ->
            when (startingPointValue) {
                null -> null

                else -> {
                    EntryPointType.entries.getOrNull(
                        startingPointValue
                    )
                }
            }
                ?: defaultValue
        }
    }

    override suspend fun invoke(): EntryPointType = readStartingPoint()

    companion object {
        @JvmField
        val DEFAULT_PAGE: EntryPointType = EntryPointType.Explorer
    }
}
