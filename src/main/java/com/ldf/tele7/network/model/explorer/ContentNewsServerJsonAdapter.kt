/*
 * Converts ContentNewsServer to and from a JSON object with nine keys. The constructor fetches
 * three adapters from Moshi and reuses them: the String adapter for six fields, the Date adapter
 * for publishedAt and updatedAt, and the rubric adapter for the nested object. fromJson fills
 * locals in whatever order the keys arrive, while toJson emits the keys in a fixed order.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import java.util.Date

class ContentNewsServerJsonAdapter(moshi: Moshi) : JsonAdapter<ContentNewsServer>() {
  /**
   * selectName returns the index of a matched name in this list, and the when branches in fromJson
   * use that number. For example, urlMobile is 8.
   */
  private val options: Options =
      Options.of(
          "id", "name", "publishedAt", "updatedAt", "contentType", "url", "image", "rubric",
          "urlMobile")
  /**
   * This one String adapter handles id, name, contentType, url, image and urlMobile. The "id"
   * argument names a property, while the JSON keys come from options.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")
  private val dateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "publishedAt")
  private val rubricAdapter: JsonAdapter<ExplorerRubricServer?> =
      moshi.adapter(ExplorerRubricServer::class.java, emptySet(), "rubric")

  override fun fromJson(reader: JsonReader): ContentNewsServer {
    var id: String? = null
    var name: String? = null
    var publishedAt: Date? = null
    var updatedAt: Date? = null
    var contentType: String? = null
    var url: String? = null
    var image: String? = null
    var rubric: ExplorerRubricServer? = null
    var urlMobile: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> publishedAt = dateAdapter.fromJson(reader)
        3 -> updatedAt = dateAdapter.fromJson(reader)
        4 -> contentType = stringAdapter.fromJson(reader)
        5 -> url = stringAdapter.fromJson(reader)
        6 -> image = stringAdapter.fromJson(reader)
        // The rubric adapter must consume the whole nested value so that the loop resumes at the
        // next key.
        7 -> rubric = rubricAdapter.fromJson(reader)
        8 -> urlMobile = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentNewsServer(
        id = id,
        name = name,
        publishedAt = publishedAt,
        updatedAt = updatedAt,
        contentType = contentType,
        url = url,
        image = image,
        rubric = rubric,
        urlMobile = urlMobile)
  }

  override fun toJson(writer: JsonWriter, value_: ContentNewsServer?) {
    // Throwing here keeps null handling out of this adapter, and nullSafe() wraps it to emit JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("publishedAt")
    dateAdapter.toJson(writer, value_.publishedAt)
    writer.name("updatedAt")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("rubric")
    rubricAdapter.toJson(writer, value_.rubric)
    writer.name("urlMobile")
    stringAdapter.toJson(writer, value_.urlMobile)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 prefix characters, 17 for the type name and one for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ContentNewsServer").append(')')
   }
}
