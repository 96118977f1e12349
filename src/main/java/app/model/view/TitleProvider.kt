/*
 * Declares a single read-only title string for implementing types to expose.
 */
package app.model.view

interface TitleProvider {
    val title: String
}
