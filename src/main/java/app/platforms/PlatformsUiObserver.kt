/*
 * Renders view-model output into the fragment. With mode 0 the value is a menu list for the
 * explorer menu; with any other mode it is a page state that drives the loader, the list padding
 * and the adapter contents.
 */
package app.platforms

import androidx.core.view.updatePadding
import app.catalog2.CatalogState
import app.ui.common.hide
import app.ui.common.show
import explorer.viewitem.BlockItem
import com.ldf.tele7.R as CR
import com.ldf.tele7.domain.model.appconfig.Menu
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.platforms.PlatformsFragment

class PlatformsUiObserver(
    private val fragment: PlatformsFragment,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val menus = value as List<Menu>
                fragment.binding.appBar.explorerMenu.setData(menus)
                fragment.binding.appBar.explorerMenu.setListener(fragment)
            }

            else -> {
                // The adapter is held lazily and is only created on first access through value.
                val adapter = fragment.adapterLazy
                when (val state = value as UiBase?) {
                    is DataWrapper<*> -> {
                        fragment.binding.loadingView.hide()
                        // Loaded content gets extra bottom padding from the shimmer dimension; the
                        // error branch resets it to zero.
                        fragment.binding.recyclerView.updatePadding(
                            bottom = fragment.resources.getDimensionPixelSize(
                                CR.dimen.shimmer_bottom_padding
                            )
                        )
                        adapter.value.submitListKeepingState(state.data as List<BlockItem>)
                        Unit
                    }

                    is ErrorState -> {
                        fragment.binding.loadingView.hide()
                        fragment.binding.recyclerView.updatePadding(bottom = 0)
                        // The error payload is read as a CatalogState; when it is null, the
                        // adapter receives a null list.
                        adapter.value.submitListKeepingState((state.error as CatalogState?)?.viewItems as List<BlockItem>?)
                        Unit
                    }

                    is LoadingState -> {
                        // Items and saved item states are cleared before the loader is shown, so
                        // stale content does not survive a reload.
                        adapter.value.submitListKeepingState(emptyList())
                        adapter.value.clearSavedStates()
                        fragment.binding.loadingView.show()
                        Unit
                    }
                }
            }
        }
    }
}
