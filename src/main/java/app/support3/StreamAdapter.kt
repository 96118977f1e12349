/*
 * Serves as several small adapters in one class. Each method casts target to the type it needs: a
 * continuation for the network callbacks, a ByteBuffer for the rewind, an InputStream for the
 * reads, a ContentResolver for the fetcher, a ModelTable for the kind 1 loader and a
 * DefaultSettingsTransform for settings parsing. A call whose cast does not fit the current target
 * throws. The kind chosen at construction decides which loader build returns and whether a target
 * is created.
 */
package app.support3

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import app.config.SettingsData
import app.config.SettingsJsonTransform
import app.loading.BoundedCache
import app.loading.CachedLoader
import app.loading.Loader
import app.loading.LoaderFactory
import app.loading.LoaderRegistry
import app.loading.ModelTable
import app.loading.UriFetcherFactory
import app.loading.UriLoader
import app.network.ApiException2
import app.network.Call
import app.network.HttpResponseWrapper
import app.network.Invocation
import app.network.ResponseCallback
import app.stream.EndOfStreamException
import app.stream.StreamReader
import app.util2.DefaultSettingsTransform
import app.util2.VersionedSettingsTransform
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several small adapters. [kind] selects the behaviour where it differs,
 * and [target] holds the object the adapter works on (a continuation, a buffer, a stream, a content
 * resolver, a cache or a settings transform).
 */
class StreamAdapter :
  LoaderFactory,
  UriFetcherFactory,
  StreamReader,
  com.bumptech.glide.load.data.g_2<Any>,
  ResponseCallback<Any?> {
  val kind: Int
  var target: Any? = null

  constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
  }

  /**
   * Only kinds 1 and 2 create their own target. Any other kind leaves target null until it is
   * assigned.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      1 -> target = ModelTable(7)
      2 -> target = BoundedCache(500L)
    }
  }

  /**
   * Any transport failure resumes the waiting coroutine with the throwable.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onFailure(call: Call<Any?>, t: Throwable) {
    (target as Continuation<Any?>).resumeWithException(t)
  }

  @Throws(IOException::class)
  override fun readUInt16(): Int {
    // Reads big-endian, because Kotlin evaluates the left operand first. For example, bytes 0x01
    // then 0x02 give 0x0102 = 258.
    return (readUInt8().toInt() shl 8) or readUInt8().toInt()
  }

  // Nothing to release.
  override fun b() {}

  /** Rewinds the wrapped buffer to its start and returns it. */
  override fun c(): Any {
    // Setting position to 0 lets the consumer read the whole buffer again. The position call goes
    // through Buffer, so it binds to the Buffer.position(int) method.
    val buffer = target as ByteBuffer
    (buffer as Buffer).position(0)
    return buffer
  }

  @Suppress("UNCHECKED_CAST")
  override fun onResponse(call: Call<Any?>, response: HttpResponseWrapper<Any?>) {
    val continuation = target as Continuation<Any?>
    // A success with a null body resumes with KotlinNullPointerException naming the service and
    // method. A non-success status resumes with ApiException2.
    if (response.raw.isSuccessful) {
      val body = response.body
      if (body == null) {
        // The !! throws if the request carries no Invocation tag.
        val invocation = call.request().tag(Invocation::class.java)!!
        val service = invocation.service
        val method = invocation.method
        continuation.resumeWithException(
          KotlinNullPointerException(
            "Response from " + service.name + "." + method.name +
              " was null but response body type was declared as non-null"
          )
        )
        return
      }
      continuation.resume(body)
      return
    }
    continuation.resumeWithException(ApiException2(response))
  }

  override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2<*> {
    return com.bumptech.glide.load.data.n_2(1, uri, target as ContentResolver)
  }

  /** Reads up to [length] bytes into [buffer]; throws only if nothing could be read. */
  @Throws(IOException::class)
  override fun read(length: Int, buffer: ByteArray): Int {
    // For length 10, reads of 4 and then 6 return 10. Reads of 4 and then end of stream return 4.
    // End of stream at once throws. A length of 0 returns 0 without reading.
    var offset = 0
    var lastRead = 0
    while (offset < length) {
      lastRead = (target as InputStream).read(buffer, offset, length - offset)
      if (lastRead == -1) {
        break
      }
      offset += lastRead
    }
    if (offset == 0 && lastRead == -1) {
      throw EndOfStreamException()
    }
    return offset
  }

  @Throws(IOException::class)
  override fun readUInt8(): Short {
    // read() gives -1 at the end of the stream, and that case throws instead of returning.
    val read = (target as InputStream).read()
    if (read == -1) {
      throw EndOfStreamException()
    }
    return read.toShort()
  }

  @Throws(JSONException::class)
  fun parseSettings(json: JSONObject): SettingsData {
    // Only settings version 3 gets VersionedSettingsTransform(13). Every other version is logged
    // and falls back to DefaultSettingsTransform.
    val version = json.getInt("settings_version")
    val transform: SettingsJsonTransform
    if (version != 3) {
      Log.e(
        "FirebaseCrashlytics",
        "Could not determine SettingsJsonTransform for settings version " + version +
          ". Using default settings values.",
        null,
      )
      transform = DefaultSettingsTransform()
    } else {
      transform = VersionedSettingsTransform(13)
    }
    // target is passed to the chosen transform as a DefaultSettingsTransform along with the JSON.
    return transform.transform(target as DefaultSettingsTransform, json)
  }

  override fun build(registry: LoaderRegistry): Loader {
    // Kind 1 wraps the ModelTable made by the single-argument constructor. Every other kind
    // returns a UriLoader built on this adapter.
    return when (kind) {
      1 -> CachedLoader(target as ModelTable, 1)
      else -> UriLoader(this)
    }
  }

  /** Skips up to [total] bytes, falling back to single reads when the stream refuses to skip. */
  @Throws(IOException::class)
  override fun skip(total: Long): Long {
    val stream = target as InputStream
    // A negative count skips nothing and returns 0.
    if (total < 0L) {
      return 0L
    }
    var remaining = total
    while (remaining > 0L) {
      // InputStream.skip may return 0 before the end, so one byte is read to tell a stalled skip
      // from end of stream. With total 5, skips of 3 and then 0, a successful read and then a skip
      // of 1, the result is 5. If the stream ends after 3 bytes, the result is 3.
      var skipped = stream.skip(remaining)
      if (skipped <= 0L) {
        if (stream.read() == -1) {
          break
        }
        skipped = 1L
      }
      remaining -= skipped
    }
    return total - remaining
  }
}
