/*
 * Loads a poster URL into an ImageBinding's shape image with Glide. For the placeholder string it
 * paints a flat system-bar colour instead. A binding of any other type fails at the cast.
 */
package app.banner

import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageBinding
import com.bumptech.glide.Glide
import com.ldf.tele7.R
import com.ldf.tele7.ui.BindingViewHolder

class PosterHolder(
    viewBinding: ViewBinding,
) : BindingViewHolder<ViewBinding>(viewBinding) {

    fun bindItem(
        item: String,
    ) {

        // The item is compared against the localized placeholder resource, so only that exact text
        // skips the network load.
        val isPlaceholder = item == context.getString(R.string.placeholder_poster)

        if (isPlaceholder) {

            (binding as ImageBinding).shapeImage.run {

                // Clearing cancels any pending Glide load on this recycled view, so a late result
                // cannot overwrite the colour.
                Glide.with(this@PosterHolder.context).clear(this)

                setImageResource(R.color.system_bar_background)

                strokeColor =
                    this@PosterHolder.context.getColorStateList(R.color.system_bar_background)
            }

            // The early return keeps the placeholder path away from Glide and its listener.
            return
        }

        // The placeholder drawable shows while loading and also on error. ThumbnailLoadListener
        // then adjusts the image once the outcome is known.
        Glide.with(context)
            .load(item)
            .centerCrop()
            .placeholder(R.drawable.image_background_placeholder)
            .error(R.drawable.image_background_placeholder)
            .listener(ThumbnailLoadListener(this))
            .into(
                (binding as ImageBinding).shapeImage,
            )
    }
}
