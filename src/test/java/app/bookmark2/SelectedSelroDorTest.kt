/*
 * Writes a pack id straight into the preference store under the key selroDorId, then checks that
 * the observer's first emission wraps that same string in PreferencePresent. The config cache is
 * left empty, so no served config is involved.
 */
package app.bookmark2

import androidx.datastore.preferences.core.stringPreferencesKey
import app.localfile.AppDataSource
import app.localfile.PreferencePresent
import cache.AppConfigCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectedSelroDorTest {

    @Test
    fun selectedPackIsTheStoredStringId() = runBlocking {
        val store = AppDataSource(RuntimeEnvironment.getApplication())
        // The account and onboarding code store the pack id as a string.
        store.updateWithValue(stringPreferencesKey("selroDorId"), "public")

        // first() takes only the current value and then ends the collection.
        val selected = ObserveSelectedSelroDorId(store, GetDefaultSelectedPackIdUseCase(AppConfigCache()))().first()

        assertEquals(PreferencePresent("public"), selected)
    }
}
