/*
 * Drives the slide details screen: at construction it reads the article id and starting slide
 * index from saved state, loads the app config and then the article, and publishes a single result
 * on a replaying shared flow. Slide content and single images go through the same details mapper,
 * together with the config and backdoor ads; each failure, and any other content type, becomes an
 * ErrorState instead. Collectors receive Any, so they must tell a DataWrapper apart from an
 * ErrorState.
 */
package app.articledetails

import adsloading.GetBackdoorAdsUseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import articleformats.ArticleFormat
import articleloading.GetArticleUseCase
import articles.ArticleImage
import articles.ArticleSlides
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import configloading.GetAppConfigUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import navargs.ArgsParser
import navigation.AppNavigator
import outcomes.Failure
import outcomes.Success
import resourceaccess.ResourcesProvider
import slidemapping.ArticleImageToArticleSlidesUiMapper
import slidemapping.ArticleSlideDetailsUiMapper

class ArticleSlideDetailsViewModel(
    val ioDispatcher: CoroutineDispatcher,
    val navigator: AppNavigator,
    val getAppConfigUseCase: GetAppConfigUseCase,
    val getArticleUseCase: GetArticleUseCase,
    val getBackdoorAdsUseCase: GetBackdoorAdsUseCase,
    val articleSlideDetailsUiMapper: ArticleSlideDetailsUiMapper,
    val articleImageToArticleSlidesUiMapper: ArticleImageToArticleSlidesUiMapper,
    val resourcesProvider: ResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The latest state is replayed, so a collector that subscribes late still receives it.
     */
    val mutableUiState = MutableSharedFlow<Any>(replay = 1)
    /**
     * Read-only view for collectors; emissions still go through mutableUiState.
     */
    val uiState: SharedFlow<Any> = mutableUiState.asSharedFlow()
    /**
     * Both values are read from saved state during construction, and because they are declared
     * before init they are already set when the loading coroutine reads them.
     */
    val articleId: String = ArgsParser.articleSlideDetailsArgs(savedStateHandle).articleId
    val selectedSlideIndex: Int = ArgsParser.articleSlideDetailsArgs(savedStateHandle).selectedSlideIndex

    init {
        viewModelScope.launch { loadAppConfig() }
    }

    // Loads the app config, then the article on the injected dispatcher
    private suspend fun loadAppConfig() {
        // On a config failure the error is emitted and the article is never requested.
        when (val result = getAppConfigUseCase.execute()) {
            is Failure -> mutableUiState.emit(ErrorState(result.message, null))
            is Success -> {
                val config = result.data
                // The article request runs in its own coroutine on ioDispatcher, so this function
                // returns before the article result is emitted; both coroutines belong to
                // viewModelScope and are cancelled with it.
                viewModelScope.launch(ioDispatcher) {
                    // The article is requested in its Original format with the config just loaded.
                    when (val articleResult = getArticleUseCase.execute(config, articleId, ArticleFormat.Original)) {
                        is Failure -> mutableUiState.emit(ErrorState(articleResult.message, null))
                        is Success -> {
                            val article = articleResult.data
                            // The content type decides how the article is mapped, and the ads use
                            // case is called inside each branch, so ads are fetched only when the
                            // content can be shown. Any other content type emits an ErrorState
                            // whose message comes from a string resource.
                            when (val content = article.content) {
                                is ArticleSlides -> mutableUiState.emit(
                                    DataWrapper(
                                        articleSlideDetailsUiMapper.map(
                                            article.id,
                                            article.title,
                                            article.url,
                                            content,
                                            selectedSlideIndex,
                                            config,
                                            getBackdoorAdsUseCase.execute(),
                                            ArticleSlideDetailsCallback(this@ArticleSlideDetailsViewModel, 1),
                                        )
                                    )
                                )
                                // A single image is shown as a one-slide gallery
                                is ArticleImage -> mutableUiState.emit(
                                    DataWrapper(
                                        articleSlideDetailsUiMapper.map(
                                            article.id,
                                            article.title,
                                            article.url,
                                            articleImageToArticleSlidesUiMapper.map(article, content),
                                            selectedSlideIndex,
                                            config,
                                            getBackdoorAdsUseCase.execute(),
                                            ArticleSlideDetailsCallback(this@ArticleSlideDetailsViewModel, 2),
                                        )
                                    )
                                )
                                else -> mutableUiState.emit(ErrorState(resourcesProvider.getString(2131952635), null))
                            }
                        }
                    }
                }
            }
        }
    }
}
