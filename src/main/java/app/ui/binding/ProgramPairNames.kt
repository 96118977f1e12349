package app.ui.binding

import com.ldf.tele7.ui.component.xml.AddBookmarkButton

// The names the catalog card adapter (ListingAdapter) gives the program pair binding and its views.
typealias ProgramsBinding = ProgramPairBinding

val ProfileHeaderBinding.checkbox get() = bookmarkButton as AddBookmarkButton
val ProfileHeaderBinding.container get() = rootView
