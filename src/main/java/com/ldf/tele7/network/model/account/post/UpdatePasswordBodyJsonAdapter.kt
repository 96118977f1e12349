/*
 * Maps UpdatePasswordBody by position, with currentPassword at 0 and newPassword at 1; reordering
 * one list but not the lambdas would swap the two passwords without any failing cast.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class UpdatePasswordBodyJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<UpdatePasswordBody>(
    moshi, "UpdatePasswordBody",
    listOf(
        Field("currentPassword", String::class.java, true),
        Field("newPassword", String::class.java, true),
    ),
    { UpdatePasswordBody(it[0] as String, it[1] as String) },
    { listOf(it.currentPassword, it.newPassword) },
)
