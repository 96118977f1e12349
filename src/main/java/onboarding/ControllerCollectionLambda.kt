/*
 * Turns the pager's snapshot state into a flow through ArticleFlowSource and collects it with a
 * LabelCollector bound to the view model; the call suspends while collection runs.
 */
package onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.article.ArticleFlowSource
import app.detail.LabelCollector
import kotlinx.coroutines.CoroutineScope

internal class ControllerCollectionLambda( private val pagingController: PagerState,
    private val viewModel: OnboardingViewModel ) { suspend fun invoke(scope: CoroutineScope) {
    val reference = snapshotFlow(ArticleFlowSource(pagingController, 2))
    val label = LabelCollector(viewModel, 2)
    reference.collect(label)
        }
    }
