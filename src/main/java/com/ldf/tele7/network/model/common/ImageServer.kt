package com.ldf.tele7.network.model.common

import Sb.s_2

/**
 * height and width are non-null Ints, so their keys must be present with values.
 */
@s_2(generateAdapter = true)
data class ImageServer(
        val copyright: String?,
        val height: Int,
        val legend: String?,
        val orientation: String?,
        val url: String?,
        val width: Int
)
