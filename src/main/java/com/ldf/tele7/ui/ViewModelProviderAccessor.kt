/*
 * Returns the activity's default view model factory for kinds 0 and 3, its view model store for
 * kinds 1 and 4, and its default creation extras for any other kind.
 */
package com.ldf.tele7.ui

class ViewModelProviderAccessor(private val activity: MainActivity, private val kind: Int): Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
