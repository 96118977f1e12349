/*
 * Holds a date label formatter, an orientation-aware image URL builder, an article neighbour
 * lookup, a deeplink builder, a rubric news mapper and a resources provider as public constructor
 * properties, with an empty class body.
 */
package app.explorer.actions

import app.article.content.ArticleNeighboursFunction
import app.explorer.mapping2.DateLabelFormatter
import app.resources.ResourcesProvider
import app.settings.DeeplinkBuilder
import app.settings.ImageUrlBuilder

class BigNewsBlockUiMapper(
    val timeFormatExplorerUseCase: DateLabelFormatter,
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val getNextAndPreviousArticleIds: ArticleNeighboursFunction,
    val addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder,
    val bigNewsUiMapper: RubricNewsUiMapper,
    val resourcesProvider: ResourcesProvider
) {



}
