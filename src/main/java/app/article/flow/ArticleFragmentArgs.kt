/*
 * Holds the article ID and an optional array of available article IDs for the article screen. The
 * array is compared, hashed and printed by its content, not by identity.
 */
package app.article.flow

class ArticleFragmentArgs(
    val articleId: String,
    val availableArticleIds: Array<String>?,
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ArticleFragmentArgs) return false

        val other: ArticleFragmentArgs = o
        if (articleId != other.articleId) return false
        // Arrays use reference equality with ==, so contentEquals is used here. Two null arrays
        // count as equal, but a null array and an empty one do not.
        if (!availableArticleIds.contentEquals(other.availableArticleIds)) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = articleId.hashCode()
        // This matches equals: a null array adds 0, so articleId "a" with a null array hashes to
        // 31 * "a".hashCode().
        result = 31 * result + (availableArticleIds?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArticleFragmentArgs(articleId=$articleId, availableArticleIds=${availableArticleIds.contentToString()})"
    }

}
