package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The context of an injected fragment: Hilt's fragment context wrapper, so that views inflated
 * with it reach the fragment's component.
 */
class ContextWrapper2 : ContextWrapper {
    constructor(context: Context?, fragment: Fragment) :
        super(FragmentComponentManager.createContextWrapper(context, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) :
        super(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
