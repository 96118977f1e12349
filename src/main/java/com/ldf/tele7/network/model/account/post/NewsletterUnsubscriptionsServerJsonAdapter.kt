/*
 * Maps NewsletterUnsubscriptionsServer through its single field, id, which is read as a boxed
 * Integer and cast to Int at index 0.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class NewsletterUnsubscriptionsServerJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<NewsletterUnsubscriptionsServer>(
    moshi, "NewsletterUnsubscriptionsServer",
    listOf(
        Field("id", Int::class.javaObjectType, true),
    ),
    { NewsletterUnsubscriptionsServer(it[0] as Int) },
    { listOf(it.id) },
)
