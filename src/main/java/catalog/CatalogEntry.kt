package catalog

/** One entry of a platform's catalog list, matched by its id. */
interface CatalogEntry {
    val id: String
}
