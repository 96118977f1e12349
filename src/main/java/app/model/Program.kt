package app.model

import app.compose.helpers.ComposeHelpers

/**
 * Data class, so two programs with the same title compare equal.
 */
data class Program(
    val title: String
) : ComposeHelpers()
