/*
 * Backs the onboarding screen where the user picks favourite channels for a pack. Loading runs in
 * LoadConfigCoroutine, which is started from init and from loadChannels. Each toggle starts
 * PackSelectionCoroutine. Both coroutines get the view model itself, so they can reach its
 * internal fields. filterChannels rebuilds the item list from allAvailableChannelsForPackId and
 * selectedIds, while toggleFavourite keeps selectedIds up to date.
 */
package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.bookmark2.ChannelFilter
import app.bookmark2.FavouriteChannelFilter
import app.bookmark2.GetChannelsForPackIdUseCase
import app.bookmark2.GetSelectedPackIdUseCase
import app.tracking.ChannelSelectionTracker
import app.appconfig.GetAppConfigWithFallbackUseCase
import onboarding2.ChannelFavouriteItemUiMapper
import onboarding2.ChannelFavouriteScreenUiMapper
import onboarding3.OnboardingChannelFavouriteUiData
import uistate.createUiStateFlow

class OnboardingChannelFavouriteViewModel(
    internal val appConfigUseCase: GetAppConfigWithFallbackUseCase,
    internal val onboardingChannelFavouriteSelectionUiMapper: ChannelFavouriteScreenUiMapper,
    internal val getSelectedPackIdUseCase: GetSelectedPackIdUseCase,
    private val filterChannelsForNameUseCase: ChannelFilter,
    internal val getChannelsForPackIdUseCase: GetChannelsForPackIdUseCase,
    private val filterStoredFavouriteChannelIdsForPackIdUseCase: FavouriteChannelFilter,
    private val onboardingChannelFavouriteItemUiMapper: ChannelFavouriteItemUiMapper,
    internal val trackPianoSelectedChannelFavouriteUseCase: ChannelSelectionTracker
) : ViewModel() {

    /**
     * Read-only view of uiState for the screen; only code with internal access can replace the
     * value.
     */
    internal val uiState: MutableStateFlow<UiBase> = createUiStateFlow()
    val uiStateWrapper = uiState.asStateFlow()

    /**
     * Holds the picked channel ids in tap order; toggleFavourite removes an id that is already
     * present, so the list holds no duplicates.
     */
    private val _selectedIds = MutableStateFlow<List<String>>(emptyList())
    val selectedIds: StateFlow<List<String>> = _selectedIds

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Both lateinit fields must be set before filterChannels reaches its mapping, or reading them
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var appConfig: AppConfig
    internal lateinit var allAvailableChannelsForPackId: List<Channel>
    internal var selectedPackId: String? = "none"
    init {
        loadChannels(null)
    }



    fun filterChannels(searchQuery: String?) {
        val state = uiState.value

        // Any state other than loaded data, such as the initial one, makes the call do nothing, so
        // a query typed before loading finishes is not applied.
        if (state is DataWrapper<*>) {
            // A null or empty query shows every channel of the pack.
            val channels = if (!searchQuery.isNullOrEmpty()) {
                filterChannelsForNameUseCase.filterChannelsByName(
                    searchQuery,
                    allAvailableChannelsForPackId
                )
            } else {
                allAvailableChannelsForPackId
            }

            val currentData = (state as DataWrapper<OnboardingChannelFavouriteUiData>).data

            val updatedItems = channels.map {
                // Selection is looked up by id, so a filtered-out channel stays selected and shows
                // as checked again once the query is cleared.
                val selected = it.id in selectedIds.value
                onboardingChannelFavouriteItemUiMapper.map(appConfig, it, selected)
            }

            val updateData = currentData.copy(
                channelFavouriteItems = updatedItems
            )

            uiState.value = DataWrapper(updateData)
        }
    }

    fun loadChannels(searchQuery: String?) {
        viewModelScope.launch(block = LoadConfigCoroutine(this, searchQuery, null))
    }

    fun toggleFavourite(id: String) {
        val newFavoritesListForStorage = selectedIds.value

        viewModelScope.launch(block = PackSelectionCoroutine(this, id, null))

        // Toggle from the list read before the coroutine was started
        val updatedFavorites = newFavoritesListForStorage.toMutableList()
        // Example: with ["a", "b"], toggling "a" gives ["b"] and toggling "c" gives ["a", "b",
        // "c"].
        if (newFavoritesListForStorage.contains(id)) {
            updatedFavorites.remove(id)
        } else {
            updatedFavorites.add(id)
        }

        _selectedIds.value = updatedFavorites
    }
}
