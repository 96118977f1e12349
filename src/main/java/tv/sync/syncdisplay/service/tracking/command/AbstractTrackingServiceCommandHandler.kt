/*
 * Queues tracking commands built by the factory and runs them in insertion order when
 * executeCommand is called. Adding and draining lock the same list, so additions wait while the
 * queue is being run. This handler is passed as each command's callback, and a next handler can be
 * linked for subclasses to use.
 */
package tv.sync.syncdisplay.service.tracking.command

import java.util.Collections

import tv.sync.syncdisplay.service.ServiceCallback
import tv.sync.syncdisplay.service.ServiceCommand
import tv.sync.syncdisplay.service.ServiceCommandFactory
import tv.sync.syncdisplay.service.tracking.TrackingData

abstract class AbstractTrackingServiceCommandHandler(private var serviceCommandFactory: ServiceCommandFactory?) : ServiceCommand, ServiceCallback<TrackingResponse> {

    private val trackingsToSend = Collections.synchronizedList(mutableListOf<TrackingServiceCommand>())
    /**
     * Set only through setNextHandler and left null until then.
     */
    protected var handler: AbstractTrackingServiceCommandHandler? = null

    fun addTracking(data: TrackingData?) {
        synchronized(trackingsToSend) {
            // With no factory, or when it returns null, nothing is queued.
            val newTrackingSendCommand = serviceCommandFactory?.createTrackingServiceCommand(data, this)
            if (newTrackingSendCommand != null)
                trackingsToSend.add(newTrackingSendCommand)
        }
    }

    override fun executeCommand() {
        synchronized(trackingsToSend) {
            while (trackingsToSend.isNotEmpty()) {
                val trackingServiceCommand = trackingsToSend.removeAt(0)
                trackingServiceCommand.executeCommand()
            }
        }
    }

    fun setNextHandler(handler: AbstractTrackingServiceCommandHandler) {
        this.handler = handler
    }
}
