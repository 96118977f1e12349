/*
 * Maps NewsletterSubscriptionsServer by position: id at 0 is flagged true and boxed as Integer for
 * the `as Int` cast, and typology at 1 is nullable.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class NewsletterSubscriptionsServerJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<NewsletterSubscriptionsServer>(
    moshi, "NewsletterSubscriptionsServer",
    listOf(
        Field("id", Int::class.javaObjectType, true),
        Field("typology", String::class.java),
    ),
    { NewsletterSubscriptionsServer(it[0] as Int, it[1] as String?) },
    { listOf(it.id, it.typology) },
)
