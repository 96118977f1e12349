package app.banner

import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageBinding
import com.bumptech.glide.Glide
import com.ldf.tele7.ui.BindingViewHolder

class PosterHolder(
    viewBinding: ViewBinding,
) : BindingViewHolder<ViewBinding>(viewBinding) {

    fun bindItem(
        item: String,
    ) {

        // A placeholder item is not a URL. It shows a local resource, and the early return keeps
        // Glide from replacing it.
        val isPlaceholder = item == context.getString(2131952481)

        if (isPlaceholder) {

            (binding as ImageBinding).shapeImage.run {

                Glide.with(this@PosterHolder.context).clear(this)

                setImageResource(2131035179)

                strokeColor =
                    this@PosterHolder.context.getColorStateList(2131035179)
            }

            return
        }

        Glide.with(context)
            .load(item)
            .centerCrop()
            .placeholder(2131165483)
            .error(2131165483)
            .listener(ThumbnailLoadListener(this))
            .into(
                (binding as ImageBinding).shapeImage,
            )
    }
}
