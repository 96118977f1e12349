/*
 * A UI action with a program title and the URL to share.
 */
package app.share

data class ShowShare(
    val titleProgram: String,
    val urlToShare: String,
) : UiAction
