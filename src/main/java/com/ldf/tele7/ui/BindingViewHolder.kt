/*
 * A RecyclerView holder whose item view is the binding's root; onBind does nothing unless a
 * subclass overrides it.
 */
package com.ldf.tele7.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T: ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
  val context: Context = itemView.context
  open fun onBind(){
  }

}
