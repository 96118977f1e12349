/*
 * A bookmarked article usable as a MenuEntry: getId exposes the private id, getTitleRes returns
 * objectId, and content stays null unless supplied.
 */
package com.ldf.tele7.domain.model.account

import com.squareup.moshi.JsonClass
import app.menu.MenuEntry
import app.model.base.Article

@JsonClass(generateAdapter = true)
data class BookmarkArticle(
    private val id: Int,
    val objectId: Int,
    val content: Article? = null
) : MenuEntry{
    override fun getTitleRes() = objectId

    override fun getId() = id
}
