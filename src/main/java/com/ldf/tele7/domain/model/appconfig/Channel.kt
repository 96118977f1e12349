/*
 * Holds one channel entry, with a required canal, id and name, and four optional logo strings.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class Channel(
    val canal: Int,
    val id: String,
    val logoBlackHD: String?,
    val logoBlackSTD: String?,
    val logoHD: String?,
    val logoSTD: String?,
    val name: String,
)
