/*
 * Builds the app's service graph over the Robolectric application, with a content server running
 * around each test. It checks the lookup the graph gives for DispatchingCallback against the
 * stored pack id. A stored id of 2 comes back as is, and an id that the served configuration lacks
 * comes back as an empty string.
 */
package app.util

import androidx.datastore.preferences.core.stringPreferencesKey
import app.di.ServiceGraph
import app.localfile.AppDataSource
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The selected channel pack's lookup that the onboarding hands on, built by the program's graph. */
@RunWith(RobolectricTestRunner::class)
class SelectedPackLookupTest {

    @Before
    fun start() = startContentServer()

    @After
    fun stop() = stopContentServer()

    @Test
    fun theStoredPackIdIsGivenOnlyWhenTheServedConfigHasThatPack() = runBlocking {
        val graph = ServiceGraph(ApplicationContextModule(RuntimeEnvironment.getApplication())).graph
        val lookup = graph.get(DispatchingCallback::class.java)
        val store = graph.get(AppDataSource::class.java)

        // The same key is written twice in turn, so the second write replaces the first before the
        // second lookup.
        store.updateWithValue(stringPreferencesKey("selroDorId"), "2")
        assertEquals("2", lookup.findSelectedSelroDorId())

        store.updateWithValue(stringPreferencesKey("selroDorId"), "no-such-pack")
        assertEquals("", lookup.findSelectedSelroDorId())
    }
}
