/*
 * Maps InvalidParamServer by position: name, type and title are 0 to 2 in the field list and in
 * both lambdas, and all three are flagged true to match the non-nullable properties.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class InvalidParamServerJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<InvalidParamServer>(
    moshi, "InvalidParamServer",
    listOf(
        Field("name", String::class.java, true),
        Field("type", String::class.java, true),
        Field("title", String::class.java, true),
    ),
    { InvalidParamServer(it[0] as String, it[1] as String, it[2] as String) },
    { listOf(it.name, it.type, it.title) },
)
