/*
 * Wraps FragmentCatalogBinding.bind as a reusable View-to-binding function, with one shared
 * instance in BINDING_FACTORY.
 */
package app.catalog

import android.view.View
import com.ldf.tele7.databinding.FragmentCatalogBinding

class CatalogBindingFunction : Function1<View, FragmentCatalogBinding> {
    override operator fun invoke(view: View): FragmentCatalogBinding {
        return FragmentCatalogBinding.bind(view)
    }

    companion object {
        val BINDING_FACTORY: CatalogBindingFunction = CatalogBindingFunction()
    }

}
