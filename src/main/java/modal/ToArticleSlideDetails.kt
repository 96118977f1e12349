/*
 * Requests an article's slide details in the modal at a given slide index.
 */
package modal

import com.ldf.tele7.ui.modal.ModalArguments
import kotlinx.parcelize.Parcelize

@Parcelize
data class ToArticleSlideDetails(
    val articleId: String,
    val selectedSlideIndex: Int,
) : ModalArguments()
