/*
 * Converts BaseWebservicesUrlServer to and from JSON, where prod and staging are both optional.
 * fromJson records in a bit mask which keys it saw. When both keys arrived, it calls the normal
 * constructor. Otherwise it calls the Kotlin default-argument constructor through reflection, so
 * that absent properties take their declared defaults. That constructor is looked up once and
 * cached in constructorRef.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseWebservicesUrlServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<BaseWebservicesUrlServer>() {
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("prod", "staging")

  /**
   * A single adapter serves both keys, because prod and staging share the EnvUrlServer type. No
   * null check follows its use, so either value may be null.
   */
  private val envUrlAdapter: JsonAdapter<EnvUrlServer?> = moshi.adapter(EnvUrlServer::class.java,
      emptySet(), "prod")

  @Volatile
  private var constructorRef: Constructor<BaseWebservicesUrlServer>? = null

  override fun fromJson(reader: JsonReader): BaseWebservicesUrlServer {
    reader.beginObject()
    // Starts with all bits set. Bit 0 is cleared when prod is read and bit 1 when staging is read,
    // even if the value read was JSON null.
    var mask0 = -1
    var prod: EnvUrlServer? = null
    var staging: EnvUrlServer? = null
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        0 -> {
          prod = envUrlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          staging = envUrlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits gives 0xfffffffc. An object with both prod and staging takes this branch;
    // an object with only prod leaves bit 1 set and goes down the reflective path.
    return if (mask0 == 0xfffffffc.toInt()) {
      BaseWebservicesUrlServer(
          prod = prod,
          staging = staging
      )
    } else {
      // Looks up the synthetic constructor that takes the two fields, the int mask and the
      // DEFAULT_CONSTRUCTOR_MARKER type. The bits still set in the mask tell it which parameters
      // to replace with their defaults.
      val localConstructor = this.constructorRef ?:
          BaseWebservicesUrlServer::class.java.getDeclaredConstructor(EnvUrlServer::class.java,
              EnvUrlServer::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          prod,
          staging,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: BaseWebservicesUrlServer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prod")
    envUrlAdapter.toJson(writer, value.prod)
    writer.name("staging")
    envUrlAdapter.toJson(writer, value.staging)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 + 1, the exact length of the text built here.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BaseWebservicesUrlServer").append(')') }
}
