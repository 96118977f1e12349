/*
 * Writes each integer a ValueAnimator produces into the root view's layout height, so the layout
 * grows or shrinks frame by frame.
 */
package app.banner

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.ui.binding.LottieLayoutBinding

class HeightAnimListener(val binding: LottieLayoutBinding, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Both branches run the same steps, so mode has no effect on the result.
        when (mode) {
            0 -> {
                // The cast assumes an int animator, such as one made by ValueAnimator.ofInt.
                val animatedValue = animation.animatedValue as Int
                val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = animatedValue
                // Assigning layoutParams again requests a relayout; changing the height field
                // alone would not redraw.
                binding.root.layoutParams = layoutParams
            }

            else -> {
                val animatedValue = animation.animatedValue as Int
                val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = animatedValue
                binding.root.layoutParams = layoutParams
            }
        }
    }
}
