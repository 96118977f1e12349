package app.model

import app.compose.helpers.ComposeHelpers

/**
 * Data class, so equality, hashCode and copy use only these four values.
 */
data class Article(
    val category: String,
    val path: String,
    val contentType: String,
    val url: String
) : ComposeHelpers()
