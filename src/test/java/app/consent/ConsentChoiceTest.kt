/*
 * Builds ConsentManager from a ConstructorGraph with a few hand-made bindings. It checks that
 * vendor choices made through the manager's Didomi instance reach the Piano and Batch SDKs. The
 * manager starts with vendors excluded, and each setVendorStatus call is expected to update SDK
 * state at once.
 */
package app.consent

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.room.Room
import app.di.ConstructorGraph
import app.piano.IsPianoOptInUseCase
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import app.storage.dao.BookmarkDao
import com.ldf.tele7.storage.db.T7Database
import com.squareup.moshi.Moshi
import net.client.NetworkDependencies
import com.batch.android.Batch
import io.piano.android.consents.models.ConsentMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentChoiceTest {

    @Test
    fun eachSdkFollowsTheKeptVendorChoice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The bindings that ServiceGraph gives; the rest is built from the constructors.
        val graph = ConstructorGraph()
        graph.bind(Context::class.java) { context }
        // Unconfined starts coroutines on the calling thread, so listener work launched here has
        // run by the time the next assertion reads SDK state.
        graph.bind(CoroutineScope::class.java) { CoroutineScope(Dispatchers.Unconfined) }
        graph.bind(CoroutineDispatcher::class.java) { Dispatchers.Unconfined }
        graph.bind(ResourcesProvider::class.java) { graph.get(ResourcesProviderImpl::class.java) }
        graph.bind(Moshi::class.java) { NetworkDependencies.serverMoshi() }
        // An in-memory Room database keeps the DAO off disk.
        graph.bind(BookmarkDao::class.java) { Room.inMemoryDatabaseBuilder(context, T7Database::class.java).build().bookmarkDao() }
        val manager = graph.get(ConsentManager::class.java)
        // The Piano consents must exist; the !! throws otherwise.
        val pianoConsents = manager.pianoTracking.trackingState.privacyModel.pianoConsents!!

        // No consent is given at the start: Piano and Batch are opted out.
        manager.setExcludedVendors(context)
        assertEquals(ConsentMode.OPT_OUT, pianoConsents.mode)
        assertTrue(Batch.isOptedOut(context))
        // Reads the opt-in state from the same Piano tracking object the manager holds.
        val pianoOptIn = IsPianoOptInUseCase(manager.pianoTracking)
        assertFalse(pianoOptIn())

        // The user's choice is kept and each listener runs its SDK step again.
        manager.didomi.setVendorStatus(ConsentVendor.PIANO.vendorKey, true)
        manager.didomi.setVendorStatus(ConsentVendor.BATCH.vendorKey, true)
        // The stored status is looked up by the literal vendor name.
        assertTrue(manager.didomi.currentUserStatus.vendors.getValue("piano").enabled)
        assertEquals(ConsentMode.OPT_IN, pianoConsents.mode)
        assertTrue(pianoOptIn())
        assertFalse(Batch.isOptedOut(context))

        // Withdrawing consent also reaches Batch, which is opted out again.
        manager.didomi.setVendorStatus(ConsentVendor.BATCH.vendorKey, false)
        assertTrue(Batch.isOptedOut(context))
    }
}
