package app.ads

import app.analytics.PianoTrackingManager
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

/** Sends a page display: the path's last name is the page, the names before it its chapters. */
class PianoPageTracker(private val pianoTracking: PianoTrackingManager) {
    fun trackPageView(path: List<String>) {
        val chapters = listOf(PropertyName.PAGE_CHAPTER1, PropertyName.PAGE_CHAPTER2)
        val chapterProperties = path.dropLast(1).zip(chapters) { name, chapter -> Property(chapter, name) }
        pianoTracking.trackPage(Property(PropertyName.PAGE, path.last()), *chapterProperties.toTypedArray())
    }
}
