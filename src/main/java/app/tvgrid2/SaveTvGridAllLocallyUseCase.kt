/*
 * Wraps the grids keyed by date in StoredTvGridAll and serializes that to JSON with a Moshi
 * adapter. The JSON is written to the local file tv_grid_local.json, and the Boolean returned is
 * the repository's write result.
 */
package app.tvgrid2

import app.localfile.LocalAppFileRepository
import com.ldf.tele7.domain.model.tvgrid.StoredTvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.squareup.moshi.Moshi
import java.util.Date

class SaveTvGridAllLocallyUseCase(
    private val moshi: Moshi,
    private val localStorage: LocalAppFileRepository,
) : (Map<Date, TvGridAll>) -> Boolean {
    override operator fun invoke(tvGridsForDates: Map<Date, TvGridAll>): Boolean {
        val tvGridListToStore = StoredTvGridAll(tvGridsForDates)
        val adapter = moshi.adapter(StoredTvGridAll::class.java)
        return localStorage.writeToLocalFile(adapter.toJson(tvGridListToStore), "tv_grid_local.json")
    }
}
