/*
 * Maps a server bookmark to a domain MenuEntry that carries only its id and objectId, never
 * reading the bookmark's content, so no config or content mappers are needed.
 */
package app.mapping2

import app.menu.MenuEntry
import com.ldf.tele7.domain.model.account.BookmarkArticle
import com.ldf.tele7.domain.model.account.BookmarkChannel
import com.ldf.tele7.domain.model.account.BookmarkPlatform
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.network.model.account.BookmarkServer

class BookmarkShallowMapper:(BookmarkServer)->MenuEntry{
    override fun invoke(bookmarkServer:BookmarkServer)=toShallowDomain(bookmarkServer)
    fun toShallowDomain(bookmarkServer:BookmarkServer):MenuEntry{
        // The subtype checks run in order and the first match returns, so an article or program
        // bookmark here yields an entry with no content attached.
        if(bookmarkServer is BookmarkServer.Article)
            return BookmarkArticle(bookmarkServer.id,bookmarkServer.objectId)
        if(bookmarkServer is BookmarkServer.Channel)
            return BookmarkChannel(bookmarkServer.id,bookmarkServer.objectId)
        if(bookmarkServer is BookmarkServer.Platform)
            return BookmarkPlatform(bookmarkServer.id,bookmarkServer.objectId)
        if(bookmarkServer is BookmarkServer.Program)
            return BookmarkProgram(bookmarkServer.id,bookmarkServer.objectId)
        // Any subtype not listed here fails with NoWhenBranchMatchedException.
        throw NoWhenBranchMatchedException()}}
