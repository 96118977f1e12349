/*
 * Custom view that draws one line of text centred in its bounds. Text, colour, size and font come
 * from styled attributes at construction, with the app's black colour and medium dimension as
 * fallbacks. Assigning text later triggers a redraw.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.di.AttrSets
import com.ldf.tele7.R

class BackgroundText(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {

  private val paint = Paint()
  var text: String = ""
    set(value) {
      field = value
      invalidate()
    }

  @ColorInt
  private val textColor: Int
  private val textSize: Float
  private val typeface: Typeface?

  init {
    val resources = context.resources
    val styledAttributes = getContext().obtainStyledAttributes(attributeSet, AttrSets.attrSetB, 0, 0)
    text = styledAttributes.getString(1) ?: ""
    textColor = styledAttributes.getColor(
      2,
      ContextCompat.getColor(context, R.color.applic_black)
    )
    // The attribute is rounded to whole pixels, while the fallback dimension is truncated by
    // toInt.
    textSize = styledAttributes.getDimensionPixelSize(
      3,
      resources.getDimension(R.dimen.applic_medium_size)
        .toInt()
    )
      .toFloat()
    val typefaceId = styledAttributes.getResourceId(0, 0)
    // A resource id of 0 means no font was set, which leaves the paint's default typeface.
    typeface = if (typefaceId > 0) {
      ResourcesCompat.getFont(context, typefaceId)
    } else {
      null
    }
    styledAttributes.recycle()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    paint.textAlign = Paint.Align.CENTER
    paint.textSize = textSize
    paint.color = textColor
    paint.isAntiAlias = true
    paint.typeface = typeface
    val xPos = width / 2
    // Subtracting half of ascent plus descent centres the glyphs vertically. For example, height
    // 100 with ascent -30 and descent 10 gives 50 + 10 = 60.
    val yPos = (height / 2 - (paint.descent() + paint.ascent()) / 2).toInt()
    canvas.drawText(text, xPos.toFloat(), yPos.toFloat(), paint)
  }
}
