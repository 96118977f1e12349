package app.catalog

/**
 * An entry point of the fragment component (Catalog): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface CatalogEntryPoint
