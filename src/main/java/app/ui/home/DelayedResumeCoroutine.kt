package app.ui.home

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableFloatState
import kotlin.math.roundToInt

// Animates the scroll position to the rounded offset held by itemSource.
suspend fun delayedResumeCoroutine(scrollState: ScrollState, itemSource: MutableFloatState) {
    // Rounds half up, so 12.5 becomes 13.
    val sizeX = itemSource.floatValue.roundToInt()
    // animateScrollBy takes a delta: target 120 with the value at 40 scrolls by 80.
    scrollState.animateScrollBy((sizeX - scrollState.value).toFloat(), SpringSpec())
}
