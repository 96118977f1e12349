/*
 * Stores the chosen platform ids while the loading flag is raised, then rewrites the Batch profile
 * attribute with the current names and dismisses the modal.
 */
package app.onboarding

import com.batch.android.Batch

suspend fun OnboardingPlatformViewModel.saveFavoriteStreamingNames(streamingPlatformIds: List<String>?) {
    val finalList = streamingPlatformIds.orEmpty()
    _isLoadingState.emit(true)
    // If this throws, the flag stays true.
    setSelectedPlatformIdsUseCase(finalList)
    _isLoadingState.emit(false)

    // Track selection in Batch
    val selectedStreamings = getCurrentPlatformStreamingNameListUseCase()
    val editor = Batch.Profile.editor()
    // Removed before adding, so the array holds only the current names.
    editor.removeAttribute("favorite_streaming")
    editor.addToArray("favorite_streaming", selectedStreamings)
    editor.save()
    modalNavigator.dismiss()
}
