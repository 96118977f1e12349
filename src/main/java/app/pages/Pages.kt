package app.pages

import androidx.compose.runtime.Composable

/** The pages of a pager, each its own content; the pager shows the one at its current index. */
class Pages(val pages: List<@Composable () -> Unit>)
