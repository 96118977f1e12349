package viewmodel

/**
 * Where the shared fetch of the screens' data stands: not started (Idle), first load (Loading),
 * reload over shown data (Refreshing), or ended with no data (Empty) or an error (Failed). The
 * last three ask the TV grid to load again.
 */
sealed interface FetchState

data object Idle : FetchState

data object Loading : FetchState

data object Refreshing : FetchState

data object Empty : FetchState

data object Failed : FetchState
