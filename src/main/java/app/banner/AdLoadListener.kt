/*
 * Handles the result of a banner ad load for one of three holder layouts. On either result it
 * hides the loader in the given binding. On failure it collapses the parent holder's root to zero
 * height. On success it replaces the item in adRef with a copy that carries the parent's adView,
 * so later readers of adRef see the loaded view. The copy takes whatever adView the parent holds
 * when the callback runs, null included.
 */
package app.banner

import android.animation.ValueAnimator
import android.view.View
import androidx.viewbinding.ViewBinding
import app.listeners.BannerHeightListener
import logging.AppLog
import app.ui.binding.AdViewBinding
import app.ui.binding.ConstraintAdLoadingBinding
import app.ui.binding.LottieLayoutBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ldf.tele7.ui.BindingViewHolder
import app.ui.binding.containerAdBanner
import app.ui.binding.adBannerLoader
import explorer.viewitem.AdItem
import explorer.viewitem.AdViewItem
import items.AdViewHolder
import kotlin.jvm.internal.Ref

/**
 * The kind value picks the concrete types. 0 expects an AdBannerViewHolder with
 * LottieLayoutBinding and AdItem. 1 expects a slideshow's AdViewHolder (app.banner) with
 * AdViewBinding and AdViewItem. Any other value
 * expects an AdViewHolder with ConstraintAdLoadingBinding and the tvgrid AdItem. Any mismatch fails at a cast.
 */
class AdLoadListener<T>(val holder: ViewBinding, val adRef: Ref.ObjectRef<T>, val parent: BindingViewHolder<*>, val kind: Int) : AdListener() {
    /**
     * Each branch logs the error at level 4 and then shrinks the parent row so the empty slot
     * stops taking space.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                AppLog.log(4, "onAdFailedToLoad", adError.message)
                (holder as LottieLayoutBinding).apply {
                    adBannerLoader.visibility = View.GONE
                    containerAdBanner.visibility = View.VISIBLE
                }
                // Runs from the root's current height down to 0 over 200 ms. With the default
                // interpolator, a 250 px banner is at 125 px at the halfway point.
                val animator =
                    ValueAnimator.ofInt(
                        (parent as AdBannerViewHolder).binding.root.height, 0
                    ).setDuration(200)
                // Mode 0 writes each frame's value into the root's layout height, which drives the
                // collapse.
                animator.addUpdateListener(
                    HeightAnimListener(
                        parent.binding as LottieLayoutBinding, 0
                    )
                )
                animator.start()
            }

            // Unlike kind 0, this branch hides the ad container as well as the loader.
            1 -> {
                AppLog.log(4, "onAdFailedToLoad", adError.message)
                (holder as AdViewBinding).apply {
                    adBannerLoader.visibility = View.GONE
                    adContainer.visibility = View.GONE
                }
                val animator =
                    ValueAnimator.ofInt(
                        (parent as app.banner.AdViewHolder).binding.root.height, 0
                    ).setDuration(200)
                // The parent's binding is cast again here, so a parent whose binding is not an
                // AdViewBinding fails at this cast.
                animator.addUpdateListener(
                    BannerHeightListener(
                        parent.binding as AdViewBinding, 1
                    )
                )
                animator.start()
            }

            else -> {

                // This layout has only the loader to hide; no container visibility is changed.
                AppLog.log(4, "onAdFailedToLoad", adError.message)
                (holder as ConstraintAdLoadingBinding).apply {
                    adBannerLoader.visibility = View.GONE
                }

                val animator =
                    ValueAnimator.ofInt(
                        (parent as AdViewHolder).binding.root.height, 0
                    ).setDuration(200)

                // Mode 6 is the value this variant passes with the ConstraintAdLoadingBinding.
                animator.addUpdateListener(
                    BannerHeightListener(
                        parent.binding as ConstraintAdLoadingBinding,
                        6,
                    )
                )

                animator.start()
            }
        }
    }

    /**
     * On success the loader is hidden and the item reference is refreshed so that it holds the
     * view that just loaded.
     */
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                (holder as LottieLayoutBinding).apply {
                    adBannerLoader.visibility = View.GONE
                    containerAdBanner.visibility = View.VISIBLE
                }
                // The item is replaced, not changed in place. The id and adUiData pass through as
                // they were, so only adManagerAdView differs. The cast to T is unchecked and holds
                // only when kind matches T.
                adRef.element = (adRef.element as AdItem).let {
                    it.copy(adManagerAdView = (parent as AdBannerViewHolder).adView, id = it.id, adUiData = it.adUiData) as T
                }
            }

            1 -> {
                (holder as AdViewBinding).apply {
                    adBannerLoader.visibility = View.GONE
                    adContainer.visibility = View.VISIBLE
                }
                // This item keeps its adUiData and gains the slideshow holder's adView.
                adRef.element = (adRef.element as AdViewItem).let {
                    it.copy(adManagerAdView = (parent as app.banner.AdViewHolder).adView, adUiData = it.adUiData) as T
                }
            }

            else -> {

                (holder as ConstraintAdLoadingBinding).apply {
                    adBannerLoader.visibility = View.GONE
                }

                // The tvgrid item names the field adView and also keeps its isChanging flag.
                adRef.element = (adRef.element as app.tvgrid.viewitem.AdItem).let {
                    it.copy(adView = (parent as AdViewHolder).adView, isChanging = it.isChanging, adUiData = it.adUiData) as T
                }
            }
        }
    }
}
