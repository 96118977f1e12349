/*
 * Declares the shared id, key, title, urlMobile and contents fields with their JSON names, for
 * blocks whose contents list is typed by CS.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json

// ---------------- API models ----------------
sealed class BlockContentServer<CS : ContentServer> : BlockServer() {
    @Json(name = "id")
    abstract val id: Int?

    @Json(name = "key")
    abstract val key: String?

    @Json(name = "title")
    abstract val title: String?

    @Json(name = "urlMobile")
    abstract val urlMobile: String?

    @Json(name = "contents")
    abstract val contents: List<CS>?
}
