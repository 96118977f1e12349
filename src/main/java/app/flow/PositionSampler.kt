package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Samples each point received by [thisSource] while the scope is active and clears the
 * sampler's job when the loop ends.
 *
 * @param thisSource the sampler instance
 */
suspend fun CoroutineScope.samplePositions(thisSource: PositionSampler) {
    try {
        while (isActive) {
            val point = thisSource.channel.receive()
            // Offsets are converted again for every point, so a density change applies from the
            // next sample.
            val startPx = thisSource.density.toPx(SampleOffsets.START)
            val endPx = thisSource.density.toPx(SampleOffsets.END)
            samplePosition(thisSource, thisSource.target, point, startPx, endPx)
        }
    } finally {
        // Runs even when receive() throws on cancellation, so an ended or cancelled loop never
        // leaves a stale job behind.
        thisSource.job = null
    }
}
