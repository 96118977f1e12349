package com.ldf.tele7.ui.component.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ProminentLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

  private val scaleReduction = 0.15f
  private val peakScale = 1.5f

  override fun onLayoutCompleted(state: RecyclerView.State?) {
    super.onLayoutCompleted(state)
    applyCenterScaling()
  }

  /**
   * Scale falls linearly from 1 at the centre to 0.85 at 1.5 half-widths away and beyond. Example:
   * width 1000 gives centerX 500 and a denominator of 750. A child centred at 875 is 375 away, so
   * peakDist is 0.5 and scale is 0.925.
   */
  private fun applyCenterScaling() {
    val centerX = width / 2f
    val scaleDenominator = centerX * peakScale

    // Shrink each child by its distance from the center and shift neighbours to close the gaps
    val count = childCount
    var translateX = 0f
    for (idx in 0 until count) {
      val child = getChildAt(idx) ?: break

      val childCenter = (child.left + child.right) / 2f
      val distanceToCenter = abs(childCenter - centerX)
      val peakDist = distanceToCenter / scaleDenominator
      val scaleDown = if (peakDist > 1f) 1f else peakDist
      val scale = 1f - scaleReduction * scaleDown

      child.scaleX = scale
      child.scaleY = scale

      // Each shrunk child moves toward the centre by half the width it lost. Children right of the
      // centre move left.
      val sign = if (childCenter > centerX) -1 else 1
      val shift = (1f - scale) * sign * child.width / 2f

      child.translationX = translateX + shift
      // A positive shift also pushes the previous child. A negative shift is carried into the next
      // child's translation.
      if (shift > 0f && idx >= 1) {
        getChildAt(idx - 1)?.let { it.translationX = 2f * shift + it.translationX }
      } else if (shift < 0f) {
        translateX = 2f * shift
        continue
      }
      translateX = 0f
    }
  }

  override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
    val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
    // Scale depends on position, so it is recomputed after every scroll.
    if (orientation == HORIZONTAL) {
      applyCenterScaling()
    }
    return scrolled
  }
}
