/*
 * Holds optional prod and staging endpoints, both defaulting to null.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseWebservicesUrlServer(
  val prod: EnvUrlServer? = null,
  val staging: EnvUrlServer? = null
)
