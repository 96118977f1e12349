package app.account3

import com.ldf.tele7.network.model.tvgrid.TvGridAllServer
import kotlinx.coroutines.CoroutineScope
import net.client.RepositoryResult
import java.util.Date

/** The block that fetches one page of the grid for [date], run on the repository's dispatcher. */
class TvGridFetchCoroutine(
    private val tvGridRepository: TvGridContext,
    private val date: Date,
    private val currentLoadedSlot: Int?
) : suspend (CoroutineScope) -> RepositoryResult<TvGridAllServer> {
    override suspend fun invoke(scope: CoroutineScope): RepositoryResult<TvGridAllServer> =
        tvGridRepository.fetchTvGrid(date, currentLoadedSlot)
}
