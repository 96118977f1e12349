/*
 * Maps NewsletterServer by position, indexes 0 to 5 in the order of the field list; true flags
 * exactly the four non-nullable properties.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

/**
 * javaObjectType gives the boxed Integer and Boolean classes, which are the types the `as Int` and
 * `as Boolean` casts in the builder receive.
 */
class NewsletterServerJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<NewsletterServer>(
    moshi, "NewsletterServer",
    listOf(
        Field("id", Int::class.javaObjectType, true),
        Field("name", String::class.java, true),
        Field("description", String::class.java),
        Field("typology", String::class.java),
        Field("optIn", Boolean::class.javaObjectType, true),
        Field("priority", Int::class.javaObjectType, true),
    ),
    { NewsletterServer(it[0] as Int, it[1] as String, it[2] as String?, it[3] as String?, it[4] as Boolean, it[5] as Int) },
    { listOf(it.id, it.name, it.description, it.typology, it.optIn, it.priority) },
)
