/*
 * Describes a program's catalog entry, with optional link, replay marker and availability window.
 */
package detail

import java.time.LocalDateTime

data class DetailProgramCatalogItem (
    val id: String,
    val catalog: DetailProgramCatalog,
    val url: String?,
    val isReplay: Boolean?,
    val dateAvailableFrom: LocalDateTime?,
    val dateAvailableTo: LocalDateTime?
)
