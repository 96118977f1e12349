/*
 * Fills a lazy list with one item per element of items, each drawn by PagerItemContent with
 * onItemClick. Kind 0 selects its channel-card branch, and any other kind selects its
 * platform-card branch.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyListScope
import java.util.ArrayList

internal class LazyRowContent(

    private val items: ArrayList<*>,
    private val onItemClick: Function1<*, Unit>,
    private val kind: Int

) : Function1<LazyListScope, Unit> {
    override fun invoke(

        scope: LazyListScope

    ) {

        when (this.kind) {

            0 -> {

                scope.items(items.size, null, { null }, PagerItemContent(0, items, onItemClick))

            }

            else -> {

                scope.items(items.size, null, { null }, PagerItemContent(1, items, onItemClick))

            }
        }
    }
}
