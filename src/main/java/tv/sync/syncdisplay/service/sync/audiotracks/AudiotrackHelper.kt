/*
 * Finds audiotracks by id, checks whether a track has a stored sprite file, and parses a sprite
 * byte array into samples. The sprite format read here is a 2-byte little-endian sample count
 * followed by equal-sized records, each a 4-byte key and then data bytes.
 */
package tv.sync.syncdisplay.service.sync.audiotracks

import java.io.ByteArrayInputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudiotrackHelper {

    companion object {

        /**
         * A null or negative id, or a null list, gives null, as does an id no track matches.
         */
        fun getAudiotrack(id: Int?, audiotracks: List<Audiotrack>?): Audiotrack? {
            if (id != null && id >= 0 && audiotracks != null) {
                for(audiotrack in audiotracks) {
                    if(audiotrack.getAudiotrackId() == id)
                        return audiotrack
                }
            }
            return null
        }

        fun isActive(audiotrack: Audiotrack?, baseFile: File?): Boolean {
            return if (audiotrack != null && baseFile != null) {
                // A track counts as active when audiotracks/<id>/sprite.ssbin exists under
                // baseFile.
                val directoryPath = "audiotracks/${audiotrack.getAudiotrackId()}"
                File(baseFile, "$directoryPath/sprite.ssbin").exists()
            } else false
        }

        fun getSamples(audiotrackId: Int, sprite: ByteArray?): List<Sample>? {
            var result: MutableList<Sample>? = null

            if (sprite != null) {
                val bais = ByteArrayInputStream(sprite)
                var btmp: ByteArray

                btmp = ByteArray(2)
                bais.read(btmp)  // Sample count short in 2 byte
                val samplesCount = ByteBuffer.wrap(btmp).order(ByteOrder.LITTLE_ENDIAN).short

                if (samplesCount > 0) {
                    result = ArrayList(samplesCount.toInt())

                    var i: Long = 1
                    // The bytes left after the count are split evenly: 2 samples and 20 remaining
                    // bytes give 10 bytes per record and 6 data bytes, and integer division drops
                    // any remainder.
                    val baisCntPerSet = (bais.available() / samplesCount).toLong()   // BYTES COUNT PER SET (key + data)
                    val dataCntPerSet = baisCntPerSet - 4                            // BYTES COUNT PER SET ONLY DATA ( - key)

                    // If records hold 4 bytes or fewer, an empty list is returned, while a null
                    // sprite or a count of zero or less returns null.
                    if(dataCntPerSet > 0) {
                        btmp = ByteArray(dataCntPerSet.toInt())
                        val keyBtmp = ByteArray(4)

                        while (i <= samplesCount) {
                            bais.read(keyBtmp)
                            bais.read(btmp)
                            // btmp is reused for every record, so copyOf keeps each sample from
                            // sharing the last record's bytes.
                            result.add(Sample(btmp.copyOf(), String(keyBtmp, Charsets.UTF_8), audiotrackId))
                            i++
                        }
                    }
                }
            }

            return result
        }
    }
}
