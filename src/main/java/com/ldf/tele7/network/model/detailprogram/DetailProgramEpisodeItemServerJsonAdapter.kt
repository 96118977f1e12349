package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.ldf.tele7.network.model.common.PartServer

/**
 * Maps one episode item. No field is required; absent keys leave nulls.
 */
class DetailProgramEpisodeItemServerJsonAdapter(moshi: Moshi) : JsonAdapter<DetailProgramEpisodeItemServer>() {
  /**
   * Names must stay in the order of the when branches below, since selectName returns the list
   * index, so "parts" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "images", "mobileUrl",
      "parts", "subTitle", "texts", "title", "url", "videos")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * List fields need parameterized types so elements are parsed with their own adapters rather
   * than as plain maps.
   */
  private val imagesAdapter: JsonAdapter<List<DetailProgramImageServer>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, DetailProgramImageServer::class.java), emptySet(), "images")

  private val partsAdapter: JsonAdapter<List<PartServer>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PartServer::class.java), emptySet(), "parts")

  private val textsAdapter: JsonAdapter<List<DetailProgramTextServer>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, DetailProgramTextServer::class.java), emptySet(), "texts")

  /**
   * With Any as the element type, each video is read as generic JSON: maps, lists, strings,
   * booleans or numbers as Double.
   */
  private val videosAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "videos")

  override fun fromJson(reader: JsonReader): DetailProgramEpisodeItemServer {
    var id: String? = null
    var images: List<DetailProgramImageServer>? = null
    var mobileUrl: String? = null
    var parts: List<PartServer>? = null
    var subTitle: String? = null
    var texts: List<DetailProgramTextServer>? = null
    var title: String? = null
    var url: String? = null
    var videos: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> images = imagesAdapter.fromJson(reader)
        2 -> mobileUrl = stringAdapter.fromJson(reader)
        3 -> parts = partsAdapter.fromJson(reader)
        4 -> subTitle = stringAdapter.fromJson(reader)
        5 -> texts = textsAdapter.fromJson(reader)
        6 -> title = stringAdapter.fromJson(reader)
        7 -> url = stringAdapter.fromJson(reader)
        8 -> videos = videosAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailProgramEpisodeItemServer(
        id = id,
        images = images,
        mobileUrl = mobileUrl,
        parts = parts,
        subTitle = subTitle,
        texts = texts,
        title = title,
        url = url,
        videos = videos
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailProgramEpisodeItemServer?) {
    // A null value throws; wrap in nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Written in the fixed name order, independent of how the input was ordered.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("mobileUrl")
    stringAdapter.toJson(writer, value.mobileUrl)
    writer.name("parts")
    partsAdapter.toJson(writer, value.parts)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value.subTitle)
    writer.name("texts")
    textsAdapter.toJson(writer, value.texts)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("videos")
    videosAdapter.toJson(writer, value.videos)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DetailProgramEpisodeItemServer)"
}
