/*
 * Reads the selected id from the view model's onboarding state store and hands it to batchTracking
 * for the program package.
 */
package app.selrodor

internal class SaveSelroDorToBatchJob(private val `$this_loadChannelPacks`: OnboardingChannelSelectionViewModel) {
    suspend fun run() {
        val selroDor = `$this_loadChannelPacks`.onboardingStateStore.findSelectedSelroDorId()
        `$this_loadChannelPacks`.batchTracking.saveSelroDorToBatchForProgramPackage(selroDor)
    }
}
