/*
 * Turns a server bookmark into its domain MenuEntry by testing its concrete subtype in turn.
 * Article and program bookmarks also map their optional content through the two injected mappers,
 * while channel and platform bookmarks keep only id and objectId. The mapper holds no state of its
 * own beyond those two mappers.
 */
package app.mapping2

import app.catalog3.ImageOrientation
import app.detail.mapper.DetailProgramDomainMapper
import app.menu.MenuEntry
import app.model.base.Article
import com.ldf.tele7.domain.model.account.BookmarkArticle
import com.ldf.tele7.domain.model.account.BookmarkChannel
import com.ldf.tele7.domain.model.account.BookmarkPlatform
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.account.BookmarkServer

/**
 * articleMapper is the article domain mapper: the ArticleComposable of kind 4, whose d builds the
 * Article from the url, the ArticleServer, the app config and the image orientation.
 */
class BookmarkServerMapper(private val articleMapper:Cc.q_2,
                           private val detailProgramDomainMapper:DetailProgramDomainMapper
) :Function2<AppConfig,BookmarkServer,MenuEntry> {
    /**
     * Lets the mapper be passed wherever a two-argument function from config and bookmark is
     * expected.
     */
    override fun invoke(appConfig:AppConfig,bookmarkServer:BookmarkServer)=toDomain(appConfig,bookmarkServer)
    fun toDomain(appConfig:AppConfig,bookmarkServer:BookmarkServer):MenuEntry{
        if(bookmarkServer is BookmarkServer.Article){
            // A null content gives a BookmarkArticle with a null article; otherwise the article is
            // built with horizontal image orientation, and the result is cast to Article, so any
            // other return type throws here.
            return BookmarkArticle(bookmarkServer.id,
                    bookmarkServer.objectId,
                    bookmarkServer.content?.let{articleMapper.d(
                            it.articleContentServer.url,
                            it,
                            appConfig,
                            ImageOrientation.Horizontal) as Article})}
        else if(bookmarkServer is BookmarkServer.Channel){
            return BookmarkChannel(bookmarkServer.id,
                    bookmarkServer.objectId)
            }
        else if(bookmarkServer is BookmarkServer.Platform){
            return BookmarkPlatform(bookmarkServer.id,
                    bookmarkServer.objectId)
            }
        else if(bookmarkServer is BookmarkServer.Program){
            // As with articles, a null content leaves the program detail null instead of calling
            // the detail mapper.
            return BookmarkProgram(bookmarkServer.id,
                    bookmarkServer.objectId,
                    bookmarkServer.content?.let{detailProgramDomainMapper(it)})}
        // Any other BookmarkServer subtype is rejected with NoWhenBranchMatchedException instead of being
        // mapped.
        throw NoWhenBranchMatchedException()}}
