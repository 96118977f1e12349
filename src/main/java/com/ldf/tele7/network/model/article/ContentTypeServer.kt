package com.ldf.tele7.network.model.article

import com.squareup.moshi.Json

/**
 * The kind of an article's main content, as the server names it.
 */
enum class ContentTypeServer {
    @Json(name = "image") IMAGE,
    @Json(name = "video") VIDEO,
    @Json(name = "gallery") GALLERY,
}
