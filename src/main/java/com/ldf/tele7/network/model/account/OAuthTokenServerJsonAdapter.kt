/*
 * Maps the OAuth token response by position; access_token and expires_in are flagged true, and the
 * two nullable fields are not.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Moshi
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

/**
 * A null reaching the `as String` or `as Int` cast at index 0 or 1 throws, since those properties
 * are non-nullable.
 */
class OAuthTokenServerJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<OAuthTokenServer>(
    moshi, "OAuthTokenServer",
    listOf(
        Field("access_token", String::class.java, true),
        Field("expires_in", Int::class.javaObjectType, true),
        Field("token_type", String::class.java),
        Field("refresh_token", String::class.java),
    ),
    { OAuthTokenServer(it[0] as String, it[1] as Int, it[2] as String?, it[3] as String?) },
    { listOf(it.accessToken, it.expiresIn, it.tokenType, it.refreshToken) },
)
