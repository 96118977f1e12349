package app.tvgrid2

import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.account.flow.ChannelFavouriteIdsFlow
import app.localfile.AppDataSource
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavouriteChannelsFilterTest {

    @Test
    fun myChannelsFilterKeepsTheFavouriteChannelsStoredByTheAccount() = runBlocking {
        val store = AppDataSource(RuntimeEnvironment.getApplication())
        store.updateWithValue(stringSetPreferencesKey("channelFavouriteIds"), setOf("fr2"))
        val grid = TvGridAll(
            listOf(TvGridChannel(emptyList(), 1, "tf1", null, "TF1"), TvGridChannel(emptyList(), 2, "fr2", null, "France 2")),
            "grid",
        )

        val filtered = FavouriteChannelFilter(ChannelFavouriteIdsFlow(store))(grid)

        assertEquals(listOf("fr2"), filtered.channels.map { it.id })
    }
}
