/*
 * Observes the pager through ArticleFlowSource as a snapshot flow and hands every emission to a
 * SignInStateCollector. The collector holds the view model, the favourite-channel view model, the
 * presenter and two State objects, and the call suspends while collection lasts.
 */
package onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.article.ArticleFlowSource
import app.channels.OnboardingChannelFavouriteViewModel
import app.localfile.PrivacyPresenter
import kotlinx.coroutines.CoroutineScope

internal class StateCollectionLambda(
    private val pagingController: PagerState,
    private val viewModel: OnboardingViewModel,
    private val userState: OnboardingChannelFavouriteViewModel,
    private val pageSource: PrivacyPresenter,
    private val pageState: State<Any>,
    private val flowState: State<Any>
) { suspend fun invoke(scope: CoroutineScope) {
    val flow = snapshotFlow(ArticleFlowSource(pagingController, 1))
    flow.collect(
        SignInStateCollector(viewModel, userState, pageSource, pageState, flowState)
    )
}
      }
