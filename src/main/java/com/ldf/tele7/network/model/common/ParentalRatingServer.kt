package com.ldf.tele7.network.model.common

import Sb.o_2
import Sb.s_2

/**
 * The annotated names equal the property names and the adapter's option keys.
 */
@s_2(generateAdapter = true)
data class ParentalRatingServer(
        @o_2(name = "name")
        val name: String?,
        @o_2(name = "abbreviation")
        val abbreviation: String?
)
