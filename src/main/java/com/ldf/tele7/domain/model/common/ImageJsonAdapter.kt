package com.ldf.tele7.domain.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import app.catalog3.ImageOrientation

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    val options: JsonReader.Options
    val exampleAdapter: JsonAdapter<String?>
    val exampleAdapter1: JsonAdapter<Int>
    val exampleAdapter2: JsonAdapter<ImageOrientation>

    init {
        // The position of each name here is the index selectName returns, so the when branches
        // below depend on this exact order; inserting a name shifts every later branch.
        val options: JsonReader.Options = JsonReader.Options.of("copyright", "height", "legend", "url", "width",
 
        "orientation")
 this.options = options
 this.exampleAdapter = moshi.adapter(String::class.java, setOf(), "copyright")
 this.exampleAdapter1 = moshi.adapter(Int::class.java, setOf(), "height")
 this.exampleAdapter2 = moshi.adapter(ImageOrientation::class.java, setOf(), "orientation")
    }

    override fun fromJson(reader: JsonReader): Image {
        var height: Int? = null
        var width: Int? = null
        var copyright: String? = null
        var legend: String? = null
        var url: String? = null
        var orientation: ImageOrientation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 to 5 for a known key and -1 for any other key; a key seen twice
            // simply overwrites the earlier value.
            val esperModResult = reader.selectName(options)
            when (esperModResult) {
 0 -> {
                    copyright = exampleAdapter.fromJson(reader)
                }
 1 -> {
                    // A JSON null for height fails the parse right here, whereas an absent height
                    // is only caught after the loop.
                    height = exampleAdapter1.fromJson(reader) ?: throw Util.unexpectedNull("height",
 "height", reader)
                }
 2 -> {
                    legend = exampleAdapter.fromJson(reader)
                }
 3 -> {
                    url = exampleAdapter.fromJson(reader)
                }
 4 -> {
                    width = exampleAdapter1.fromJson(reader) ?: throw Util.unexpectedNull("width",
 "width", reader)
                }
 5 -> {
                    orientation = exampleAdapter2.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
 "orientation", reader)
                }
 -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Image(
 height = height ?:
         throw Util.missingProperty("height",
         "height", reader),
 width = width ?:
         throw Util.missingProperty("width",
         "width", reader),
 copyright = copyright, 
 legend = legend, 
 url = url, 
 orientation = orientation ?:
         throw Util.missingProperty("orientation",
         "orientation", reader),
 )
 }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("copyright")
        exampleAdapter.toJson(writer, value_.copyright)
        writer.name("height")
        exampleAdapter1.toJson(writer, value_.height)
        writer.name("legend")
        exampleAdapter.toJson(writer, value_.legend)
        writer.name("url")
        exampleAdapter.toJson(writer, value_.url)
        writer.name("width")
        exampleAdapter1.toJson(writer, value_.width)
        writer.name("orientation")
        exampleAdapter2.toJson(writer, value_.orientation)
        writer.endObject()
 }

    override fun toString(): String = "GeneratedJsonAdapter(Image)"
}
