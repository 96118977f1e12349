/*
 * Fills an HTML article template by replacing its placeholders: the body gets the content, padding
 * becomes 0, and the headline and embedded-video markers are cleared.
 */
package app.article.content

class ArticleTemplateRenderer : (String, String, String) -> String {
    override fun invoke(articleTemplate: String, title: String, content: String): String {
        return fillTemplate(articleTemplate, title, content)
    }

    companion object {
        fun fillTemplate(template: String, title: String, content: String): String {
            // Each replace call swaps every occurrence of its placeholder.
            val baseHtml = template
                .replace("_HEADLINE_", "")
                .replace("_BODY_", content)
                .replace("_PADDING_BOTTOM_", "0")
                .replace("_EMBED_VIDEO_", "")
            return baseHtml
        }
    }
}
