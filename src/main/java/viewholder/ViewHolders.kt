package viewholder

import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdRequestLoader
import app.list.adapter.BookmarkedItemAdapter
import app.ui.base2.SavedStateHolder
import app.ui.binding.BookmarkedItemBinding
import app.ui.binding.CarouselListBinding
import app.ui.binding.ConstraintComposeButtonBinding
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.TitleBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ldf.tele7.ui.BindingViewHolder
import listitem.AdEntry

// The holders of the catalog section list (MultiTypeAdapter) and of its carousels (BookmarkedItemAdapter).

typealias LottieViewHolder = app.banner.AdBannerViewHolder

class BookmarkedSlideshowItemViewHolder(binding: BookmarkedItemBinding) : BindingViewHolder<BookmarkedItemBinding>(binding)

class BookmarkedItemViewHolder(binding: BookmarkedItemBinding) : BindingViewHolder<BookmarkedItemBinding>(binding)

class SpacerViewHolder(binding: ConstraintLayoutBinding) : BindingViewHolder<ConstraintLayoutBinding>(binding)

class TextViewHolder(binding: TitleBinding) : BindingViewHolder<TitleBinding>(binding)

class ButtonViewHolder(binding: ConstraintComposeButtonBinding) : BindingViewHolder<ConstraintComposeButtonBinding>(binding)

/** A titled horizontal list; its scroll position is kept per row (SavedStateListAdapter). */
class CarouselViewHolder(binding: CarouselListBinding) : BindingViewHolder<CarouselListBinding>(binding), SavedStateHolder {
    val adapter = BookmarkedItemAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    override val id: String get() = absoluteAdapterPosition.toString()

    override fun layoutManager(): RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
}

/** The button row's extra content: nothing beyond its label and button. */
@Composable
fun Content() {
}

/** Requests the entry's ad into this view, with its unit and sizes. */
fun AdManagerAdView.loadAd(entry: AdEntry) {
    AdRequestLoader().requestAd(entry.ad.adUiData) { builder ->
        setAdUnitId(entry.ad.adUiData.adUnit)
        setAdSizes(*entry.ad.adUiData.adSizes)
        loadAd(builder.build())
    }
}
