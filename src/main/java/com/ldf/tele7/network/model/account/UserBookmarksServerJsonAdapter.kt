/*
 * Describes the JSON form of UserBookmarksServer to the shared FieldsJsonAdapter as five named
 * fields, a builder lambda and a splitter lambda.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import helpers.FieldsJsonAdapter
import helpers.FieldsJsonAdapter.Field

/**
 * Positions are coupled: the builder reads it[0] to it[4] and the splitter emits values in the
 * Field list's order, so adding or reordering a field means changing all three together.
 */
class UserBookmarksServerJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<UserBookmarksServer>(
    moshi, "UserBookmarksServer",
    listOf(
        Field("count", Int::class.javaObjectType, true),
        Field("total", Int::class.javaObjectType, true),
        Field("offset", Int::class.javaObjectType, true),
        Field("limit", Int::class.javaObjectType, true),
        Field("results", Types.newParameterizedType(List::class.java, BookmarkServer::class.java), true),
    ),
    { UserBookmarksServer(it[0] as Int, it[1] as Int, it[2] as Int, it[3] as Int, it[4] as List<BookmarkServer>) },
    { listOf(it.count, it.total, it.offset, it.limit, it.results) },
)
