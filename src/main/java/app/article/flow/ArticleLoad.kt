/*
 * Suspends while a new AdRequestLoader loads an ad for the given AdUiData, passing a
 * StateSetterFunction built from owner.
 */
package app.article.flow

import ad.data.AdUiData
import app.ads.AdRequestLoader
import app.ui.home.StateSetterFunction

suspend fun loadArticle(
    viewModel: AdUiData,
    owner: i0.Y_2,
) {
    AdRequestLoader().loadAd(viewModel, StateSetterFunction(owner, 24))
}
