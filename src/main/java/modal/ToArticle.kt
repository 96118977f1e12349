/*
 * Requests an article in the modal, with an optional array of available article ids. Equality and
 * hashing compare the array by content, not by reference.
 */
package modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

@Parcelize
class ToArticle(
    val articleId: String,
    val availableArticleIds: Array<String>?,
) : ModalArguments() {

    override fun toString(): String {
        return "ToArticle(articleId=$articleId, availableArticleIds=${availableArticleIds?.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToArticle) return false

        if (articleId != other.articleId) return false
        // contentEquals on nullable arrays treats two nulls as equal, and a null against a
        // non-null array as different.
        if (!availableArticleIds.contentEquals(other.availableArticleIds)) return false

        return true
    }

    /**
     * A null array contributes 0, which matches how equals treats null.
     */
    override fun hashCode(): Int {
        var result = articleId.hashCode()
        result = 31 * result + (availableArticleIds?.contentHashCode() ?: 0)
        return result
    }
}
