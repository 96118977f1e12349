/*
 * Onboarding channel card that inflates one of two layouts, chosen from the type attribute, and
 * keeps references to its logo, check icon and container. bindClickListener puts the card into its
 * unselected look and routes container taps to a MenuClickListener built with this card and the
 * given action. The selected flag, checkIcon and cardContainer are internal, so other code in the
 * module can change them.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.functions.BookmarkAction
import com.ldf.tele7.R
import app.ui.input.MenuClickListener
import app.ui.ChannelCardType

class OnboardingChannelCard(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0) {

    private val logoImage: ImageView
    internal val checkIcon: ImageView
    internal val cardContainer: ConstraintLayout
    internal var selected: Boolean = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ChannelCard, 0, 0)

        // Missing or unmatched type values fall back to CHANNEL_PACK.
        val channelCardTypeValue = attributes.getString(R.styleable.ChannelCard_type) ?: "0"
        val channelCardType =
            ChannelCardType.entries.firstOrNull { it.value == channelCardTypeValue } ?: ChannelCardType.CHANNEL_PACK

        attributes.recycle()

        // Ordinals 0 and 1 share the default layout, ordinal 2 uses the row layout, and any other
        // ordinal throws.
        val layoutInt = when (channelCardType.ordinal) {
            0, 1 -> R.layout.onboarding_default_channel
            2 -> R.layout.onboarding_default_channel_row
            else -> throw NoWhenBranchMatchedException()
        }
        // The layout is inflated into this view, so the ids looked up below must exist in both
        // layouts, or requireViewById throws.
        View.inflate(context, layoutInt, this)

        // Initialize UI components
        logoImage = requireViewById<ImageView>(R.id.logo_image)
        checkIcon = requireViewById<ImageView>(R.id.check_icon)
        cardContainer = requireViewById<ConstraintLayout>(R.id.card_container)
    }

    // Resets the card to its unchecked look and sets its click action.
    fun bindClickListener(onClick: BookmarkAction<Boolean, Unit>?) {
        selected = false
        checkIcon.visibility = View.GONE
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_card_channel)
        cardContainer.background = drawable

        // The click is set on the container rather than on the card itself.
        cardContainer.setOnClickListener(MenuClickListener(4, this, onClick))
    }
}
