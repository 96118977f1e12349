package com.ldf.tele7.network.model.explorer

import Sb.Json

/**
 * Exposes a nullable id read from the JSON key "id".
 */
interface ContentServer {
    @Json(name = "id") val id: String?
}
