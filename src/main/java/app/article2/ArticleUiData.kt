/*
 * Gathers what one article screen shows: top bar, header, content type, ads, web view content and
 * Outbrain data.
 */
package app.article2

import ad.data.AdUiData
import ad.data.OutbrainUiData

data class ArticleUiData(
    val id: String,
    val topBar: ArticleTopBarUiData,
    val header: ArticleUiHeader,
    val articleUiType: ArticleUiType,
    val adUiData: AdUiData,
    val webviewUiData: ArticleWebviewUiData?,
    val outbrainUiData: OutbrainUiData
)
