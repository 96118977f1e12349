/*
 * Maps ResetPasswordBody through its single field, email, which is flagged true and cast to a
 * non-null String at index 0.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class ResetPasswordBodyJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<ResetPasswordBody>(
    moshi, "ResetPasswordBody",
    listOf(
        Field("email", String::class.java, true),
    ),
    { ResetPasswordBody(it[0] as String) },
    { listOf(it.email) },
)
