/*
 * Builds the slide list of an article gallery, mixing ad slots in among the content slides. For
 * each source slide, GalleryAdsConfig decides from its index, the last index and the app config
 * whether an ad slot goes right before it; the slide itself is then mapped by ArticleSlideUiMapper
 * with its index and the slide count. The caller's starting index is raised once per ad placed at
 * or before it, so it still points at the same content slide in the mixed list.
 */
package article.slides

import android.content.Context
import app.ads.AdvertisingIdProvider
import app.ads.ConsentStringProvider
import app.article.content.GalleryAdsConfig
import app.model.base.GalleryContent
import app.resources.ResourcesProvider
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.collections.immutable.toPersistentList

/**
 * Implements a function type, so callers invoke an instance directly with the article fields,
 * start index, config, media value and click callback.
 */
class ArticleDetailSlidesBuilder(
    private val articleSlideDetailUiMapper: ArticleSlideUiMapper,
    private val articleSlideShouldAddAdUseCase: GalleryAdsConfig,
    private val resourcesProvider: ResourcesProvider,
    private val getIdfaUseCase: AdvertisingIdProvider,
    private val getConsentStringUseCase: ConsentStringProvider,
    private val context: Context
) : (String, String, String, GalleryContent, Int, AppConfig, String?, () -> Unit) -> ArticleDetailSlides {
    override fun invoke(
        articleId: String,
        articleTitle: String,
        articleRubric: String,
        articleType: GalleryContent,
        startingIndex: Int,
        appConfig: AppConfig,
        cmiMedia: String?,
        onButtonClick: () -> Unit
    ): ArticleDetailSlides {
        // ads inserted before the starting slide shift its position
        var adjustedStartingIndex = startingIndex
        // Arguments are evaluated left to right, so adjustedStartingIndex is read only after
        // buildList has finished and holds every increment.
        return ArticleDetailSlides(
            articleTitle,
            onButtonClick,
            buildList {
                // The index and count passed on are those of the source slides, so inserted ads
                // never change the numbering a slide shows.
                articleType.slides.forEachIndexed { index, slide ->
                    if (articleSlideShouldAddAdUseCase.shouldShowAd(index, articleType.slides.lastIndex, appConfig)) {
                        // The ad goes before the content slide at this index; the advertising id
                        // and consent string are fetched again for each ad built.
                        add(
                            AdSlotUi(
                                AdUiData(
                                    adUnit = "/YOUR_NETWORK_CODE/YOUR_AD_UNIT_PATH",
                                    sizes = arrayOf(
                                        AdSize(resourcesProvider.getInteger(2131361803), resourcesProvider.getInteger(2131361801)),
                                        AdSize(resourcesProvider.getInteger(2131361800), resourcesProvider.getInteger(2131361799)),
                                        AdSize(resourcesProvider.getInteger(2131361804), resourcesProvider.getInteger(2131361802)),
                                        AdSize(resourcesProvider.getInteger(2131361797), resourcesProvider.getInteger(2131361795)),
                                        AdSize(resourcesProvider.getInteger(2131361798), resourcesProvider.getInteger(2131361796)),
                                        AdSize.FLUID
                                    ),
                                    hubVisorInfo = "YOUR_HUBVISOR_AD_UNIT_ID".let { id ->
                                        HubvisorInfo(
                                            id,
                                            getIdfaUseCase.getAdvertisingId(context),
                                            getConsentStringUseCase(),
                                        )
                                    },
                                    apsInfo = "YOUR_APS_SLOT_UUID".let { id ->
                                        ApsInfo(
                                            id,
                                            width = -1,
                                            height = -1
                                        )
                                    },
                                    customParameters = mapOf(
                                        "t7_id" to articleId,
                                        "t7_class" to "news",
                                        "t7_tpl" to "news",
                                        "t7_rub" to articleType.rubric,
                                        "t7_ss_rub" to articleRubric,
                                        "site_report" to resourcesProvider.getString(R.string.xiti_id_tag, "", "Gratuit", "news"),
                                        "cmimedia" to cmiMedia.orEmpty(),
                                    )
                                )
                            )
                        )
                        // Example: start 2 with ads before slides 0 and 2 gives ad, s0, s1, ad,
                        // s2; both indexes are at most 2, so the index becomes 4, the position of
                        // s2. Ads after the start leave it unchanged.
                        if (index <= startingIndex) adjustedStartingIndex++
                    }
                    add(
                        articleSlideDetailUiMapper(slide, index, articleType.slides.size)
                    )
                }
            }.toPersistentList(),
            adjustedStartingIndex
        )
    }
}
