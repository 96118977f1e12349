/*
 * Maps RefreshBody through its single flagged field; the key is camel-case refreshToken, not the
 * snake-case refresh_token of OAuthTokenServer.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

class RefreshBodyJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<RefreshBody>(
    moshi, "RefreshBody",
    listOf(
        Field("refreshToken", String::class.java, true),
    ),
    { RefreshBody(it[0] as String) },
    { listOf(it.refreshToken) },
)
