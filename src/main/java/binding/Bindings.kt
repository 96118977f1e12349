package binding

// The names the media list adapters give the bindings they build.
typealias SlideshowBookmarkBinding = app.ui.binding.BookmarkedItemBinding
typealias ItemBookmarkBinding = app.ui.binding.BookmarkedItemBinding
typealias CarouselLayoutBinding = app.ui.binding.CarouselListBinding
