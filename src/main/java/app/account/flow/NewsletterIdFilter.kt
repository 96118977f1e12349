/*
 * Drops every -1 from a list of ids and keeps order and duplicates; for example, [3, -1, 5, 3]
 * gives [3, 5, 3].
 */
package app.account.flow

import javax.inject.Inject

class NewsletterIdFilter @Inject constructor() : (List<Int>) -> List<Int> {
    fun filterValidNewsletterIds(newslettersIds: List<Int>): List<Int> {
        return newslettersIds.filter { it != -1 }
    }

    override fun invoke(newslettersIds: List<Int>): List<Int> = filterValidNewsletterIds(newslettersIds)
}
