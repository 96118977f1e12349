package com.ldf.tele7.ui.feature.explorer.recycler.viewholder

import app.ui.binding.ImageBinding
import com.bumptech.glide.Glide
import com.ldf.tele7.ui.BindingViewHolder

/** One cell of a replay platform's channel grid: the channel's logo. */
class ReplayPlatformGridChannelViewHolder(binding: ImageBinding) : BindingViewHolder<ImageBinding>(binding) {
    fun bindItem(logoUrl: String) {
        Glide.with(context).load(logoUrl).fitCenter().into(binding.shapeImage)
    }
}
