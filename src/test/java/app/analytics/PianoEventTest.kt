/*
 * Builds the tracking manager from a constructor graph, with bindings for the context, scope,
 * dispatcher, resources, JSON and a bookmark store. It stores the light theme in the app's
 * preferences and then tracks a search. The test waits only for the coroutines that the call
 * started, then checks the log for a click event carrying the search label and the theme.
 */
package app.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.intPreferencesKey
import app.catalog3.ThemeMode
import androidx.room.Room
import app.di.ConstructorGraph
import app.localfile.AppDataSource
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import app.storage.dao.BookmarkDao
import com.ldf.tele7.storage.db.T7Database
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import net.client.NetworkDependencies
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PianoEventTest {

    @Test
    fun aClickReachesTheTrackerWithTheUserProperties() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The scope's job is kept, so its children can be listed before the call and after it.
        val job = Job()
        val graph = ConstructorGraph()
        graph.bind(Context::class.java) { context }
        graph.bind(CoroutineScope::class.java) { CoroutineScope(job + Dispatchers.IO) }
        graph.bind(CoroutineDispatcher::class.java) { Dispatchers.IO }
        graph.bind(ResourcesProvider::class.java) { graph.get(ResourcesProviderImpl::class.java) }
        graph.bind(Moshi::class.java) { NetworkDependencies.serverMoshi() }
        graph.bind(BookmarkDao::class.java) { Room.inMemoryDatabaseBuilder(context, T7Database::class.java).build().bookmarkDao() }
        val tracking = graph.get(PianoTrackingManager::class.java)
        // The user chose the light theme in the settings.
        runBlocking { AppDataSource(context).updateWithValue(intPreferencesKey("theme"), ThemeMode.Light.ordinal) }
        // The connectivity monitor collects for the scope's whole life: only the event is awaited.
        val running = job.children.toSet()

        tracking.trackSearch()
        // The set difference leaves only the children that trackSearch launched, and joining them
        // makes the log complete before it is read.
        runBlocking { (job.children.toSet() - running).forEach { it.join() } }

        val logged = ShadowLog.getLogsForTag("PianoTracking").map { it.msg }
        // On failure, the message shows every line logged under the tag.
        assertTrue(logged.toString(), logged.any {
            it.startsWith("Name click.action ") && "click = Rechercher" in it && "theme = Light" in it
        })
    }
}
