/*
 * Holds one link as a display title and its URL, both required.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaticUrlServer(val title: String, val url: String)
