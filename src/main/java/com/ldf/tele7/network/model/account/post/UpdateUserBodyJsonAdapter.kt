/*
 * Maps UpdateUserBody through its single crm field, which is flagged true here, although
 * RegisterBody leaves the same type unflagged.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class UpdateUserBodyJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<UpdateUserBody>(
    moshi, "UpdateUserBody",
    listOf(
        Field("crm", UpdateUserCrm::class.java, true),
    ),
    { UpdateUserBody(it[0] as UpdateUserCrm) },
    { listOf(it.crm) },
)
