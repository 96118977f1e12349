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
import com.ldf.tele7.R

/**
 * Each required view is looked up by id, and a missing one throws NullPointerException naming the
 * resource, so a layout change fails at bind time. The root and the toolbar must
 * be ConstraintLayouts, or the casts below throw ClassCastException.
 */
internal val FavouritesBindingFactory: (View) -> FragmentFavouriteProgramsBinding = { v ->
    val loadingView = ViewLookup.findChildViewById(v, R.id.favourite_programs_loading) as LottieAnimationView?
        ?: throw NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(R.id.favourite_programs_loading))
    val programList = ViewLookup.findChildViewById(v, R.id.favourite_programs_list) as RecyclerView?
        ?: throw NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(R.id.favourite_programs_list))
    val bookmarkProgress = ViewLookup.findChildViewById<View>(v, R.id.favourite_programs_toolbar)
        ?: throw NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(R.id.favourite_programs_toolbar))
    // Children of the included layout report missing ids against that layout
    val button = ViewLookup.findChildViewById(bookmarkProgress, R.id.favourite_programs_back) as AppCompatImageButton?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(R.id.favourite_programs_back))
    val imageView = ViewLookup.findChildViewById(bookmarkProgress, R.id.favourite_programs_edit) as AppCompatImageButton?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(R.id.favourite_programs_edit))
    val progressView = ViewLookup.findChildViewById(bookmarkProgress, R.id.favourite_programs_confirm) as AppCompatButton?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(R.id.favourite_programs_confirm))
    val extraView = ViewLookup.findChildViewById(bookmarkProgress, R.id.favourite_programs_title) as MaterialTextView?
        ?: throw NullPointerException("Missing required view with ID: " + bookmarkProgress.getResources().getResourceName(R.id.favourite_programs_title))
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
