package app.article.flow

import app.article2.ArticleRepository
import app.article2.ArticleUiSlide

// Kind 0 moves to the previous slide, any other kind to the next one.
class SlideNavigator(
    private val holder: ArticleRepository,
    private val slide: ArticleUiSlide,
    private val viewModel: SyncCoordinator,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        // The slide list is fetched again on every call, so the position is always worked out
        // against the current list.
        when (kind) {
            0 -> {
                var list: List<ArticleUiSlide> = holder.getSlides()
                // indexOf compares by equals and returns the first match. It returns -1 when the
                // slide is absent, which fails index > 0, so nothing moves.
                val index: Int = list.indexOf(slide)
                if (index > 0) {
                    var slide: ArticleUiSlide = list.get(index - 1)
                    var articleViewModel: SyncCoordinator = viewModel
                    // currentSlideIndex is written first, so it already holds the new position
                    // when slideData changes.
                    articleViewModel.currentSlideIndex = index - 1
                    articleViewModel.slideData.value = slide
                }
                return Unit
            }
            else -> {
                var list: List<ArticleUiSlide> = holder.getSlides()
                val index: Int = list.indexOf(slide)
                // With three slides and the slide at index 2, 2 < 2 fails and nothing changes. An
                // absent slide gives -1, which passes for any non-empty list and moves to slide 0.
                // An empty list gives -1 < -1, which fails.
                if (index < list.size - 1) {
                    var slide: ArticleUiSlide = list.get(index + 1)
                    var articleViewModel: SyncCoordinator = viewModel
                    articleViewModel.currentSlideIndex = index + 1
                    articleViewModel.slideData.value = slide
                }
                return Unit
            }
        }
    }

}
