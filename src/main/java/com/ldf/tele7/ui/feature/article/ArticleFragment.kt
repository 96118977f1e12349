package com.ldf.tele7.ui.feature.article

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.article.flow.ArticleBinder
import app.article.flow.SyncCoordinator
import app.model.base.Article
import app.ui.binding.FragmentArticleBinding
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import dagger.hilt.android.AndroidEntryPoint

/**
 * The article screen (modal destination modalArticle, on ArticleFragmentArgs): the article's
 * rubric, title and headline as its view model loads them.
 */
@AndroidEntryPoint
class ArticleFragment : Hilt_ArticleFragment<FragmentArticleBinding>(ArticleBinder.BINDER, R.layout.fragment_article) {

    val viewModel: SyncCoordinator by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent { ArticleContent(viewModel) }
    }
}

@Composable
fun ArticleContent(viewModel: SyncCoordinator) {
    val state by viewModel.uiState.collectAsState()
    val current = state
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        when {
            current is DataWrapper<*> && current.data is Article -> {
                val article = current.data as Article
                Text(article.tag, style = MaterialTheme.typography.labelMedium)
                Text(article.name, style = MaterialTheme.typography.headlineSmall)
                Text(article.webViewContent, style = MaterialTheme.typography.bodyMedium)
            }
            current is ErrorState -> Text(current.reason)
            else -> CircularProgressIndicator()
        }
    }
}
