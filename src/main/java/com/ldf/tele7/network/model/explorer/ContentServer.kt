/*
 * Shared contract for content models: each one exposes a nullable id.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json

interface ContentServer {
    @Json(name = "id") val id: String?
}
