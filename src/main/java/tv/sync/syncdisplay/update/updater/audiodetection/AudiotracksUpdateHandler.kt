/*
 * Update step that fetches the audiotrack list. An update is needed when the current store has no
 * audiotracks, or when the audiotracks version in the current settings differs from the one in the
 * newly fetched settings. executeUpdateCommand reports the running status and hands the service
 * command to the observer, and the result comes back through onServiceResponse. The chain moves to
 * the next update only on success, and a failure reports an error and stops there.
 */
package tv.sync.syncdisplay.update.updater.audiodetection

import tv.sync.syncdisplay.accessor.DataAccessor
import tv.sync.syncdisplay.service.ServiceCallback
import tv.sync.syncdisplay.service.ServiceCommandFactory
import tv.sync.syncdisplay.service.ServiceResponse
import tv.sync.syncdisplay.service.sync.audiotracks.Audiotracks
import tv.sync.syncdisplay.update.UpdateStatus
import tv.sync.syncdisplay.update.updater.AbstractUpdateHandler

class AudiotracksUpdateHandler(serviceCommandFactory: ServiceCommandFactory,
                               currentSyncResourcesDataAccessor: DataAccessor,
                               temporarySyncResourcesDataAccessor: DataAccessor) :
        AbstractUpdateHandler(serviceCommandFactory, currentSyncResourcesDataAccessor, temporarySyncResourcesDataAccessor), ServiceCallback<Audiotracks> {

    private fun isAudiotracksDatasNonExist(): Boolean {
        val audiotracks = currentSyncResourcesDataAccessor?.getAudiotracks()
        return audiotracks == null
    }

    private fun isAudiotracksVersionDifferentFromNewSettings(): Boolean {
        val currentSettings = currentSyncResourcesDataAccessor?.getSettings()
        val newSettings = temporarySyncResourcesDataAccessor?.getSettings()
        // If both settings are missing, both sides are null and count as equal, while one missing
        // side counts as different.
        return (currentSettings?.versionAudiotracks() != newSettings?.versionAudiotracks())
    }

    private fun saveAudiotracks(data: Audiotracks?) {
        temporarySyncResourcesDataAccessor?.putAudiotracks(data)
    }

    override fun executeUpdateCommand() {
        notifyUpdateStatus(UpdateStatus.AUDIOTRACKS_RUNNING);
        notifyServiceCommandObserver(serviceCommandFactory?.createAudiotracksServiceCommand(this))
    }

    override fun needUpdate(): Boolean {
        return isAudiotracksDatasNonExist() || isAudiotracksVersionDifferentFromNewSettings()
    }

    override fun onServiceResponse(result: ServiceResponse<Audiotracks>?) {
        // A null response is treated as a failure.
        if (result?.getSuccess() == true) {
            notifyUpdateStatus(UpdateStatus.AUDIOTRACKS_SUCCESS)
            // New data goes into the temporary store, and the current one is not changed here.
            saveAudiotracks(result.getData())
            tryNextUpdate()
        } else {
            notifyUpdateStatus(UpdateStatus.AUDIOTRACKS_ERROR)
        }

    }

}
