// Moshi under a renamed (shrunk) package: each name is the real com.squareup.moshi class.
package Sb

typealias C_2 = com.squareup.moshi.JsonWriter
/**
 * EventConverter fixes the adapter's type to Any?, while r_2 keeps it generic; both name
 * JsonAdapter, as q_2 and EventConverterFactory both name its Factory, so values pass between
 * these names with no conversion.
 */
typealias EventConverter = com.squareup.moshi.JsonAdapter<Any?>
typealias EventConverterFactory = com.squareup.moshi.JsonAdapter.Factory
typealias L_2 = com.squareup.moshi.Moshi
typealias PairOwnerSuspendable = com.squareup.moshi.Types
/**
 * o_2 and s_2 name annotation classes, so they can annotate fields and classes under these names.
 */
typealias o_2 = com.squareup.moshi.Json
typealias q_2 = com.squareup.moshi.JsonAdapter.Factory
typealias r_2<T> = com.squareup.moshi.JsonAdapter<T>
typealias s_2 = com.squareup.moshi.JsonClass
typealias t = com.squareup.moshi.JsonDataException
/**
 * The reader's prepared name list, which selectName and selectString match against.
 */
typealias w_2 = com.squareup.moshi.JsonReader.Options
typealias x_2 = com.squareup.moshi.JsonReader
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Moshi = com.squareup.moshi.Moshi
