/*
 * Describes a grid filter by name, id and login need.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GridFilter(
    val name: String,
    val id: Int,
    val requiredLogin: Boolean,
    val checked: Boolean = false
)
{
    companion object{
        /**
         * Returns a copy that differs only in checked.
         */
        fun GridFilter.withChecked(checked: Boolean) = GridFilter(name, id, requiredLogin, checked)
    }
}
