/*
 * A bookmarked program usable as a MenuEntry: getId exposes the private id, getTitleRes returns
 * objectId, and the DetailProgram content defaults to null.
 */
package com.ldf.tele7.domain.model.account

import com.squareup.moshi.JsonClass
import detail.DetailProgram
import app.menu.MenuEntry

@JsonClass(generateAdapter = true)
data class BookmarkProgram(
    private val id: Int,
    val objectId: Int,
    val content: DetailProgram? = null
) : MenuEntry{
    override fun getTitleRes() = objectId

    override fun getId() = id
}
