package app.listeners

import android.animation.ValueAnimator
import androidx.viewbinding.ViewBinding

/** Sets the ad row's height on every frame of an int animation, collapsing a failed slot. */
class BannerHeightListener(val binding: ViewBinding, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = animation.animatedValue as Int
        // Assigned again so the new height triggers a layout pass.
        binding.root.layoutParams = layoutParams
    }
}
