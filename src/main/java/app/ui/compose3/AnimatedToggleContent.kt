/*
 * Fades and scales one item's content in or out, depending on whether it equals selectedItem. When
 * the fade ends it reports the item through onAnimationFinish. Entering content grows from 0.8 to
 * full size and opacity over 150 ms. Leaving content shrinks and fades over 75 ms.
 */
package app.ui.compose3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics

@Composable
public fun AnimatedToggleContent(
    item: Any?,
    selectedItem: Any?,
    items: List<Any?>,
    onAnimationFinish: (Any?) -> Unit,
    children: @Composable () -> Unit
): Unit {
    val isSelected = item == selectedItem
    // Example: with two non-null items, the entering one waits 75 ms, exactly as long as the
    // leaving one takes to go.
    val duration = if (isSelected) 150 else 75
    // Only delay the entrance when another item is leaving at the same time
    val delay = if (isSelected && items.filterNotNull().size != 1) 75 else 0

    // The start value is the opposite of the target, so the first composition animates instead of
    // appearing at rest.
    val opacity = remember { Animatable(if (!isSelected) 1f else 0f) }
    LaunchedEffect(isSelected) {
        opacity.animateTo(
            if (isSelected) 1f else 0f,
            animationSpec = tween(durationMillis = duration, delayMillis = delay, easing = LinearEasing)
        )
        // Called only after the fade completes. If isSelected flips during the fade, the effect is
        // cancelled and this call does not happen.
        onAnimationFinish(item)
    }

    val scale = remember { Animatable(if (isSelected) 0.8f else 1f) }
    LaunchedEffect(isSelected) {
        scale.animateTo(
            if (isSelected) 1f else 0.8f,
            animationSpec = tween(durationMillis = duration, delayMillis = delay, easing = FastOutSlowInEasing)
        )
    }

    Box(
        Modifier
            .graphicsLayer(scaleX = scale.value, scaleY = scale.value, alpha = opacity.value)
            .semantics { liveRegion = LiveRegionMode.Polite }
    ) {
        children()
    }
}
