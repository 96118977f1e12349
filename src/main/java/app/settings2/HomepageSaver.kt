/*
 * Saves the chosen home page. It stores the enum ordinal under the startingPoint int preference
 * and then rewrites the Batch profile attribute. As a suspend function of EntryPointType, it
 * delegates to saveHomepage.
 */
package app.settings2

import androidx.datastore.preferences.core.intPreferencesKey
import app.analytics.BatchAnalytics
import app.catalog3.EntryPointType
import app.localfile.AppDataSource
import com.batch.android.Batch

class HomepageSaver(
    val preferences: AppDataSource,
    val batchTracking: BatchAnalytics,
) : suspend (EntryPointType) -> Unit {
    suspend fun saveHomepage(startingPoint: EntryPointType) {
        // Only the ordinal is stored, so StartingPointReader's index lookup depends on
        // EntryPointType keeping its order.
        preferences.updateWithValue(
            intPreferencesKey("startingPoint"),
            startingPoint.ordinal,
        )

        val batchProfileEditor = Batch.Profile.editor()

        // The old homepage_preference attribute is removed before the new homepage attribute is
        // set.
        batchProfileEditor
            .removeAttribute("homepage_preference")

        // The when has no else branch, so a new EntryPointType entry fails to compile until it
        // gets a label here.
        val homePage = when (startingPoint) {
            EntryPointType.Explorer -> "Explorer"
            EntryPointType.TvGrid -> "Programme TV"
            EntryPointType.Platform -> "Plateformes"
        }

        batchProfileEditor
            .setAttribute(
                "homepage",
                homePage,
            )

        batchProfileEditor.save()
    }

    override suspend fun invoke(startingPoint: EntryPointType) = saveHomepage(startingPoint)
}
