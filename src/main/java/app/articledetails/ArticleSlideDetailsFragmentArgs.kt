/*
 * Holds the article id and starting slide index passed to the slide details screen.
 */
package app.articledetails

data class ArticleSlideDetailsFragmentArgs(val articleId: String,val selectedSlideIndex: Int) {
    override fun toString(): String =
        "ArticleSlideDetailsFragmentArgs(articleId=$articleId, selectedSlideIndex=$selectedSlideIndex)"

}
