package app.tvgrid

import app.share.ShowToast

suspend fun RoomListViewModel.noticeMessageEmitter() {
    // Shown as a toast through the shared channel flow.
    channelsFlow.emit(ShowToast(resourcesProvider.getString(R.string.coming_soon)))
}
