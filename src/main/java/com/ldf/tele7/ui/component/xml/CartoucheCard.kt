/*
 * ConstraintLayout that binds itself through ConstraintImageBinding when constructed and keeps the
 * bound image view in a private field. It adds no other behaviour.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintImageBinding

class CartoucheCard(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {

  private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ConstraintImageBinding.bind(this) }
  private val binding get() = bindingLazy.value

  private val imageView: ImageView = binding.imageView
}
