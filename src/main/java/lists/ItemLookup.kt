package lists

import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid's span lookup that reads each position's span from an integer resource
 * (getLabelResId); the flag turns the span index cache on.
 */
abstract class ItemLookup(kind: Int, cacheEnabled: Boolean) : GridLayoutManager.SpanSizeLookup() {
    init {
        isSpanIndexCacheEnabled = cacheEnabled
    }

    abstract fun getLabelResId(position: Int): Int

    override fun getSpanSize(position: Int): Int = getLabelResId(position)
}
