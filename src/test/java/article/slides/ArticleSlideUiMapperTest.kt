package article.slides

import app.model.base.ArticleSlide
import app.resources.ResourcesProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleSlideUiMapperTest {

    @Test
    fun slideShowsItsPlaceInTheGalleryAndPlainResume() {
        val mapper = ArticleSlideUiMapper(ResourcesProviderImpl(RuntimeEnvironment.getApplication()))
        val slide = ArticleSlide("7", "Plateau", "https://img/7.jpg", null, null, "<b>Le</b> tournage")

        // Index 1 with 5 slides is read as the second slide, hence "2/5".
        val ui = mapper(slide, 1, 5)

        assertEquals("2/5", ui.slideCount)
        // The bold tags are dropped and their text kept.
        assertEquals("Le tournage", ui.resume.toString())
        assertEquals("", ui.copyright)
    }
}
