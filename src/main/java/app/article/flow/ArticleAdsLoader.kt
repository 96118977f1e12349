/*
 * Builds the article screen's UI data from an article result and an optional media-URL result,
 * then publishes it. The ad targeting, webview, Outbrain block, top bar and header are each built
 * through mappers held by the coordinator's uiDataMapper, and the two top-bar actions call back
 * into the coordinator. The assembled ArticleUiData is stored in loadedArticles and then emitted
 * as a success state.
 */
package app.article.flow

import app.article2.ArticleTopBarUiData
import app.article2.ArticleUiData
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.errors.ApiResult
import app.model.base.Article
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper as SuccessState

suspend fun articleAdsLoader(coordinator: SyncCoordinator, result: ApiResult,result2: ApiResult,appConfig: AppConfig) {
    val dataState = coordinator.uiDataMapper

    // The casts assume the first result is an AppConfigSuccess carrying an Article; any other
    // result throws here, so callers must check for success first.
    val article = (result as AppConfigSuccess).data as Article
    // An ApiError on the second result yields a null URL, and the webview data below is then left
    // null instead of failing.
    val cmiMediaUrl = if (result2 is ApiError) null else (result2 as AppConfigSuccess).data as String

    // A null backdoor answer is replaced by a fallback value so the "cmimedia" targeting entry is
    // never null.
    val canDisplayAdWall = coordinator.mediaAdsBackdoor.isMediaAdsBackdoorEnabled() ?: ""

    val backListener = {
        coordinator.navigateBack()
    }

    // The bookmark action passes the whole first result, not just the article, to the coordinator.
    val listener = {
        coordinator.add_Remove_ToBookmarks(result)
    }

    // Build AdUiData from the ad logic within dataState
    val adUiData = dataState.adMapper.mapAdUiData(

        category ="/00000000/example.app/contenus/pave1",
            sizes = arrayOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID),
        height = 250,
        targeting = mapOf(
            "t7_id" to article.id,
            "t7_class" to "news",
            "t7_tpl" to "news",
            "t7_rub" to article.articleType.name,
            "t7_ss_rub" to article.tag,
            "site_report" to dataState.stringProvider.getFormattedString(R.string.tracker_video_key_template, "", "Gratuit", "news"),
            "cmimedia" to canDisplayAdWall
        )
    )

    // WebView data
    val webviewData = cmiMediaUrl?.let { dataState.webviewMapper.map(article, it) }
    // Outbrain data
    val outbrainData = dataState.outbrainMapper.map(
        widgetIndex = 0,
        itemIndex = 0,
        url = article.url,
        widgetId = "MB_1"
    )

    val topBar = ArticleTopBarUiData(
        backClickAction = backListener,
        bookmarkAction = listener
    )

    val header = dataState.headerMapper.map(article)


    val uiData = ArticleUiData(
        id = article.id,
        topBar = topBar,
        header = header,
        articleUiType = dataState.typeMapper.map(article),
        adUiData = adUiData,
        webviewUiData = webviewData,
        outbrainUiData = outbrainData
    )

    // The article is recorded in loadedArticles before the emit, so anything reacting to the
    // success state already finds it there.
    coordinator.loadedArticles.add(uiData)
    coordinator.uiState.emit(SuccessState(uiData))
}
