/*
 * Puts the loading state back to its default. For the grid programs screen it also resets
 * reloadCount to 1, and it refetches the grid only when the filter date is no longer today's day.
 * Every path ends by loading the state.
 */
package app.tvgrid

import util.date.DateUtils
import com.ldf.tele7.ui.LoadingState

suspend fun TvGridViewModel.programRefreshCoroutine(notificationType: Screen) {
    loadingStateFlow.value = LoadingState()
    if (notificationType == Screen.GridPrograms) {
        // The count is reset even when the day has not changed.
        reloadCount = 1
        val now = DateUtils.getCurrentZonedLocaleDateTime()
        val isSameDay = isSameDayUseCase(now, filterDate)
        if (!isSameDay) {
            filterDate = DateUtils.getCurrentZonedLocaleDateTime()
            tvGridState = getTvGridAllUseCase(filterDate, reloadCount)
        }
    }
    loadTvGridState()
}
