/*
 * Reads and writes ConsentType, ConsentState and Purpose as single JSON strings, using one class
 * switched by an integer kind: 0 for ConsentType, 1 for ConsentState, any other value for Purpose.
 * The three companion instances are the ones the factory hands out. Enum constants are matched on
 * their value field, and Purpose strings are checked before one is built.
 */
package app.consent.json

import Sb.C_2
import Sb.r_2
import Sb.x_2
import app.consent.model.ConsentState
import app.consent.model.ConsentType
import app.consent.model.Purpose
import app.ui.model.StringUtils
import java.util.Locale

internal class PurposeJsonAdapter(private val kind: Int) : r_2<Any>() {
    override fun fromJson(reader: x_2): Any? {
        return when (kind) {
            0 -> {
                val value = reader.nextString()
                // first throws NoSuchElementException when no constant has this value, so an
                // unknown string fails the read instead of giving null.
                ConsentType.values().first { it.value == value }
            }
            1 -> {
                val value = reader.nextString()
                ConsentState.values().first { it.value == value }
            }
            else -> {
                // Only this branch handles a null string, returning null instead of failing.
                val value = reader.nextString() ?: return null
                when (value) {
                    "AD",
                    "AM",
                    "CP",
                    "PR" -> Purpose(value)
                    // custom purposes must be non-blank, at most 32 chars and not a reserved code
                    else -> if (StringUtils.isBlank(value) || value.length > 32 || value.uppercase(Locale.ROOT) in Purpose.reservedCodes)
                        // Example: "ad" misses the four exact codes above and reaches this check,
                        // where it is rejected if reservedCodes holds "AD"; a 33-character string
                        // is rejected on length alone.
                        throw IllegalArgumentException("Invalid custom purpose")
                    else Purpose(value)
                }
            }
        }
    }

    override fun toJson(writer: C_2, value: Any?) {
        // The safe calls write null for a null value; a value of the wrong class for this kind
        // throws ClassCastException.
        writer.value(when (kind) {
            0 -> (value as ConsentType?)?.value
            1 -> (value as ConsentState?)?.value
            else -> (value as Purpose?)?.value
        })
    }

    companion object {
        val consentTypeAdapter = PurposeJsonAdapter(0)
        val consentStateAdapter = PurposeJsonAdapter(1)
        val purposeAdapter = PurposeJsonAdapter(2)
    }
}
