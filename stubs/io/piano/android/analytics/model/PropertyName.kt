/* Stand-in for the Piano Analytics SDK (not on Maven Central): keeps the privacy settings, sends no event out. */
package io.piano.android.analytics.model

data class PropertyName(val key: String) {
    companion object {
        @JvmField val CLICK = PropertyName("click")
        @JvmField val CLICK_CHAPTER1 = PropertyName("click_chapter1")
        @JvmField val CLICK_CHAPTER2 = PropertyName("click_chapter2")
        @JvmField val PAGE = PropertyName("page")
        @JvmField val PAGE_CHAPTER1 = PropertyName("page_chapter1")
        @JvmField val PAGE_CHAPTER2 = PropertyName("page_chapter2")
    }
}
