package app.ui.modifier

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.ldf.tele7.ui.feature.account.bookmarks.ArticleBookmarksFragment
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
import kotlin.jvm.internal.Lambda

/**
 * One zero-argument function whose work is chosen by tag. Receiver and argument are cast to
 * whatever that branch expects, so a wrong pairing fails with ClassCastException only when
 * invoked, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val tag: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Branches that only act return Unit, so every path yields a value.
        return when (tag) {
            22 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ArticleBookmarksFragment).defaultViewModelProviderFactory
            }
            26 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as FavouriteProgramsFragment).defaultViewModelProviderFactory
            }
            // The other tags are in SwitchLambdaParts.kt, out of the build.
            else -> throw UnsupportedOperationException("SwitchLambda tag $tag is out of the build")
        }
    }
}
