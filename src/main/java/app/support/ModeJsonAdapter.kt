/*
 * Converts analytics data to and from JSON according to a fixed mode: mode 1 maps a JSON object of
 * "group:key" entries to an ordered set of AnalyticsParam and back, mode 0 writes a RawEvent
 * through the delegate, and other modes pass values to the delegate.
 */
package app.support

import Sb.EventConverter
import Sb.JsonReader
import Sb.JsonWriter
import events2.AnalyticsGroup
import events2.AnalyticsParam
import events2.ParamKeyValidator
import events2.RawEvent
import java.util.Locale

// mode 0: events, 1: parameter sets stored as a map, other: delegate that always writes nulls
class ModeJsonAdapter(val delegate: EventConverter, val mode: Int) : EventConverter() {

    override fun fromJson(reader: JsonReader): Any?  = when(mode) {
        0 -> TODO("Not supported")
        1 -> {
            (delegate.fromJson(reader) as Map<String, Any?>?)?.entries?.map { entry ->
                if ((entry.value is String) || (entry.value is Int) || (entry.value is Long) || (entry.value is Double) || (entry.value is Boolean) || (entry.value is Array<*>)) {
                    // For "ui:Click" the colon is at 2, which gives key "Click" and group prefix
                    // "ui". With no colon, indexOf returns -1, so the key is the whole string and
                    // the group is null.
                    val prefix = entry.key.indexOf(":")
                    val key = entry.key.substring(prefix + 1)
                    val group = if (prefix == -1) null else entry.key.substring(0, prefix).run { AnalyticsGroup.all.find { it.prefix == this } }
                    ParamKeyValidator.validate(key)
                    AnalyticsParam(key, entry.value, group)
                } else {
                    // Values of any other type, such as nested objects or lists, are dropped
                    // below, and the LinkedHashSet keeps input order.
                    null
                }
            }?.filterNotNullTo(LinkedHashSet())
        }

        else -> delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        when(mode) {
            0 -> {
                val data = requireNotNull(value as RawEvent?)
                writer.beginObject()
                writer.name("name")
                writer.value(data.name)
                writer.name("data")
                delegate.toJson(writer, data.data)
                writer.endObject()
            }
            1 -> {
                 // Keys are lowercased with Locale.ROOT before the prefix is added back, so
                 // reading does not restore case, and toMap keeps the later of two equal keys.
                 delegate.toJson(writer,
                    requireNotNull(value as Set<AnalyticsParam>?).map {
                        (it.group?.prefix?.plus(":") ?: "") + it.key.lowercase(
                            Locale.ROOT) to it.value }.toMap())
            }
            else -> {
                if (value == null) {
                    val oldSerializeNulls = writer.serializeNulls
                    // Forcing serializeNulls writes null as an explicit JSON null, and the finally
                    // block restores the writer's setting even if the delegate throws.
                    writer.serializeNulls = true
                    try {
                        delegate.toJson(writer, null)
                    } finally {
                        writer.serializeNulls = oldSerializeNulls
                    }
                } else {
                    delegate.toJson(writer, value)
                }
            }
        }
    }

    override fun toString(): String = when(mode) {
        2 -> "$delegate.serializeNulls()"
        else -> super.toString()
    }
}
