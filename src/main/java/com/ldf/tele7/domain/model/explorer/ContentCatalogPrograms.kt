package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonClass

/**
 * A catalogue with its programmes.
 *
 * @property id         Catalogue ID.
 * @property catalogDeeplink    Deeplink to the catalogue.
 * @property catalog    Catalogue information.
 * @property programs   Programmes that belong to the catalogue.
 */
@JsonClass(generateAdapter = true)
data class ContentCatalogPrograms(
    val id: String,
    val catalogDeeplink: String?,
    val catalog: Catalog?,
    val programs: List<ContentCatalogProgram>,
)
