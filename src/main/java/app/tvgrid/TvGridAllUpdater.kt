/*
 * Replaces the held grid in place with its favourites-filtered version.
 */
package app.tvgrid

import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import kotlin.jvm.internal.Ref.ObjectRef

suspend fun TvGridViewModel.tvGridAllUpdater(newData: ObjectRef<TvGridAll>) {
    newData.element = tvGridAllFilterContentWithFavouritesUseCase(newData.element)
}
