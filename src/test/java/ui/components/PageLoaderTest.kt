/*
 * Builds the service graph from the Robolectric application and gets the page loader through
 * ViewModelImpl.createPageLoader. On a fresh start, the first value of its flow is expected to be
 * false.
 */
package ui.components

import androidx.lifecycle.SavedStateHandle
import app.di.ServiceGraph
import app.di.ViewModelImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view models' page loader, as the graph builds it: whether a user is signed in. */
@RunWith(RobolectricTestRunner::class)
class PageLoaderTest {

    @Test
    fun noUserIsSignedInOnAFreshStart() {
        val graph = ServiceGraph(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val loader = ViewModelImpl.createPageLoader(ViewModelImpl(graph, null, SavedStateHandle()))
        // The flow is read on Dispatchers.IO while the test thread blocks; first() takes only its
        // first value.
        assertEquals(false, runBlocking(Dispatchers.IO) { loader.flow().first() })
    }
}
