/*
 * Groups a catalog query's type, replay flag and optional filters into one value.
 */
package app.catalog3

import app.urls.CatalogQueryType

data class CatalogQueryParams(
    val type: CatalogQueryType,
    val id: String?,
    val isReplay: Boolean,
    val format: String?,
    val gender: String?,
    val title: String?
)
