/*
 * Covers the guide's small formatters and mappers: the grid API date parameter, the day label,
 * episode and season parts, the age rating icon and content type parsing. The formatters are given
 * a resource provider over the Robolectric application.
 */
package app.tvgrid

import androidx.test.core.app.ApplicationProvider
import app.catalog3.ContentType
import app.catalog3.ParentalRating
import app.resources.ResourcesProviderImpl
import app.tvgrid.mapper.TvGridPartMapper
import app.tvgrid2.DateLabelFormatter
import app.tvgrid2.TvGridDateFormatter
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.common.Part
import com.ldf.tele7.network.model.common.PartServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystem
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class GuideMappingTest {

    @Test
    fun gridDateParameterUsesTheApiPattern() {
        val formatter = TvGridDateFormatter(ResourcesProviderImpl(ApplicationProvider.getApplicationContext()))
        // Calendar.set keeps the current seconds and milliseconds, but the parameter holds only
        // the day, so the time of day does not change the result.
        val date = Calendar.getInstance().apply { set(2024, Calendar.MAY, 1, 20, 45) }.time
        assertEquals("2024-05-01", formatter(date))
    }

    @Test
    fun dayLabelIsTodayOrTheDayPattern() {
        val formatter = DateLabelFormatter(ResourcesProviderImpl(ApplicationProvider.getApplicationContext()))
        // The framework's "today" follows Robolectric's clock.
        val now = LocalDateTime.ofInstant(Instant.ofEpochMilli(ShadowSystem.currentTimeMillis()), ZoneId.systemDefault())
        // A time taken from Robolectric's own clock falls on the current day, so the today label
        // replaces the day pattern.
        assertEquals("Aujourd'hui", formatter(now))
        assertEquals("mercredi 1 mai", formatter(LocalDateTime.of(2024, 5, 1, 20, 45)))
    }

    @Test
    fun partsWithoutNumberAreDroppedAndMissingTotalIsZero() {
        val mapper = TvGridPartMapper()
        // Episode 3 with a null total becomes EpisodePart(3, 0).
        assertEquals(Part.EpisodePart(3, 0), mapper(PartServer.EpisodePartServer(3, null)))
        assertEquals(Part.SeasonPart(2, 5), mapper(PartServer.SeasonPartServer(2, 5)))
        // An episode without a number maps to null even when a total of 8 is given.
        assertNull(mapper(PartServer.EpisodePartServer(null, 8)))
    }

    @Test
    fun ageRatingAndContentTypeAreReadFromServerValues() {
        // The "16" rating gives the ic_16 icon, while the "TP" rating gives none.
        assertEquals(R.drawable.ic_16, ParentalRating("Déconseillé aux moins de 16 ans", "16").iconResId)
        assertNull(ParentalRating("Tous publics", "TP").iconResId)
        assertEquals(ContentType.PODCAST, ContentType.converter.fromString("Podcast"))
        // A null type falls back to NEWS.
        assertEquals(ContentType.NEWS, ContentType.parseContentType(null))
    }
}
