package androidx.fragment.app

// The shrunk names of the fragment library's classes that the compiled code names, joined to the
// real ones.

/** A fragment (the receiver of the view-lifecycle helpers). */
typealias I_2 = Fragment

/** A fragment's activity (its window's bar colours, the settings it opens). */
typealias N_2 = FragmentActivity
