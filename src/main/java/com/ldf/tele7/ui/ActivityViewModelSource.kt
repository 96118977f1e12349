/*
 * Supplies one activity ViewModel object per call, chosen by kind: 0 the factory, 1 the store,
 * otherwise the creation extras.
 */
package com.ldf.tele7.ui

internal class ActivityViewModelSource(val activity: MainTestUiKitActivity, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
