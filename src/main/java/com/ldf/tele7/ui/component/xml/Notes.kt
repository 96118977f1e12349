/*
 * Row of note icons whose count and size come from XML attributes or setters. populate builds the
 * children: the icons, separated by Space views, and for the LITTLE type a score text added after
 * them inside a wrapper layout. setType and setNumber remove every child and rebuild, so the row
 * always matches the current count and type.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import app.ui.NotesType

class Notes(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs, 0) {

    /**
     * Number of icons to draw. A value of 0 or below draws none, because the loop over 1..count is
     * then empty.
     */
    private var count: Int

    private var iconType: NotesType

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.Notes, 0, 0)
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        count = attributes.getInt(R.styleable.Notes_numberNotes, 1)
        val iconTypeValue = attributes.getString(R.styleable.Notes_iconNote) ?: "0"
        // Missing or unmatched values fall back to BIG.
        iconType = NotesType.entries.firstOrNull { it.value == iconTypeValue } ?: NotesType.BIG

        attributes.recycle()

        populate()
    }

    private fun getHorizontalLayout(): LinearLayout = LinearLayout(context).apply {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private fun getImageview(): ImageView = ImageView(context).apply {
        // Height is chosen by ordinal: 0 is big, 1 is medium, and any later entry is small. Width
        // wraps, and adjustViewBounds keeps the drawable's aspect ratio.
        val height_ = resources.getDimension(
            when (iconType.ordinal) {
                0 -> R.dimen.note_height_Big
                1 -> R.dimen.note_height_Medium
                else -> R.dimen.note_height_Small
            }
        ).toInt()
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            height_
        )
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        adjustViewBounds = true
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_note))
        // Centers the content of this Notes layout, not of the image view.
        gravity = Gravity.CENTER
    }

    fun populate() {
        // For LITTLE, the score text is chosen by count: 1, 2 and 3 map to SCORE_MIN, SCORE_MOY
        // and SCORE_MAX, and any other count maps to SCORE_0.
        if(iconType == NotesType.LITTLE) {
            val horizontalLayout = getHorizontalLayout()
            addIcons()
            val string_ = ContextCompat.getString(
                horizontalLayout.context,
                when(count){
                    1 -> R.string.SCORE_MIN
                    2 -> R.string.SCORE_MOY
                    3 -> R.string.SCORE_MAX
                    else -> R.string.SCORE_0
                }
            )
            MaterialTextView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(context.resources.getDimension(R.dimen.margin_score).toInt(), 0, 0, 0)
                }
                setTextAppearance(context, R.style.Subtitle1)
                includeFontPadding = false
                setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary))
                text = string_
                horizontalLayout.addView(this)
            }
            addView(horizontalLayout)
        }
        else addIcons()
    }

    /**
     * A single icon gets no spacer. For a count of 3 the children are icon, space, icon, space,
     * icon.
     */
    fun addIcons() {
        if(count == 1 ) addView(getImageview())
        else {
            for (cpt in 1..count) {
                addView(getImageview())
                if(cpt < count) {
                    addView(Space(context).apply {
                        setLayoutParams(LayoutParams(resources.getDimension(R.dimen.margin_double).toInt(), LayoutParams.WRAP_CONTENT))
                    })
                }
            }
        }
    }

    /**
     * Both setters rebuild from scratch, so repeated calls do not stack extra icons.
     */
    fun setType(type: NotesType){
        iconType = type
        removeAllViews()
        populate()
    }

    fun setNumber(number: Int){
        count = number
        removeAllViews()
        populate()
    }
}
