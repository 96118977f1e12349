/*
 * Converts AdUnits to and from JSON objects with Moshi. fromJson reads each of the five keys
 * through one of two delegate adapters: four keys go through the ScreenAdUnit adapter and
 * homeThisEvening goes through the ComponentAdUnit adapter. Unknown keys are skipped. Because no
 * property has a default, the AdUnits constructor is called directly. Any key given as null, or
 * still missing when the object ends, throws. toJson writes the five keys in the same order as the
 * options table.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * This class can be used to convert Kotlin instances of the class [AdUnits] to and from JSON.
 *
 * @see AdUnits
 */
internal class AdUnitsJsonAdapter(moshi: Moshi) : JsonAdapter<AdUnits>() {
  /**
   * Position in this table is the index selectName returns, from listingCatalogs at 0 through
   * listingWatch at 4, with -1 for other keys.
   */
  private val options: Options = Options.of("listingCatalogs", "grid", "gallery", "homeThisEvening",
      "listingWatch")

  /**
   * One adapter serves all four ScreenAdUnit keys; the name argument is only the property it was
   * first requested for.
   */
  private val screenUnitAdapter: JsonAdapter<ScreenAdUnit> =
      moshi.adapter(ScreenAdUnit::class.java, emptySet(), "listingCatalogs")

  private val componentUnitAdapter: JsonAdapter<ComponentAdUnit> =
      moshi.adapter(ComponentAdUnit::class.java, emptySet(), "homeThisEvening")

  override fun fromJson(reader: JsonReader): AdUnits {
    var listingCatalogs: ScreenAdUnit? = null
    var grid: ScreenAdUnit? = null
    var gallery: ScreenAdUnit? = null
    var homeThisEvening: ComponentAdUnit? = null
    var listingWatch: ScreenAdUnit? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = screenUnitAdapter.fromJson(reader)
          // A key that is present with a JSON null fails at once, and the error names that key.
          if (value == null) {
            throw Util.unexpectedNull("listingCatalogs", "listingCatalogs", reader)
          } else {
            listingCatalogs = value
          }
        }
        1 -> {
          val value = screenUnitAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("grid", "grid", reader)
          } else {
            grid = value
          }
        }
        2 -> {
          val value = screenUnitAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("gallery", "gallery", reader)
          } else {
            gallery = value
          }
        }
        3 -> {
          val value = componentUnitAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("homeThisEvening", "homeThisEvening", reader)
          } else {
            homeThisEvening = value
          }
        }
        4 -> {
          val value = screenUnitAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("listingWatch", "listingWatch", reader)
          } else {
            listingWatch = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each ?: throws missingProperty for a key that never appeared; if a key appears twice, the
    // later value overwrites the earlier one.
    return AdUnits(
        listingCatalogs = listingCatalogs ?: throw Util.missingProperty("listingCatalogs",
            "listingCatalogs", reader),
        grid = grid ?: throw Util.missingProperty("grid", "grid", reader),
        gallery = gallery ?: throw Util.missingProperty("gallery", "gallery", reader),
        homeThisEvening = homeThisEvening ?: throw Util.missingProperty("homeThisEvening",
            "homeThisEvening", reader),
        listingWatch = listingWatch ?: throw Util.missingProperty("listingWatch", "listingWatch",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdUnits?) {
    // Only non-null values can be written; wrap the adapter with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("listingCatalogs")
    this.screenUnitAdapter.toJson(writer, value.listingCatalogs)
    writer.name("grid")
    this.screenUnitAdapter.toJson(writer, value.grid)
    writer.name("gallery")
    this.screenUnitAdapter.toJson(writer, value.gallery)
    writer.name("homeThisEvening")
    this.componentUnitAdapter.toJson(writer, value.homeThisEvening)
    writer.name("listingWatch")
    this.screenUnitAdapter.toJson(writer, value.listingWatch)
    writer.endObject()
  }

  /**
   * The capacity 29 is the length of the built text: 21 characters for GeneratedJsonAdapter(, 7
   * for AdUnits and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("AdUnits").append(')')
  }
}
