package app.text

import richtext.TextSpan

/**
 * Pairs styled text with its inline content, keyed by string id.
 */
data class AnnotatedStringWithInlineContentMap(
    val annotatedString: TextSpan,
    val inlineTextContentMap: Map<String, *>,
)
