/*
 * Routes an article fetch result. An error is emitted as an ErrorState with its reason. A success
 * logs an analytics event and a page view, then builds the screen data on the background
 * dispatcher. A result that is neither type does nothing.
 */
package app.article.flow

import app.analytics.TrackedScreen
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.errors.ApiResult
import app.model.base.Article
import events2.AnalyticsKeys
import events2.AnalyticsParam
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState
import kotlinx.coroutines.withContext

suspend fun articleFetchHandler(coordinator: SyncCoordinator, result: ApiResult,result2: ApiResult,appConfig: AppConfig) {
    if (result is ApiError) {
        coordinator.uiState.emit(ErrorState(result.reason, null))
    } else if (result is AppConfigSuccess) {
        val article = result.data as Article

            // The publication date is formatted with the tracker's own date formatter before being
            // sent.
            coordinator.analyticsTracker.trackEvent(
                AnalyticsParam(AnalyticsKeys.PAGE_NAME ,article.name),
                AnalyticsParam(AnalyticsKeys.PAGE_SECTION, "Explorer"),
                AnalyticsParam(AnalyticsKeys("category"),article.tag),//rubric
                AnalyticsParam(AnalyticsKeys("date_publication"),coordinator.analyticsTracker.dateFormatter.format(article.dateTime)),//date de publication de l'article
            )
        coordinator.batchAnalytics.trackPageView(TrackedScreen.Article,article.tag,null,article.name,article.url)
        // articleAdsLoader is reached only on this success branch, which its casts rely on; the
        // second result may still be an error.
        withContext(coordinator.backgroundDispatcher) { articleAdsLoader(coordinator,result,result2,appConfig) }
    }
}
