/*
 * Maps RegisterBody by position: email and password at 0 and 1 are flagged true, and crm at 2 is
 * unflagged, nullable and typed by the UpdateUserCrm class.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class RegisterBodyJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<RegisterBody>(
    moshi, "RegisterBody",
    listOf(
        Field("email", String::class.java, true),
        Field("password", String::class.java, true),
        Field("crm", UpdateUserCrm::class.java),
    ),
    { RegisterBody(it[0] as String, it[1] as String, it[2] as UpdateUserCrm?) },
    { listOf(it.email, it.password, it.crm) },
)
