/*
 * Draws an article screen with Compose inside the fragment's layout, with every piece of state
 * coming from the fragment's SyncCoordinator view model. ArticleContent collects uiState and picks
 * the page, an error text or a spinner. ArticlePage collects isIncluded for the bookmark icon and
 * lays out the top bar, the header and the media for the article's type, then the body in a web
 * view. ArticleGallery collects slideData to show one slide of a gallery. Image, video and gallery
 * all share the same loadingContent for their loading state.
 */
package com.ldf.tele7.ui.feature.article

import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import app.action.FlowOwnerSuspendable
import app.article.ArticleComposable
import app.article.flow.ArticleBinder
import app.article.flow.ArticleImageContent
import app.article.flow.ArticleWebCallback
import app.article.flow.SlideNavigator
import app.article.flow.SyncCoordinator
import app.article.flow.SubcomposeImageContent
import app.article2.ArticleRepository
import app.article2.ArticleUiData
import app.article2.Image
import app.article2.Video
import app.ui.binding.FragmentArticleBinding
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope
import com.bumptech.glide.d_2
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import dagger.hilt.android.AndroidEntryPoint

/**
 * The article screen (modal destination modalArticle, on ArticleFragmentArgs): the article's
 * ArticleUiData as its view model maps it, in the app's theme.
 */
@AndroidEntryPoint
class ArticleFragment : Hilt_ArticleFragment<FragmentArticleBinding>(ArticleBinder.BINDER, R.layout.fragment_article) {

    /**
     * viewModels() scopes this view model to the fragment, so it and its flows survive a view
     * being rebuilt, for example on rotation.
     */
    val viewModel: SyncCoordinator by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole Compose tree gets this one view model instance, so each screen below reads the
        // same uiState, isIncluded and slideData.
        binding.composeView.setContent { d_2.b { ArticleContent(viewModel) } }
    }
}

/** The image loader's loading state (the shared loading animation) and success state. */
@Suppress("UNCHECKED_CAST")
private val loadingContent =
    SubcomposeImageContent(0) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit

@Composable
fun ArticleContent(viewModel: SyncCoordinator) {
    val state by viewModel.uiState.collectAsState()
    // A delegated local can't be smart cast, so the state is copied into a plain val before the
    // casts in the when below.
    val current = state
    when {
        // The page shows only for a DataWrapper whose data is ArticleUiData; a DataWrapper holding
        // anything else falls through to the spinner, like loading.
        current is DataWrapper<*> && current.data is ArticleUiData -> ArticlePage(viewModel, current.data as ArticleUiData)
        current is ErrorState -> Text(current.reason, Modifier.padding(16.dp))
        else -> CircularProgressIndicator(Modifier.padding(16.dp))
    }
}

/** The top bar, the header and authors, the article's image, video or gallery, then its body in a web view. */
@Composable
private fun ArticlePage(viewModel: SyncCoordinator, data: ArticleUiData) {
    // The icon follows isIncluded, not the tap: bookmarkAction changes the icon only once the view
    // model emits a new value.
    val bookmarked by viewModel.isIncluded.collectAsState()
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth()) {
            IconButton(onClick = data.topBar.backClickAction) { Icon(Icons.Filled.ArrowBack, null) }
            // The weighted spacer takes up the free width, which pushes the bookmark button to the
            // row's end.
            Spacer(Modifier.weight(1f))
            IconButton(onClick = data.topBar.bookmarkAction) {
                Icon(if (bookmarked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null)
            }
        }
        Column(Modifier.padding(horizontal = 16.dp)) {
            Text(data.header.tag, style = MaterialTheme.typography.labelMedium)
            Text(data.header.writtenAt, style = MaterialTheme.typography.labelSmall)
            Text(data.header.title, style = MaterialTheme.typography.headlineSmall)
            Text(data.header.subtitle.toString(), style = MaterialTheme.typography.bodyLarge)
            // The authors as the web view's data maps them, when the article names any.
            data.webviewUiData?.takeIf { it.authors.isNotEmpty() }?.let {
                // The prefix and the author list are joined by a single space.
                Text("${it.authorsPrefix} ${it.authors}", style = MaterialTheme.typography.labelMedium)
            }
        }
        // Image and Video both load a still picture 200dp high; Video loads its imageUrl, not the
        // video. ArticleRepository is drawn as a gallery, and any other type draws nothing here.
        when (val type = data.articleUiType) {
            is Image -> SubcomposeAsyncImage(
                model = type.url, contentDescription = type.caption,
                modifier = Modifier.fillMaxWidth().height(200.dp), loading = loadingContent,
                success = { ArticleComposable(type, 2).d(this, it, currentComposer, 0) },
            )
            is Video -> SubcomposeAsyncImage(
                model = type.imageUrl, contentDescription = type.contentDescription,
                modifier = Modifier.fillMaxWidth().height(200.dp), loading = loadingContent,
                success = { ArticleComposable(type, 3).d(this, it, currentComposer, 0) },
            )
            is ArticleRepository -> ArticleGallery(viewModel, type)
        }
        // AndroidView runs factory only once, and there is no update lambda. A later change to
        // webviewUiData therefore does not reach a web view that already exists.
        data.webviewUiData?.let { webview ->
            AndroidView(
                factory = { context ->
                    FlowOwnerSuspendable(context, ArticleWebCallback(viewModel, 1), webview, ArticleWebCallback(viewModel, 2), 12)
                        .invoke() as WebView
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** A gallery's slide on show, its image, name and text, with the way to the previous and next. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ArticleGallery(viewModel: SyncCoordinator, gallery: ArticleRepository) {
    val shown by viewModel.slideData.collectAsState()
    // With no slide chosen yet, the first slide is shown. An empty gallery returns here and draws
    // none of its parts.
    val slide = shown ?: gallery.getSlides().firstOrNull() ?: return
    SubcomposeAsyncImage(
        model = slide.url, contentDescription = slide.caption,
        modifier = Modifier.fillMaxWidth().height(200.dp), loading = loadingContent,
        success = ArticleImageContent(slide, 0) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit,
    )
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Both buttons build their handlers from the slide shown now, and the handlers are rebuilt
        // on each recomposition, so every move starts from the current slide.
        IconButton(onClick = SlideNavigator(gallery, slide, viewModel, 0)) { Icon(Icons.Filled.KeyboardArrowLeft, null) }
        Text(slide.name, Modifier.weight(1f).padding(top = 12.dp), style = MaterialTheme.typography.titleMedium)
        IconButton(onClick = SlideNavigator(gallery, slide, viewModel, 1)) { Icon(Icons.Filled.KeyboardArrowRight, stringResource(R.string.action_next)) }
    }
    // Compact mode turns the HTML into styled text. toString then drops the styling, and trim
    // removes line breaks left at the ends, such as those after a closing paragraph tag.
    Text(Html.fromHtml(slide.resume, Html.FROM_HTML_MODE_COMPACT).trim().toString(), Modifier.padding(horizontal = 16.dp))
}
