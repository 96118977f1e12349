package com.ldf.tele7.network.model.common

import Sb.s_2

/**
 * hidden defaults to false, id and name must be non-null, and priority may be null.
 */
@s_2(generateAdapter = true)
data class RubricServer(
        val hidden: Boolean = false,
        val id: Int,
        val name: String,
        val priority: Int?
)
