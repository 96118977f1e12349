package app.favourites

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentFavouriteProgramsBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Each required view is looked up by id, and a missing one throws NullPointerException naming the
 * resource, so a layout change fails at bind time. The root and the toolbar must
 * be ConstraintLayouts, or the casts below throw ClassCastException.
 */
internal val FavouritesBindingFactory: (View) -> FragmentFavouriteProgramsBinding = { v ->
    val loadingView = ViewLookup.findChildViewById(v, 2131296723) as LottieAnimationView?
        ?: throw NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296723))
    val programList = ViewLookup.findChildViewById(v, 2131296724) as RecyclerView?
        ?: throw NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131296724))
    val bookmarkProgress = ViewLookup.findChildViewById<View>(v, 2131297478)
        ?: throw NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(2131297478))
    // Children of the included layout report missing ids against that layout
    val button = ViewLookup.findChildViewById(bookmarkProgress, 2131296416) as AppCompatImageButton?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(2131296416))
    val imageView = ViewLookup.findChildViewById(bookmarkProgress, 2131296421) as AppCompatImageButton?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(2131296421))
    val progressView = ViewLookup.findChildViewById(bookmarkProgress, 2131296425) as AppCompatButton?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(2131296425))
    val extraView = ViewLookup.findChildViewById(bookmarkProgress, 2131296860) as MaterialTextView?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(2131296860))
    val toolbar = FragmentFavouriteProgramsBinding.Toolbar(
        bookmarkProgress as ConstraintLayout,
        button,
        imageView,
        progressView,
        extraView
    )
    FragmentFavouriteProgramsBinding(
        v as ConstraintLayout,
        loadingView,
        programList,
        toolbar
    )
}
