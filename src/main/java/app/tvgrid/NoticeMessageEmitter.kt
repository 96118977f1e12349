/*
 * Emits a toast with the localized coming-soon text on the channels flow.
 */
package app.tvgrid

import com.ldf.tele7.R
import app.share.ShowToast

suspend fun TvGridViewModel.noticeMessageEmitter() {
    channelsFlow.emit(ShowToast(resourcesProvider.getString(R.string.coming_soon)))
}
