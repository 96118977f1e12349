/*
 * Turns a list of BlockItem entries into a scrolling feed of mixed blocks: news cards, ad banners,
 * titles, errors, category chips, a web widget and several nested horizontal or grid lists.
 * getItemViewType maps each item class to a number, onCreateViewHolder turns that number back into
 * a BlockViewType, builds the holder and sets up any nested RecyclerView once, and
 * onBindViewHolder fills that holder from the item at the position. Partial updates arrive as
 * SlideshowCatalogAction payloads and only push a new list or bookmark state into the matching
 * holder, without a full rebind. The dragAttached set lives across all binds, so each nested list
 * gets exactly one drag touch listener.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.catalog3.ContentType
import app.ui.base2.SavedStateListAdapter
import app.banner.*
import app.di.AttrSets
import app.database.NightThemeReader
import app.ui.RecyclerDragHelper
import app.ui.SpacingItemDecoration
import app.ui.binding.*
import app.ui.common.hide
import app.ui.common.show
import app.ui.input.StyledMaterialButton
import app.ui.model.ItemListModel
import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ldf.tele7.R
import com.ldf.tele7.ui.BindingViewHolder
import com.ldf.tele7.ui.component.common.ProminentLayoutManager
import explorer.viewitem.*
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap

/**
 * The night-theme reader is not used here directly; it is handed to each Outbrain holder, which
 * reads it when its web view is first set up.
 */
class BlockAdapter(
	private val isNightThemeUseCase: NightThemeReader
) : SavedStateListAdapter<BlockItem>(ItemDiffCallback(0) as DiffUtil.ItemCallback<BlockItem>) {

	/**
	 * Keys are held weakly through the WeakHashMap, so a nested RecyclerView that is no longer
	 * referenced drops out of the set on its own. add() returns false for a view already present,
	 * which is how the bind code attaches a RecyclerDragHelper only once per list even though
	 * holders are rebound many times.
	 */
	private val dragAttached: MutableSet<RecyclerView> =
		Collections.newSetFromMap(WeakHashMap<RecyclerView, Boolean>())

	/**
	 * Each number is later used as an index into BlockViewType.values(), so it must equal the
	 * ordinal of the matching constant. For example, a CategoryPicker gives 11, which must land on
	 * STREAMING_CATEGORY. An item of any other class throws IllegalArgumentException, as does a
	 * position outside currentItems().
	 */
	override fun getItemViewType(position: Int): Int {
		return when (val entry = currentItems()[position]) {
			is AdItem -> 9
			is BigNews -> 4
			is SmallNews -> 3
			is Separator -> 2
			is SlideshowHighlighted -> 5
			is SlideshowNews -> 6
			is SlideshowPrograms -> 7
			is TitleViewItem -> 0
			is TopStreamingViewItem -> 8
			is ErrorItem -> 10
			is EmptyBookmarksUiItem -> 1
			is CategoryPicker -> 11

			is ReplayGrid -> 12
			is StreamingGrid -> 13
			is SlideshowCatalogPrograms -> 14
			is NestedGridItem -> 15
			is UserNotLoggedViewItem -> 16
			is OutbrainWidget -> 17
			else -> throw IllegalArgumentException("Unknown BlockItem")
		}
	}

	/**
	 * With no payloads this defers to the superclass for a full bind. Otherwise only
	 * SlideshowCatalogAction payloads are handled; any other payload object is filtered out and
	 * causes no update at all, so a non-empty list of unrelated payloads leaves the row unchanged.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
		if (payloads.isEmpty()) {
			return super.onBindViewHolder(holder, position, payloads)
		}
		// Each action affects only one holder class. If the row at this position holds a different
		// kind of holder, the inner when matches nothing and the payload is ignored.
		for (payload in payloads.filterIsInstance<SlideshowCatalogAction>()) when (payload) {
			is SlideshowItemChange -> when (holder) {
				is BigNewsHolder -> {
					holder.binding.bookmarkButton.setChecked(payload.checked)
				}
				is SmallNewsHolder -> {
					holder.binding.bookmarkButton.setChecked(payload.checked)
				}
			}
			is CatalogItemListChange -> when (holder) {
				is NewsSlideshowHolder -> holder.adapter.submitListKeepingState(payload.value)
			}
			is CatalogTagsChange -> when (holder) {
				is ProgramSlideshowHolder -> holder.adapter.submitListKeepingState(payload.list)
			}
			is CatalogOrderChange -> when (holder) {
				is StreamingSlideshowHolder -> holder.adapter.submitListKeepingState(payload.value)
			}
			is CatalogListChange -> when (holder) {
				is HighlightedSlideshowHolder -> holder.adapter.submitListKeepingState(payload.value)
			}
			is CatalogFlagChange -> when (holder) {
				is CatalogProgramsHolder -> {
					// This holder has no adapter property of its own; the ListingAdapter was
					// installed on its list in onCreateViewHolder, so a cast that fails here
					// simply skips the update.
					val adapter = holder.binding.listView.adapter
					(adapter as? ListingAdapter)?.submitListKeepingState(payload.value)
				}
			}
			else -> Unit
		}
	}

	/**
	 * Nested lists get their adapter, layout manager, decoration and disabled item animator here,
	 * once per holder. The decorations are not added in onBindViewHolder, so they do not pile up
	 * when the holder is rebound. A viewType with no matching BlockViewType ordinal throws.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val type = BlockViewType.values().getOrNull(viewType)
		val inflater = LayoutInflater.from(parent.context)
		return when (type ?: throw IllegalArgumentException("Unknown BlockViewType")) {
			BlockViewType.TITLE -> TitleHolder(TitleBinding.inflate(inflater, parent, false))
			BlockViewType.EMPTY_BOOKMARKS -> EmptyBookmarksHolder(TextPairBinding.inflate(inflater, parent))
			BlockViewType.SPACE -> SeparatorHolder(TwoLinesBinding.inflate(inflater, parent, false))
			BlockViewType.NEWS_SMALL -> SmallNewsHolder(ImageToggleBinding.inflate(inflater, parent, false))
			BlockViewType.NEWS_BIG -> BookmarkItemBinding.inflate(inflater, parent, false).let {
				BigNewsHolder(it)
			}
			BlockViewType.HIGHLIGHT_SLIDESHOW -> HighlightedSlideshowHolder(RecyclerTextBinding.inflate(inflater, parent, false))
			BlockViewType.NEWS_SLIDESHOW -> NewsSlideshowHolder(RecyclerPairBinding.inflate(inflater, parent, false))
			BlockViewType.PROGRAM_SLIDESHOW -> ProgramSlideshowHolder(RecyclerListBinding.inflate(inflater, parent, false))
			BlockViewType.STREAMING_SLIDESHOW -> StreamingSlideshowHolder(ItemsPackListBinding.inflate(inflater, parent, false))
			BlockViewType.AD -> AdBannerViewHolder(AdBannerBinding.inflate(inflater, parent))
			BlockViewType.ERROR -> ErrorHolder(ConstraintComposeButtonBinding.inflate(inflater, parent))
			BlockViewType.STREAMING_CATEGORY -> CategoryPickerHolder(ChipGroupBinding.inflate(inflater, parent, false))
			BlockViewType.REPLAY_GRID -> {
				val binding = RecyclerTitleBinding.inflate(inflater, parent, false)
				val viewHolder = ReplayGridHolder(binding)
				binding.listView.apply {
					// The span count comes from a resource, so it can change with screen
					// configuration; setHasFixedSize tells the grid its size does not depend on
					// the adapter contents.
					adapter = GridBlockAdapter(ItemDiffCallback(4))
					itemAnimator = null
					layoutManager = StaggeredGridLayoutManager(
						context.resources.getInteger(R.integer.platforms_grid_span_count),
						StaggeredGridLayoutManager.VERTICAL
					)
					addItemDecoration(SpacingItemDecoration(context.resources.getDimension(R.dimen.platforms_grid_spacing).toInt()))
					setHasFixedSize(true)
				}
				viewHolder
			}
			BlockViewType.STREAMING_GRID -> GridListHolder(RecyclerSubtitleBinding.inflate(inflater, parent, false))
			BlockViewType.PROGRAM_CATALOG -> {
				val binding = RecyclerWithTitleBinding.inflate(inflater, parent, false)
				val viewHolder = CatalogProgramsHolder(binding)
				// The lazy delegate is read on the next line, so the ListingAdapter is created
				// right away with this holder.
				val listingAdapter by lazy { ListingAdapter(ItemDiffCallback(5)) }
				binding.listView.apply {
					adapter = listingAdapter
					itemAnimator = null
					layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
				}
				viewHolder
			}
			BlockViewType.NESTED_GRID -> {
				val binding = RecyclerTitleGridBinding.inflate(inflater, parent, false)
				val viewHolder = NestedGridHolder(binding)
				binding.listView.apply {
					// This layout manager is only a starting value; each bind of a NestedGridItem
					// replaces it with one sized to the item count.
					adapter = SlideshowAdapter(ItemDiffCallback(1))
					itemAnimator = null
					layoutManager = StaggeredGridLayoutManager(
						context.resources.getInteger(R.integer.animations_span_max),
						StaggeredGridLayoutManager.VERTICAL
					)
					addItemDecoration(SpacingItemDecoration(context.resources.getDimension(R.dimen.margin_large).toInt()))
					setHasFixedSize(true)
				}
				viewHolder
			}
			BlockViewType.LOGIN -> UserNotLoggedHolder(TwoButtonBinding.inflate(inflater, parent, false))

			// The parent is kept on the holder because the web view's init call in
			// onBindViewHolder needs it.
			BlockViewType.OUTBRAIN -> ThemeAwareHolder(WebViewBinding.inflate(inflater, parent, false), parent, isNightThemeUseCase)
		}
	}

	/**
	 * Only holders that are BindingViewHolder get onBind() on recycling; the safe cast skips all
	 * others.
	 */
	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		super.onViewRecycled(holder)
		(holder as? BindingViewHolder<*>)?.onBind()
	}

	/**
	 * Every branch checks the holder class before touching it, so a mismatched holder is silently
	 * left as it is, but super.onBindViewHolder still runs at the end for every row.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (val entry = currentItems()[position]) {
			is AdItem -> if (holder is AdBannerViewHolder) {
				val binding = holder.binding
				// The item is wrapped in a Ref so the same reference can be shared with the
				// AdLoadListener created below.
				val adItemRef = Ref.ObjectRef<AdItem>()
				adItemRef.element = entry
				// The holder may have shown a different ad before, so the loading animation is
				// shown and the content area is hidden and emptied before anything is added.
				binding.animationView.visibility = View.VISIBLE
				val contentLayout = binding.contentLayout
				contentLayout.visibility = View.GONE
				contentLayout.removeAllViews()
				val existingAdView = adItemRef.element.adManagerAdView
				// An ad view already stored on the item is reused rather than reloaded. It must
				// first be detached from whatever layout held it, since Android throws if a view
				// with a parent is added to another ViewGroup.
				if (existingAdView != null) {
					(existingAdView.parent as? ViewGroup)?.removeView(adItemRef.element.adManagerAdView)
					contentLayout.visibility = View.VISIBLE
					contentLayout.addView(adItemRef.element.adManagerAdView)
					binding.animationView.visibility = View.GONE
				} else {
					// Without a stored view, a new AdManagerAdView is created, kept on the holder
					// and given the load listener before loading starts, so the listener receives
					// the load result.
					contentLayout.addView(AdManagerAdView(holder.itemView.context).also { holder.adView = it })
					holder.adView?.adListener = AdLoadListener(binding, adItemRef, holder, 0)
					// The item and view are copied into locals first, so the coroutine works on
					// the values of this bind even if the holder is later rebound and its adView
					// replaced.
					val adItem = adItemRef.element
					val adView = holder.adView
					if (adView != null) {
						CoroutineScope(Dispatchers.IO).launch { adItem.loadBannerAd(adView) }
					}
				}
			}
			is BigNews -> if (holder is BigNewsHolder) {
				val binding = holder.binding
				binding.subtitleText.text = entry.title
				binding.titleText.text = entry.date
				// The let block ends in an assignment and returns Unit, never null, so the elvis
				// branch runs only when rubricTitle is null. Each optional view is set visible or
				// hidden on every bind because recycled holders keep their previous state.
				entry.rubricTitle?.let {
					binding.backgroundText.show()
					binding.backgroundText.text = it
				} ?: binding.backgroundText.hide()
				entry.tag?.let {
					binding.actionButton.show()
					binding.actionButton.text = it
					binding.actionButton.setOnClickListener(ItemClickListener(entry, 0))
				} ?: binding.actionButton.hide()

				Glide.with(holder.context).load(entry.imageUrl)
					.centerCrop().placeholder(R.drawable.image_background_placeholder).error(R.drawable.image_background_placeholder).into(binding.coverImage)

				// Programs and podcasts get a badge image; for news the drawable is cleared as
				// well as hidden, so no badge from an earlier bind remains.
				when (entry.type) {
					ContentType.PROGRAM -> {
						binding.thumbnailImage.setImageResource(R.drawable.video_thumbnail)
						binding.thumbnailImage.show()
					}
					ContentType.PODCAST -> {
						binding.thumbnailImage.setImageResource(R.drawable.sound_thumbnail)
						binding.thumbnailImage.show()
					}
					ContentType.NEWS -> {
						binding.thumbnailImage.setImageDrawable(null)
						binding.thumbnailImage.hide()
					}
				}

				// Whether the bookmark button can be toggled follows the login state; its checked
				// state and listener are still set when it cannot.
				binding.bookmarkButton.setCheckable(entry.isLoggedIn)

				binding.bookmarkButton.setChecked(entry.isBookmarked)
				binding.bookmarkButton.onCheckedChangeListener = { entry.clickBookmark() }
				binding.root.setOnClickListener(ItemClickListener(entry, 1))
			}
			is SmallNews -> if (holder is SmallNewsHolder) {
				val binding = holder.binding
				binding.titleText.text = entry.title
				binding.dateText.text = entry.date
				entry.tag?.let {
					binding.actionButton.show()
					binding.actionButton.text = it
					binding.actionButton.setOnClickListener(ActionClickListener(entry, 0))
				} ?: binding.actionButton.hide()

				Glide.with(holder.context).load(entry.imageUrl)
					.centerCrop().placeholder(R.drawable.image_background_placeholder).error(R.drawable.image_background_placeholder).into(binding.coverImage)

				when (entry.type) {
					ContentType.PROGRAM -> {
						binding.thumbnailImage.setImageResource(R.drawable.video_thumbnail)
						binding.thumbnailImage.show()
					}
					ContentType.PODCAST -> {
						binding.thumbnailImage.setImageResource(R.drawable.sound_thumbnail)
						binding.thumbnailImage.show()
					}
					ContentType.NEWS -> {
						binding.thumbnailImage.setImageDrawable(null)
						binding.thumbnailImage.hide()
					}
				}

				binding.bookmarkButton.setCheckable(entry.isLoggedIn)
				binding.bookmarkButton.setChecked(entry.isBookmarked)
				binding.bookmarkButton.onCheckedChangeListener = { entry.clickBookmark() }
				binding.root.setOnClickListener(ActionClickListener(entry, 1))
			}
			is Separator -> {
				// A separator has no content to bind.
			}
			is SlideshowHighlighted -> if (holder is HighlightedSlideshowHolder) {
				// The layout manager is replaced and the snap helper attached on every bind of
				// this row.
				val binding = holder.binding
				val textView = binding.text
				val listView = binding.listView
				textView.text = entry.title
				listView.itemAnimator = null
				listView.layoutManager = ProminentLayoutManager(listView.context)
				holder.snapHelper.attachToRecyclerView(listView)
				holder.adapter.submitListKeepingState(entry.items)
			}
			is SlideshowNews -> if (holder is NewsSlideshowHolder) {
				holder.adapter.submitListKeepingState(entry.items)
				val binding = holder.binding
				val recyclerView = binding.listView
				// The helper is attached only when the list is new to dragAttached, so rebinding
				// does not stack touch listeners.
				if (dragAttached.add(recyclerView)) {
					val helper = RecyclerDragHelper(recyclerView)
					recyclerView.addOnItemTouchListener(helper)
				}
			}
			is SlideshowPrograms -> if (holder is ProgramSlideshowHolder) {
				holder.adapter.submitListKeepingState(entry.items)
				val binding = holder.binding
				val recyclerView = binding.listView
				if (dragAttached.add(recyclerView)) {
					val helper = RecyclerDragHelper(recyclerView)
					recyclerView.addOnItemTouchListener(helper)
				}
			}
			is TitleViewItem -> if (holder is TitleHolder) {
				val binding = holder.binding
				binding.titleText.text = entry.text
				// The right-hand button is shown only when both its text and its click action are
				// present; the click still uses a safe call.
				binding.textView.apply {
					isVisible =
						entry.rightButtonText != null && entry.rightButtonClickListener != null
					text = entry.rightButtonText
					setOnClickListener { entry.rightButtonClickListener?.invoke() }
				}
				binding.composeView.apply {
					// Overlay content is set only when a background is wanted; otherwise the view
					// is just hidden and any earlier content stays inside it.
					if (entry.hasBackground) {
						setContent(ComposeHolder.getOverlayContent())
					}
					isVisible = entry.hasBackground
				}
			}
			is EmptyBookmarksUiItem -> if (holder is EmptyBookmarksHolder) {
				val binding = holder.binding
				binding.titleText.text = entry.text
			}
			is TopStreamingViewItem -> if (holder is StreamingSlideshowHolder) {
				val binding = holder.binding
				binding.title.text = entry.title
				holder.adapter.submitListKeepingState(entry.items)
				val recyclerView = binding.listView
				if (dragAttached.add(recyclerView)) {
					val helper = RecyclerDragHelper(recyclerView)
					recyclerView.addOnItemTouchListener(helper)
				}

				binding.pack.setItems(-1, ItemListModel(entry.streamingPlatforms))
			}
			is ErrorItem -> if (holder is ErrorHolder) {
				val binding = holder.binding
				binding.textView.text = entry.label
				val button = binding.button
				button.text = entry.buttonLabel
				button.setOnClickListener { entry.clickAction.invoke() }

				binding.composeView.setContent(ErrorComposeHolder.getContentHolder())
			}
			is CategoryPicker -> if (holder is CategoryPickerHolder) {
				val binding = holder.binding
				binding.title.text = entry.title
				val chipGroup = binding.group
				// Old chips are removed first so a rebind does not add a second set; an empty
				// category list leaves the group empty. Each category then gets one chip that is
				// not checkable and runs its action, if any, on click.
				chipGroup.removeAllViews()
				for (item in entry.categories) {
					val chip = StyledMaterialButton(
						holder.context,
						null,
						R.attr.filtermedium
					)
					val ta = chip.context.obtainStyledAttributes(
						null,
						AttrSets.attrSetM,
						R.attr.filtermedium,
						0
					)
					ta.recycle()
					val layoutParams = ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					)
					chip.layoutParams = layoutParams
					chip.text = item.name
					chip.setOnClickListener { item.clickAction?.invoke() }
					chip.isCheckable = false
					chip.isChecked = false
					chipGroup.addView(chip)
				}
			}
			is ReplayGrid -> if (holder is ReplayGridHolder) {
				// Replay and catalog lists reach their adapters through the RecyclerView, casting
				// to the type installed in onCreateViewHolder; if the cast fails, no list is
				// submitted.
				val binding = holder.binding
				binding.title.text = entry.title
				val listView = binding.listView
				(listView.adapter as? GridBlockAdapter)?.submitListKeepingState(entry.platforms)
			}
			is SlideshowCatalogPrograms -> if (holder is CatalogProgramsHolder) {
				val binding = holder.binding
				binding.title.text = entry.title
				(binding.listView.adapter as? ListingAdapter)?.submitListKeepingState(entry.catalog)
			}
			is StreamingGrid -> if (holder is GridListHolder) {
				val binding = holder.binding
				binding.title.text = entry.title
				holder.adapter.submitListKeepingState(entry.platforms)
			}
			is NestedGridItem -> if (holder is NestedGridHolder) {
				val binding = holder.binding
				binding.title.text = entry.title
				val listView = binding.listView
				// The column count is the item count capped at the resource maximum. With a
				// maximum of 3, two items give 2 columns and five items give 3; no item keeps one.
				val size = entry.items.size
				val resources = holder.context.resources
				// A new layout manager is created on every bind, because the column count depends
				// on the number of items in this row.
				listView.layoutManager = StaggeredGridLayoutManager(
					if (size >= resources.getInteger(R.integer.animations_span_max))
						resources.getInteger(R.integer.animations_span_max)
					else maxOf(size, 1),
					StaggeredGridLayoutManager.VERTICAL
				)
				(listView.adapter as? SlideshowAdapter)?.submitListKeepingState(entry.items)
			}
			is UserNotLoggedViewItem -> if (holder is UserNotLoggedHolder) {
				val binding = holder.binding
				// Both buttons use the same listener class on the same item, told apart only by
				// the second argument.
				binding.button.setOnClickListener(LoginClickListener(entry, 0))
				binding.button2.setOnClickListener(LoginClickListener(entry, 1))
			}

			is OutbrainWidget -> if (holder is ThemeAwareHolder) {
				// The web view is set up only on the first bind of this holder, and the night
				// theme is read at that moment. Later binds, even of a different OutbrainWidget,
				// leave the already set-up web view unchanged.
				if (!holder.nightThemeApplied) {
					holder.binding.webView.init(
						holder.parent,
						entry.url,
						entry.widgetId,
						entry.widgetIndex,
						entry.installationKey,
						holder.isNightThemeUseCase.invoke()
					)
					holder.nightThemeApplied = true
				}
			}
		}
		// This runs after every item-specific bind, including separators and rows whose holder did
		// not match.
		super.onBindViewHolder(holder, position)
	}
}
