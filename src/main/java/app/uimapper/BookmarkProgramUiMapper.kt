/*
 * Turns a BookmarkProgram into the AccountProgramUi shown among the account's saved programs: a
 * vertical poster URL, the mobile link and the programme title.
 */
package app.uimapper

import app.account2.AccountProgramUi
import app.catalog3.ImageOrientation
import app.compose.helpers.ComposeHelpers.findItemByKey
import app.settings.ImageUrlBuilder
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig

class BookmarkProgramUiMapper(private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder) : (AppConfig, BookmarkProgram) -> AccountProgramUi {

    fun mapBookmarkProgram(appConfig: AppConfig, bookmark: BookmarkProgram): AccountProgramUi {
        // With null content the image builder gets a null path, and link and name become ""; a
        // null from the builder also gives imageUrl "".
        return AccountProgramUi(
            imageUrl = buildImageUrlDependsOnOrientationUseCase(
                appConfig,
                bookmark.content?.let {
                    // Picks the image entry keyed Vertical from the content's imageList.
                    findItemByKey(
                        it.imageList,
                        ImageOrientation.Vertical
                    )
                }?.url, ImageOrientation.Vertical
            ) ?: "",
            link = bookmark.content?.mobileUrl ?: "",
            name = bookmark.content?.programTitle ?: ""
        )
    }

    override fun invoke(appConfig: AppConfig, bookmark: BookmarkProgram): AccountProgramUi = mapBookmarkProgram(appConfig, bookmark)
}
