/*
 * Update step that downloads sprite sheet files for audiotracks. executeUpdateCommand builds a map
 * of track id to URL for tracks whose URL changed or whose sprite data is missing, then sends one
 * command group with a command per entry, or moves straight to the next update when the map is
 * empty. Each response removes its track id from the map and stores the data only on success. When
 * the map empties, the chain goes on. The synchronized methods share the instance lock that guards
 * the map.
 */
package tv.sync.syncdisplay.update.updater.audiodetection

import java.util.LinkedHashMap

import tv.sync.syncdisplay.accessor.DataAccessor
import tv.sync.syncdisplay.service.ServiceCallback
import tv.sync.syncdisplay.service.ServiceCommandFactory
import tv.sync.syncdisplay.service.ServiceCommandGroup
import tv.sync.syncdisplay.service.ServiceResponse
import tv.sync.syncdisplay.service.sync.audiotracks.Audiotracks
import tv.sync.syncdisplay.service.sync.audiotracks.SsbinResponseCallback
import tv.sync.syncdisplay.update.updater.AbstractUpdateHandler

open class SsbinUpdateHandler(serviceCommandFactory: ServiceCommandFactory,
                              currentSyncResourcesDataAccessor: DataAccessor,
                              temporarySyncResourcesDataAccessor: DataAccessor
) : AbstractUpdateHandler(serviceCommandFactory, currentSyncResourcesDataAccessor, temporarySyncResourcesDataAccessor), ServiceCallback<SsbinResponseCallback> {

    /**
     * Keyed by audiotrack id in insertion order. It is replaced on each executeUpdateCommand and
     * emptied entry by entry as responses arrive.
     */
    private var ssbinsToUpdate: Map<Int, String> = LinkedHashMap()

    @Synchronized
    private fun allSsbinUploadFinished(): Boolean {
        return ssbinsToUpdate.isEmpty()
    }

    @Synchronized
    private fun createAndSendSsbinUpdateCommand() {
        val ssbinServiceGroup = ServiceCommandGroup()
        for (ssbinEntry in ssbinsToUpdate) {
            val ssbinServiceCommand =
                serviceCommandFactory?.createSsbinServiceCommand(ssbinEntry.key, ssbinEntry.value.replace("http://", "https://") + "?bust=" + System.currentTimeMillis(), this)
            ssbinServiceGroup.addServiceCommand(ssbinServiceCommand)
        }

        notifyServiceCommandObserver(ssbinServiceGroup)
    }

    @Synchronized
    private fun hasSsbinToUpdate(): Boolean {
        return ssbinsToUpdate.isNotEmpty()
    }

    private fun saveSsbin(ssbinResponse: SsbinResponseCallback?) {
        temporarySyncResourcesDataAccessor?.putSpriteSheet(ssbinResponse?.getAudiotrackId(), ssbinResponse?.getRawData())
    }

    @Synchronized
    override fun executeUpdateCommand() {
        // Computed before any command is sent, so responses can only remove ids from this map.
        ssbinsToUpdate = getSsbinToUpdate()
        if (hasSsbinToUpdate()) {
            createAndSendSsbinUpdateCommand()
        } else {
            tryNextUpdate()
        }
    }

    /**
     * Prefers the list in the temporary store, which the audiotracks step fills, and falls back to
     * the current store's list.
     */
    protected fun getAudiotracks(): Audiotracks? {
        var audiotracks: Audiotracks? = null

        if(temporarySyncResourcesDataAccessor != null) {
            audiotracks = temporarySyncResourcesDataAccessor?.getAudiotracks()
            if(audiotracks != null) {
                return audiotracks
            }
        }

        return currentSyncResourcesDataAccessor?.getAudiotracks()
    }

    protected open fun getSsbinToUpdate(): Map<Int, String> {
        val currentSsbinMap =
            currentSyncResourcesDataAccessor?.getAudiotracks()?.getAudiotracks() ?: listOf()
        val ssbinToUpdate = LinkedHashMap<Int, String>()

        getAudiotracks()?.getAudiotracks()?.let { newSsbinList ->
            for (newSsbin in newSsbinList) {
                // A track with an empty URL is never queued.
                var needUpdate = newSsbin.getSsbinUrl().isNotEmpty()
                // A new id with a non-empty URL stays queued. An id already known is queued only
                // if its URL changed or the current store holds no sprite data for it.
                for (currentSsbin in currentSsbinMap) {
                    if (currentSsbin.getAudiotrackId() == newSsbin.getAudiotrackId()) {
                        if (needUpdate) {
                            if (currentSsbin.getSsbinUrl() != newSsbin.getSsbinUrl() || currentSyncResourcesDataAccessor?.getSpriteSheetData(currentSsbin.getAudiotrackId()) == null)
                                needUpdate = true
                            else
                                needUpdate = false
                        }
                        // Only the first current track with a matching id is compared.
                        break
                    }
                }
                if (needUpdate) {
                    ssbinToUpdate[newSsbin.getAudiotrackId()] = newSsbin.getSsbinUrl()
                }
            }
        }
        return ssbinToUpdate
    }

    @Synchronized
    override fun onServiceResponse(result: ServiceResponse<SsbinResponseCallback>?) {
        (ssbinsToUpdate as MutableMap<Int?, String>).remove(result?.getData()?.getAudiotrackId())
        if (result?.getSuccess() == true) {
            saveSsbin(result.getData())
        }
        // The next update starts only after the last expected response has been handled.
        if (allSsbinUploadFinished()) {
            tryNextUpdate()
        }
    }
}
