package app.catalog3

/**
 * The catalog query that search and the settings' path parser pass around: the same fields as
 * CatalogQueryParams, which its readers use by name (type, id, format, gender).
 */
typealias CatalogQuery = CatalogQueryParams
