package app.article2

import ad.mapper.AdUiMapper
import ad.mapper.OutbrainUiMapper
import app.resources.ResourcesProvider

/** The mappers that build an article screen's ArticleUiData (ArticleAdsLoader). */
class ArticleUiDataMapper(
    val adMapper: AdUiMapper,
    val webviewMapper: ArticleWebviewUiMapper,
    val outbrainMapper: OutbrainUiMapper,
    val headerMapper: ArticleHeaderUiMapper,
    val typeMapper: ArticleTypeUiMapper,
    val stringProvider: ResourcesProvider,
)
