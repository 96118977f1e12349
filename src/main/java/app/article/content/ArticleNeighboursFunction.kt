/*
 * Selects a window of at most 21 ids around the current article from an ordered list. The window
 * holds the current id, up to 10 ids on each side, and extra ids from the longer side when the
 * other side is short. A null list or an id missing from the list yields just the current id.
 */
package app.article.content

class ArticleNeighboursFunction : (String, List<String>?) -> List<String> {
    override fun invoke(currentArticleId: String, allArticles: List<String>?): List<String> {
        return getNeighbourArticleIds(currentArticleId, allArticles)
    }

    companion object {
        fun getNeighbourArticleIds(currentArticleId: String, allArticles: List<String>?): List<String> {
            // indexOf returns the first occurrence, so with duplicate ids the window centres on
            // the earliest one.
            val position = allArticles?.indexOf(currentArticleId) ?: -1
            return allArticles?.let {
                if (position == -1) {
                    listOf(currentArticleId)
                } else {
                    // indices.first is 0. At position 0 the range 0..-1 is empty, and the
                    // after-slice is likewise empty when current is last.
                    val beforeCurrent = it.slice(it.indices.first..position - 1)
                    val afterCurrent = it.slice(position + 1..it.lastIndex)

                    // With 10 or more ids on both sides, exactly 10 before and 10 after are taken,
                    // 21 in all.
                    val neighbourArticlesIds = if (beforeCurrent.size >= 10 && afterCurrent.size >= 10) {
                        val eventualBeforeCurrent = beforeCurrent.slice(beforeCurrent.size - 10..beforeCurrent.lastIndex)
                        val eventualAfterCurrent = afterCurrent.slice(afterCurrent.indexOf(afterCurrent.first()).rangeTo(9))
                        val currentArticleIds = mutableListOf<String>()
                        currentArticleIds.addAll(eventualBeforeCurrent)
                        currentArticleIds.add(currentArticleId)
                        currentArticleIds.addAll(eventualAfterCurrent)
                        currentArticleIds
                    } else if (beforeCurrent.size >= 10) {
                        // Only the before side is long, so it is trimmed to keep the total at 21.
                        // For 25 before and 3 after, start is 25 - 16 - 1 = 8, which keeps 17,
                        // giving 17 + 1 + 3 = 21. For 15 before and 3 after, start is 0 and all 19
                        // ids are kept.
                        val start = if (beforeCurrent.size > 19 - afterCurrent.size) beforeCurrent.size - (19 - afterCurrent.size) - 1 else 0

                        val eventualBeforeCurrent = beforeCurrent.slice(start..beforeCurrent.lastIndex)
                        val currentArticleIds = mutableListOf<String>()
                        currentArticleIds.addAll(eventualBeforeCurrent)
                        currentArticleIds.add(currentArticleId)
                        currentArticleIds.addAll(afterCurrent)
                        currentArticleIds
                    } else {
                        // Fewer than 10 ids before, so the after side is capped. For 4 before and
                        // 30 after, limit is 15, giving 16 ids and 4 + 1 + 16 = 21. With 0 after,
                        // limit is -1 and the slice is empty.
                        val limit = if (afterCurrent.size <= 19 - beforeCurrent.size) afterCurrent.size - 1 else 19 - beforeCurrent.size
                        val eventualAfterCurrent = afterCurrent.slice(0..limit)
                        val currentArticleIds = mutableListOf<String>()
                        currentArticleIds.addAll(beforeCurrent)
                        currentArticleIds.add(currentArticleId)
                        currentArticleIds.addAll(eventualAfterCurrent)
                        currentArticleIds
                    }
                    neighbourArticlesIds
                }
            } ?: listOf(currentArticleId)
        }
    }
}
