/*
 * Emits a loading state, then loads the content for the current menu.
 */
package app.platforms

import com.ldf.tele7.ui.LoadingState
import kotlinx.coroutines.withContext

internal suspend fun PlatformsViewModel.collectState() {
    pageState.emit(LoadingState())
    withContext(coroutineContext) { loadContent() }
}
