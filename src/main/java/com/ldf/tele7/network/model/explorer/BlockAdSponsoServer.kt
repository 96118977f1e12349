/*
 * Holds a sponsored ad block's key, widget position, article link and the nested installation-key
 * and widget-id objects. All fields are nullable.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockAdSponsoServer(
    override val template: String?,
    val key: String?,
    val widgetIndex: Int?,
    val installationKey: AdInstallationKeysServer?,
    val articleUrl: String?,
    val widgetId: AdWidgetIdsServer?
) : BlockServer()
