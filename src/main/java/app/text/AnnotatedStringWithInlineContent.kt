/*
 * Pairs an annotated string with a map of inline content keyed by string.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString

data class AnnotatedStringWithInlineContent(
    val annotatedString: AnnotatedString,
    val inlineTextContentMap: Map<String, *>,
)
