package com.ldf.tele7.network.model.article

import Sb.s_2

/**
 * Both fields default to null, so either key may be absent.
 */
@s_2(generateAdapter = true)
data class WriterServer(
        val id: String? = null,
        val name: String? = null
)
