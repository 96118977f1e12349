/*
 * Holds a writer's id and name from the server, both optional and null by default.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WriterServer(
        val id: String? = null,
        val name: String? = null
)
