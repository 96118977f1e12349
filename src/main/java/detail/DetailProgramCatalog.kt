package detail

/**
 * The catalog (a replay or streaming platform) that offers a program: its id, its name and type
 * as the server's T7 fields give them, and its logo.
 */
data class DetailProgramCatalog(
    val id: String,
    val name: DetailProgramCatalogName?,
    val type: DetailProgramCatalogType?,
    val logoUrl: String?,
)

/** A catalog's name (the server's nameT7). */
data class DetailProgramCatalogName(val value: String?)

/** A catalog's type (the server's typeT7). */
data class DetailProgramCatalogType(val value: String?)
