/*
 * Shows streaming platform images in a RecyclerView, each row a PlainPageHolder over
 * StreamingBinding whatever the view type. A bind loads the image with Glide and makes the whole
 * row run the item's clickAction.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.banner.PlainPageHolder
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.StreamingBinding
import com.bumptech.glide.Glide
import com.ldf.tele7.R
import explorer.viewitem.SlideshowItem
import explorer.viewitem.StreamingPlatformViewItem

class SimpleImageAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    SavedStateListAdapter<Any>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StreamingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return PlainPageHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for an item that is not a SlideshowItem; other item or holder types get
        // only the superclass bind.
        val item = currentItems()[position] as SlideshowItem

        if (holder is PlainPageHolder && item is StreamingPlatformViewItem) {
            val programViewItem = item

            val holder = holder as PlainPageHolder
            val binding = holder.binding as StreamingBinding

            val imageView = binding.catalogImage

            // fitCenter keeps the whole image visible, unlike the centerCrop of ListingAdapter,
            // and the placeholder shows both while loading and on failure.
            Glide.with(imageView.context).load(programViewItem.catalogImageUrl).fitCenter()
                .placeholder(R.drawable.image_background_placeholder)
                .error(R.drawable.image_background_placeholder).into(imageView)

            imageView.contentDescription = programViewItem.contentDescription

            binding.root.setOnClickListener {
                item.clickAction.invoke()
            }
        }

        super.onBindViewHolder(holder, position)
    }
}
