package offer

import androidx.lifecycle.ViewModel
import app.localfile.AppDataSource
import app.preferences.PreferenceKey

/** Keeps the media tag that the ads' cmimedia targeting reads (MediaAdsBackdoorReader's key). */
class OfferPresenterViewModel(private val preferences: AppDataSource) : ViewModel() {
    private val key = PreferenceKey<String>("cmiMediaAdsBackdoor")

    suspend fun setCmiMedia(mediaId: String) = preferences.updateWithValue(key, mediaId)

    suspend fun clearCmiMedia() = preferences.syncData(key)
}
