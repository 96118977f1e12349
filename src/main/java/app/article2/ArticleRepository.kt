package app.article2

/**
 * A gallery article's slides, which its screen shows one at a time (SlideNavigator moves between
 * them).
 */
data class ArticleRepository(private val slides: List<ArticleUiSlide>) : ArticleUiType {
    fun getSlides(): List<ArticleUiSlide> = slides
}
