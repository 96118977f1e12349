/*
 * Feeds a RecyclerView with six kinds of CatalogEntry rows. getItemViewType maps each subtype to
 * an ItemViewType ordinal, onCreateViewHolder turns that ordinal back into the same enum entry to
 * pick the layout and holder, and onBindViewHolder fills the holder. Binding sets text, Glide
 * images, visibility and click listeners, then hands off to the saved-state base adapter.
 */
package app.ui.list

import app.ui.items.CatalogEntry
import app.ui.items.ComposeButtonItem
import app.ui.items.DividerItem
import app.ui.items.FooterItem
import app.ui.items.IconItem
import app.ui.items.NotesItem
import app.ui.items.SpacerItem
import app.dailymotion.ClickDispatcher
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.ConstraintComposeButtonBinding
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.IconItemBinding
import app.ui.binding.NotesItemBinding
import app.ui.common.ViewFinder
import app.ui.compose.ItemListSpacerHolder
import app.ui.compose.ItemListComposeButtonHolder
import app.ui.compose.ItemListIconHolder
import app.ui.compose.ItemListDividerHolder
import app.ui.compose.ItemListNotesHolder
import app.ui.compose.ItemListFooterHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R

/**
 * The diff callback is passed unchanged to SavedStateListAdapter, and this class does no item
 * comparison itself.
 */
class ItemListAdapter(
    diffCallback: DiffUtil.ItemCallback<CatalogEntry>
) : SavedStateListAdapter<CatalogEntry>(diffCallback) {
    /**
     * The when has no else branch, so it compiles only while every CatalogEntry subtype is listed.
     * A new subtype needs a branch here and a case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentItems()[position]) {
            is SpacerItem -> ItemViewType.SPACER.ordinal
            is ComposeButtonItem -> ItemViewType.COMPOSE_BUTTON.ordinal
            is NotesItem -> ItemViewType.NOTES.ordinal
            is DividerItem -> ItemViewType.DIVIDER.ordinal
            is FooterItem -> ItemViewType.FOOTER.ordinal
            is IconItem -> ItemViewType.ICON.ordinal
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = currentItems()[position]
        // Each branch requires the holder and the item types to agree. If they ever differ, no
        // branch matches and the row keeps its old contents.
        when {
            // Spacer, footer and divider rows have nothing to bind, so their branches are empty.
            holder is ItemListSpacerHolder && item is SpacerItem -> {
                with(holder.binding) {

                }
            }
            holder is ItemListComposeButtonHolder && item is ComposeButtonItem -> {
                with(holder.binding) {
                    textView.text = item.title
                    with(button) {
                        text = item.description
                        // Each clickable kind passes its own integer along with the item: 17 here,
                        // 18 for icon rows and 19 for notes rows.
                        setOnClickListener(ClickDispatcher(item, 17))
                    }
                    composeView.setContent { ComposeButtonContent() }
                }
            }
            holder is ItemListIconHolder && item is IconItem -> {
                with(holder.binding) {
                    title.text = item.title
                    description.text = item.description
                    val url = item.url
                    if (!url.isBlank()) {
                        Glide.with(holder.context)
                            .load(url)
                            .centerCrop()
                            .placeholder(R.drawable.icon_default)
                            .error(R.drawable.icon_default)
                            .into(image)
                    } else {
                        // Cancelling any pending Glide load and clearing the drawable keeps a
                        // recycled row from showing the image of the item it bound before.
                        Glide.with(holder.context).clear(image)
                        image.setImageDrawable(null)
                    }
                    val drawable = item.icon
                    // The resource is set only when present. When it is null, the view is hidden
                    // instead and keeps whatever resource it had.
                    drawable?.let(icon::setImageResource)
                    icon.isVisible = drawable != null

                    root.setOnClickListener(ClickDispatcher(item, 18))
                }
            }
            holder is ItemListNotesHolder && item is NotesItem -> {
                val number = item.count
                val subtitle = item.subtitle

                with(holder.binding) {
                    title.setText(item.title)
                    description.apply {
                        text = item.description
                        // Description and subtitle are hidden (GONE) when blank, so an empty
                        // string removes the view rather than leaving an empty line.
                        isVisible = !item.description.isBlank()
                    }
                    this.subtitle.apply {
                        text = subtitle
                        isVisible = !subtitle.isBlank()
                    }
                    // A null count hides the notes view and skips setNumber, so the number from an
                    // earlier bind stays set but is not visible.
                    notes.isVisible = number != null
                    number?.let(notes::setNumber)
                    // The URL goes to Glide without a blank check, and a failed load falls back to
                    // icon_default through error().
                    Glide.with(holder.context)
                        .load(item.url)
                        .centerCrop()
                        .placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default)
                        .into(image)
                    root.setOnClickListener(ClickDispatcher(item, 19))
                }
            }

            holder is ItemListFooterHolder && item is FooterItem -> {
                with(holder.binding) {

                }
            }

            holder is ItemListDividerHolder && item is DividerItem -> {
                with(holder.binding) {

                }
            }

        }
        // The base adapter's bind runs last, after the row-specific fields are set, for every
        // position whether or not a branch matched.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the ordinal from getItemViewType. getOrNull turns an out-of-range value such
        // as -1 into null, which reaches the IllegalArgumentException branch.
        return when (ItemViewType.entries.getOrNull(viewType)) {
            ItemViewType.NOTES -> ItemListNotesHolder(NotesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // The spacer layout is wrapped by hand, and the cast throws ClassCastException if its
            // root is not a ConstraintLayout.
            ItemViewType.SPACER -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_spacer, parent, false)
                    ?: throw NullPointerException("rootView")
                ItemListSpacerHolder(ConstraintLayoutBinding(view as ConstraintLayout, 1))
            }


            ItemViewType.ICON -> ItemListIconHolder(
                IconItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ItemViewType.FOOTER -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.search_row_no_result, parent, false)
                // The layout must contain its text view, as a generated binding would check
                if (ViewFinder.findChildViewById(view, R.id.search_row_text) as MaterialTextView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.search_row_text)
                    )
                }
                // Only the root goes into the binding. The text view was looked up just to fail
                // early when it is missing.
                ItemListFooterHolder(ConstraintLayoutBinding(view as ConstraintLayout, 3))
            }

            ItemViewType.COMPOSE_BUTTON -> {
                ItemListComposeButtonHolder(
                    ConstraintComposeButtonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            ItemViewType.DIVIDER -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.search_row_divider, parent, false)
                // The layout must contain its text view, as a generated binding would check
                if (ViewFinder.findChildViewById(view, R.id.search_row_text) as MaterialTextView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.search_row_text)
                    )
                }
                ItemListDividerHolder(ConstraintLayoutBinding(view as ConstraintLayout, 2))
            }
            else -> throw IllegalArgumentException("Unknown ViewType")
        }
    }
}
