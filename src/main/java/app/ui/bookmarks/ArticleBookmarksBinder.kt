/*
 * Turns an inflated bookmarks view into its FragmentArticleBookmarksBinding by looking up three
 * required children by id and wrapping the loading layout in ConstraintImageTextBinding. As a
 * function object, it can be passed wherever a view-to-binding function is expected.
 */
package app.ui.bookmarks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import app.ui.binding.ConstraintImageTextBinding
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentArticleBookmarksBinding

object ArticleBookmarksBinder : (View) -> FragmentArticleBookmarksBinding {
  override fun invoke(view: View): FragmentArticleBookmarksBinding {
    // id always holds the lookup in progress, so the error names the first missing view: if the
    // list exists but v_animation does not, the message reports v_animation.
    var id = R.id.rv_article_bookmarks
    val rvArticleBookmarks = ViewFinder.findChildViewById(view, R.id.rv_article_bookmarks) as RecyclerView?
    if (rvArticleBookmarks != null) {
      // The root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      val rootView = view as ConstraintLayout

      id = R.id.v_animation
      val vAnimation = ViewFinder.findChildViewById(view, R.id.v_animation) as LottieAnimationView?
      if (vAnimation != null) {

        id = R.id.favourite_programs_toolbar
        val layoutLoading = ViewFinder.findChildViewById(view, R.id.favourite_programs_toolbar)
        if (layoutLoading != null) {
          val bindLoading = ConstraintImageTextBinding.bind(layoutLoading)

          return FragmentArticleBookmarksBinding(rootView, rvArticleBookmarks, vAnimation,
              bindLoading)
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
