/*
 * Picks each row's layout from the row's model type and inflates it into a plain holder. A full
 * bind fills a program card, the empty text, or the error's title and retry button. A payload
 * carrying a flag change only toggles the card's remove flag and leaves the rest as it was. The
 * items property exposes the current rows to the grid's span lookup.
 */
package favouritelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.blocks.ItemDiffCallback
import app.ui.base2.SavedStateListAdapter
import app.ui.button.ActionButtonUiModel
import com.bumptech.glide.Glide
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.Notes
import content.ContentFlagChange
import uimodels.ContentFlagItem
import uimodels.EmptyStateUiModel

/**
 * The favourite programs' grid: a card a program (with its remove flag in edit mode), the empty
 * state's text, or the error's message and retry button.
 */
class FavouritesAdapter : SavedStateListAdapter<Any>(ItemDiffCallback(10)) {

    /** The rows now shown, that the grid's span lookup reads by position. */
    val items: List<Any> get() = currentItems()

    /**
     * The layout resource id is itself the view type, so onCreateViewHolder can inflate it without
     * a lookup table.
     */
    override fun getItemViewType(position: Int): Int = when (currentItems()[position]) {
        is ContentFlagItem -> R.layout.item_favourite_program
        is EmptyStateUiModel -> R.layout.item_favourite_empty
        else -> R.layout.item_favourite_error
    }

    /**
     * The holder class is anonymous; binding finds each view by id in itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // A flag change only shows or hides the card's remove flag.
        val change = payloads.filterIsInstance<ContentFlagChange>().lastOrNull()
        if (change != null) {
            holder.itemView.requireViewById<View>(R.id.favourite_program_flag).isVisible = change.isFlagged
            // Returning here skips the full bind, so the image and texts are not loaded again.
            // Payload lists without a flag change go to the base class.
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = currentItems()[position]) {
            is ContentFlagItem -> {
                Glide.with(view.context).load(item.imageUrl)
                    .placeholder(R.drawable.image_background_placeholder)
                    .error(R.drawable.image_background_placeholder)
                    .into(view.requireViewById<ImageView>(R.id.favourite_program_image))
                view.requireViewById<TextView>(R.id.favourite_program_title).text = item.title
                view.requireViewById<TextView>(R.id.favourite_program_subtitle).text = item.subtitle
                val notes = view.requireViewById<Notes>(R.id.favourite_program_rating)
                // A null rating leaves the old number in a recycled view, but the next line hides
                // it.
                item.rating?.let(notes::setNumber)
                notes.isVisible = item.rating != null
                view.requireViewById<View>(R.id.favourite_program_flag).apply {
                    isVisible = item.isFlagged
                    // Listeners are set again on every bind, so a recycled card calls its current
                    // item and not an earlier one.
                    setOnClickListener { item.onFlagClick() }
                }
                view.setOnClickListener { item.onClick() }
            }
            is EmptyStateUiModel -> view.requireViewById<TextView>(R.id.favourite_empty_text).text = item.text
            is ActionButtonUiModel -> {
                view.requireViewById<TextView>(R.id.favourite_error_title).text = item.title
                view.requireViewById<TextView>(R.id.favourite_error_button).apply {
                    text = item.buttonText
                    setOnClickListener { item.clickAction() }
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
