// Moshi's internal Util under a renamed (shrunk) package.
package Ub

typealias AdapterUtils = com.squareup.moshi.internal.Util
typealias e_2 = com.squareup.moshi.internal.Util
