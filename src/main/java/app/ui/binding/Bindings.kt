package app.ui.binding

// Generated binding names that the binders build, joined to a binding of the same views.

typealias FragmentAccountNotificationsBinding = ConstraintComposePanelBinding
typealias FragmentArticleBinding = ConstraintComposeCardBinding
typealias FragmentAccountBinding = ConstraintComposeHostBinding

// The names the block holders give the bindings that the home adapter builds.
typealias AdBannerBinding = LottieLayoutBinding
typealias CarouselBinding = RecyclerTextBinding
typealias RecyclerBinding = RecyclerSubtitleBinding
typealias RecyclerWithTitleBinding = RecyclerTitleBinding
typealias RecyclerTitleGridBinding = RecyclerTitleBinding
typealias ItemsPackListBinding = PagerBinding
typealias NewsBinding = NotesToggleBinding
typealias ProgramBinding = HistoryToggleBinding
typealias TopProgramBinding = SubpageToggleBinding
typealias ProgramItemBinding = FavoriteToggleBinding
typealias AdItemBinding = AdViewBinding


// The names the block adapters read some of these views under.
val FavoriteToggleBinding.addBookmarkButton get() = bookmarkButton
val TextPairBinding.subtitleText get() = titleText
val LottieLayoutBinding.adBannerLoader get() = animationView
val ConstraintAdLoadingBinding.adBannerLoader get() = lottieView
val LottieLayoutBinding.containerAdBanner get() = contentLayout
