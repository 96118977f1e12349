/*
 * Maps FormErrorServer through FieldsJsonAdapter: the field list gives each JSON key and type, one
 * lambda builds the object from values by position, and the other lists them in that same order.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class FormErrorServerJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<FormErrorServer>(
    moshi, "FormErrorServer",
    listOf(
        Field("title", String::class.java),
        Field("invalid-params", Types.newParameterizedType(List::class.java, InvalidParamServer::class.java)),
    ),
    { FormErrorServer(it[0] as String?, it[1] as List<InvalidParamServer>?) },
    { listOf(it.title, it.invalidParams) },
)
