package com.ldf.tele7.network.json

import com.squareup.moshi.JsonQualifier

/**
 * Annotate a property to make the JSON serializer add explicitly a `null` value
 * in the output instead of skipping this property.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNull
