/*
 * Loads the locally saved TV grid by reading the text of tv_grid_local.json and parsing it with a
 * Moshi adapter built on each call.
 */
package app.tvgrid2

import com.ldf.tele7.domain.model.tvgrid.StoredTvGridAll
import app.localfile.LocalAppFileRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.EOFException

class StoredTvGridAllReader(
    private val moshi: Moshi,
    private val localStorage: LocalAppFileRepository
) : () -> StoredTvGridAll? {

    override fun invoke(): StoredTvGridAll? {
        val tvGridLocalEventConverter: JsonAdapter<StoredTvGridAll?> =
            moshi.adapter(StoredTvGridAll::class.java)

        var localCache: StoredTvGridAll? = null
        // An EOFException, which Moshi raises for empty or truncated input, is swallowed and null
        // is returned; other exceptions propagate to the caller.
        try {
            localCache = tvGridLocalEventConverter.fromJson(
                localStorage.readLocalAppFileUseCase("tv_grid_local.json")
            )
        } catch (_: EOFException) {
        }

        return localCache
    }
}
