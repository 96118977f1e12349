/*
 * Supplies a ViewModelProvider factory chosen by tag, as a no-argument function. For every listed
 * tag, invoke reads argument as a Lazy ViewModelStoreOwner. If that owner implements
 * HasDefaultViewModelProviderFactory, its default factory is returned; otherwise the receiver,
 * cast to the fragment type paired with the tag, gives its own default factory. The twelve handled
 * tags share this shape and differ only in that fallback cast, and any other tag throws
 * UnsupportedOperationException.
 */
package app.ui.modifier

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.ldf.tele7.ui.component.common.webview.WebViewModalFragment
import com.ldf.tele7.ui.component.common.webview.onboarding.WebViewOnboardingFragment
import com.ldf.tele7.ui.feature.account.AccountFragment
import com.ldf.tele7.ui.feature.account.bookmarks.ArticleBookmarksFragment
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountBottomSheetFragment
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountModalBottomSheetFragment
import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment
import com.ldf.tele7.ui.feature.explorer.ExplorerFragment
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
import com.ldf.tele7.ui.feature.platforms.PlatformsFragment
import com.ldf.tele7.ui.feature.platforms.catalog.CatalogFragment
import com.ldf.tele7.ui.feature.search.SearchFragment
import kotlin.jvm.internal.Lambda

/**
 * receiver and argument are untyped, so their types are checked only by the casts inside invoke at
 * call time; a mismatch fails there with ClassCastException, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val tag: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The result is typed Any? as Function0<Any?> requires, so callers cast it back to a factory.
     */
    override fun invoke(): Any? {
        return when (tag) {
            // Example for tag 2: if the owner is a plain ViewModelStoreOwner with no default
            // factory, the safe cast yields null and the elvis falls back to the receiver
            // fragment's factory. If the owner has one, the receiver is never cast or read.
            2 -> {
                // Reading value runs the Lazy's initializer on first access if it has not already
                // run. An argument that is not a Lazy throws here.
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as DailymotionFragment).defaultViewModelProviderFactory
            }
            7 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as PlatformsFragment).defaultViewModelProviderFactory
            }
            9 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as CatalogFragment).defaultViewModelProviderFactory
            }
            11 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as WebViewModalFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as WebViewOnboardingFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ExplorerFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SearchFragment).defaultViewModelProviderFactory
            }
            19 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as AccountFragment).defaultViewModelProviderFactory
            }
            22 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ArticleBookmarksFragment).defaultViewModelProviderFactory
            }
            24 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as NeedAccountBottomSheetFragment).defaultViewModelProviderFactory
            }
            25 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as NeedAccountModalBottomSheetFragment).defaultViewModelProviderFactory
            }
            26 -> {
                // This is the last handled tag and falls back the same way. Whenever the owner
                // offers no default factory, the receiver must be the matching fragment type, or
                // the cast throws.
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as FavouriteProgramsFragment).defaultViewModelProviderFactory
            }
            // The other tags are in SwitchLambdaParts.kt, out of the build.
            else -> throw UnsupportedOperationException("SwitchLambda tag $tag is out of the build")
        }
    }
}
