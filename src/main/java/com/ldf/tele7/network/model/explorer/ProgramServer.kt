/*
 * Holds a program's identifiers, text fields, two les7 values, images, mobile URL and parts, all
 * nullable. parentLes7 has no Json annotation, so Moshi reads it under its property name. The
 * image and part lists are parsed by their own element adapters.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.ldf.tele7.network.model.common.ImageServer

import com.ldf.tele7.network.model.common.PartServer as Part

@JsonClass(generateAdapter = true)
data class ProgramServer(
    @Json(name = "id")
    val id: String?,
    @Json(name = "bookmarkId")
    val bookmarkId: String?,
    @Json(name = "format")
    val format: String?,
    @Json(name = "genre")
    val genre: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "subTitle")
    val subTitle: String?,
    @Json(name = "les7")
    val les7: Int?,
    val parentLes7: Int?,
    @Json(name = "images")
    val images: List<ImageServer>?,
    @Json(name = "mobileUrl")
    val mobileUrl: String?,
    @Json(name = "parts")
    val parts: List<Part>?
)
