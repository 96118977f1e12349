/*
 * Builds the platforms screen binding from an inflated root by looking up each required view by
 * id, and fails fast with a named exception when one is absent. Root-level views are searched
 * under the coordinator and toolbar views under the app bar. The found views are then assembled
 * into the screen binding, with a nested app bar binding.
 */
package app.platforms

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppBarExplorerBinding
import databinding.PlatformsBinding as FragmentPlatformsBinding
import app.ui.common.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.ExplorerMenu

object PlatformsBinder : (View) -> FragmentPlatformsBinding {

    /**
     * Throws rather than returning, so each lookup can call it after the elvis operator; the
     * message carries the resource name of the missing id.
     */
    private fun missing(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")

    override fun invoke(rootView: View): FragmentPlatformsBinding {
        // The root must be a CoordinatorLayout; any other view type fails here with a
        // ClassCastException, before any lookup runs.
        val coordinatorLayout = rootView as CoordinatorLayout
        val loadingView = ViewFinder.findChildViewById(rootView, R.id.loadingView) as LottieAnimationView?
            ?: missing(rootView, R.id.loadingView)

        val recyclerView = ViewFinder.findChildViewById(rootView, R.id.recyclerView) as RecyclerView?
            ?: missing(rootView, R.id.recyclerView)

        // Only checked for presence, not kept in the binding
        val noAccount = ViewFinder.findChildViewById(rootView, R.id.noAccount) as ConstraintLayout?
            ?: missing(rootView, R.id.noAccount)

        // The app bar is fetched untyped so its children can be searched, then cast to
        // AppBarLayout when the binding is assembled.
        val appBar = ViewFinder.findChildViewById(rootView, R.id.appBar)
            ?: missing(rootView, R.id.appBar)

        // Lookups run in order, so the first absent view is the one reported.
        val back = ViewFinder.findChildViewById(appBar, R.id.back) as ImageButton?
            ?: missing(appBar, R.id.back)

        val title = ViewFinder.findChildViewById(appBar, R.id.title) as MaterialTextView?
            ?: missing(appBar, R.id.title)

        // The app bar's inner container shares the app bar's id; only checked for presence
        val appBarContent = ViewFinder.findChildViewById(appBar, R.id.appBar) as ConstraintLayout?
            ?: missing(appBar, R.id.appBar)

        val search = ViewFinder.findChildViewById(appBar, R.id.search) as ImageButton?
            ?: missing(appBar, R.id.search)

        val explorerMenu = ViewFinder.findChildViewById(appBar, R.id.explorerMenu) as ExplorerMenu?
            ?: missing(appBar, R.id.explorerMenu)

        // Only checked for presence, not kept in the binding
        val collapsingToolbar = ViewFinder.findChildViewById(appBar, R.id.root) as CollapsingToolbarLayout?
            ?: missing(appBar, R.id.root)

        val appBarLayout = appBar as AppBarLayout
        return FragmentPlatformsBinding(
            coordinatorLayout,
            loadingView,
            recyclerView,
            AppBarExplorerBinding(
                appBarLayout,
                back,
                title,
                search,
                explorerMenu,
                1
            )
        )
    }
}
