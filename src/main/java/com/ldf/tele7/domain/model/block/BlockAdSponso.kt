/*
 * Block with six required properties read from JSON; none is nullable, so each one must be present
 * and non-null in the input.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockAdSponso(val id: Int,
                         val widgetIndex: Int,
                         val mobileInstallationKey: String,
                         val tabletInstallationKey: String,
                         val articleUrl: String,
                         val widgetId: String) : Block
