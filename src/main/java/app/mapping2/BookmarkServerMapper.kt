package app.mapping2

import app.article.ArticleComposable
import app.catalog3.ImageOrientation
import app.detail.mapper.DetailProgramDomainMapper
import app.menu.MenuEntry
import com.ldf.tele7.domain.model.account.BookmarkArticle
import com.ldf.tele7.domain.model.account.BookmarkChannel
import com.ldf.tele7.domain.model.account.BookmarkPlatform
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.account.BookmarkServer

class BookmarkServerMapper(private val articleMapper:ArticleComposable,
                           private val detailProgramDomainMapper:DetailProgramDomainMapper
) :Function2<AppConfig,BookmarkServer,MenuEntry> {
    /**
     * The app config comes first, matching the Function2 argument order.
     */
    override fun invoke(p1:AppConfig,p2:BookmarkServer)=toDomain(p1,p2)
    fun toDomain(appConfig:AppConfig,bookmarkServer:BookmarkServer):MenuEntry{
        if(bookmarkServer is BookmarkServer.Article){
            // A null content gives an article bookmark with no built article.
            return BookmarkArticle(bookmarkServer.id,
                    bookmarkServer.objectId,
                    bookmarkServer.content?.let{articleMapper.buildArticle(
                            it.articleContentServer.title,
                            it,
                            appConfig,
                            ImageOrientation.Horizontal)})}
        else if(bookmarkServer is BookmarkServer.Channel){
            // Channel and platform bookmarks carry only id and objectId.
            return BookmarkChannel(bookmarkServer.id,
                    bookmarkServer.objectId)
            }
        else if(bookmarkServer is BookmarkServer.Platform){
            return BookmarkPlatform(bookmarkServer.id,
                    bookmarkServer.objectId)
            }
        else if(bookmarkServer is BookmarkServer.Program){
            // Program content, when present, goes through the detail program mapper; otherwise it
            // stays null.
            return BookmarkProgram(bookmarkServer.id,
                    bookmarkServer.objectId,
                    bookmarkServer.content?.let{detailProgramDomainMapper.mapDetailProgram(it)})}
        // Any other BookmarkServer subtype is rejected with NoWhenBranchMatchedException instead of being
        // mapped.
        throw NoWhenBranchMatchedException()}}
