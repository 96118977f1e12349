/*
 * Turns the "modalArgs" navigation argument into the single value the modal activity acts on. The
 * argument is read once, at construction. uiState holds one value mapped from the argument's
 * subtype, and nothing else keeps a reference to the mutable flow, so that value never changes.
 * The value is an InitDestinationNavGraph with a start destination and an optional bundle, a
 * UriDestination for a URL, or Unit. ModalStartCollector collects uiState and then sets the graph,
 * opens the link, or finishes the activity.
 */
package modal

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.core.os.bundleOf
import com.ldf.tele7.R
import com.ldf.tele7.ui.modal.ModalArguments
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.Navigator

class ModalViewModel(
    private val navigator: Navigator,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing key is allowed here and gives null. A key present with a null value also gives
     * null.
     */
    private val _modalArgument: ModalArguments? =
        if (savedStateHandle.contains("modalArgs")) {
            if (!Parcelable::class.java.isAssignableFrom(ModalArguments::class.java) &&
                !Serializable::class.java.isAssignableFrom(ModalArguments::class.java)
            ) {
                throw UnsupportedOperationException(
                    ModalArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            savedStateHandle.get<ModalArguments>("modalArgs")
        } else {
            null
        }

    /**
     * For example, ToArticle("a1", arrayOf("a1", "a2")) becomes
     * InitDestinationNavGraph(R.id.modalArticle, bundle) with "articleId" set to "a1" and
     * "availableArticleIds" set to the array. ModalStartCollector hands that bundle to setGraph.
     */
    val uiState: StateFlow<Any> = MutableStateFlow<Any>(
        when (val argument = _modalArgument) {
            is SearchArguments -> InitDestinationNavGraph(R.id.modalSearch, null)
            is ToPackChannels -> InitDestinationNavGraph(R.id.modalPackChannels, null)
            is ToUrlArguments -> UriDestination(Uri.parse(argument.url))
            is ToAccount -> InitDestinationNavGraph(R.id.modalAccount, null)
            is ToChannelFavourite -> InitDestinationNavGraph(R.id.modalChannelFavourite, null)
            is ToSelroDor -> InitDestinationNavGraph(R.id.modalSelroDor, null)
            // Without "is", this branch matches CarouselAdapter by equality as a single value, not
            // by type.
            CarouselAdapter -> InitDestinationNavGraph(R.id.modalCarousel, null)
            is ModalTextArgs -> InitDestinationNavGraph(
                R.id.modalDetailProgram,
                bundleOf(
                    "programId" to argument.programId,
                    "broadcastId" to argument.broadcastId,
                )
            )

            is ToArticle -> InitDestinationNavGraph(
                R.id.modalArticle,
                bundleOf(
                    "articleId" to argument.articleId,
                    "availableArticleIds" to argument.availableArticleIds,
                )
            )

            is ToArticleSlideDetails -> InitDestinationNavGraph(
                R.id.modalArticleSlideDetails,
                bundleOf(
                    "articleId" to argument.articleId,
                    "selectedSlideIndex" to argument.selectedSlideIndex,
                )
            )

            is SigningFlowArgs -> InitDestinationNavGraph(
                R.id.loginFlow,
                bundleOf(
                    "signingFlow" to argument.signingFlow,
                )
            )

            is ToSigningFlowAltArguments -> InitDestinationNavGraph(
                R.id.registerFlow,
                bundleOf(
                    "signingFlow" to argument.signingFlow,
                )
            )

            // A null argument logs a line and falls back to Unit, which makes ModalStartCollector
            // finish the activity.
            null -> {
                println("------ _modalArgument is null and not handled")
                Unit
            }

            // An argument that opens no modal screen emits Unit too.
            else -> Unit
        }
    ).asStateFlow()

}
