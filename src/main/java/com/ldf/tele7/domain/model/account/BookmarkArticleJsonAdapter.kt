/*
 * Reads and writes BookmarkArticle JSON objects. fromJson matches names by index against options
 * and reads id and objectId through one shared Int adapter and content through the Article
 * adapter. Because content has a default, a bitmask records whether it appeared. When content is
 * absent, the object is built through a reflectively found, default-aware constructor cached in
 * constructorRef. toJson writes the fields in the options order.
 */
package com.ldf.tele7.domain.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import helper.DataHelper
import java.lang.reflect.Constructor
import app.model.base.Article

/** Generated JSON adapter for [BookmarkArticle] */
internal class BookmarkArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarkArticle>() {
    /**
     * Indices 0, 1 and 2 are the selectName results matched in fromJson, so reordering names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "objectId",
        "content"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val contentAdapter: JsonAdapter<Article?> = moshi.adapter<Article?>(
        Article::class.java, emptySet(), "content")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookmarkArticle>? = null

    override fun fromJson(reader: JsonReader): BookmarkArticle? {
        reader.beginObject()
        var id: Int? = null
        var objectId: Int? = null
        var content: Article? = null
        // Starts with all bits set; clearing bit 2 marks content as read, for example -1 and
        // 0xfffffffb giving -5.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null id throws unexpectedNull, while an absent one throws
                // missingProperty at construction.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> objectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                    "objectId", reader)
                2 -> {
                    content = contentAdapter.fromJson(reader)
                    // Cleared even for an explicit JSON null, so that case still takes the direct
                    // constructor path with content null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when content appeared; otherwise mask0 stays -1 and the default-aware
        // constructor fills content with null.
        return if (mask0 == 0xfffffffb.toInt()) {
            BookmarkArticle(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
                content = content
            )
        } else {
            // The extra Int and marker parameters select the constructor that accepts a default
            // mask, and mask0 fills that Int slot.
            val localConstructor: Constructor<BookmarkArticle> = this.constructorRef ?:
                BookmarkArticle::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Article::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
                content,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: BookmarkArticle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Each writeNamed call receives the current field's value and the next field's name, which
        // is why only "id" is named explicitly.
        DataHelper.writeNamed(value.id, intAdapter, writer, "objectId")
        DataHelper.writeNamed(value.objectId, intAdapter, writer, "content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * 37 is the character length of the label string.
     */
    override fun toString(): String = DataHelper.toStringOf(37, "GeneratedJsonAdapter(BookmarkArticle)")
}
