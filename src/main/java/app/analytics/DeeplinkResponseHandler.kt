package app.analytics

import android.net.Uri
import logging.Logger
import app.events3.EventSerializer
import app.fonts.DeeplinkData
import app.serializers.SerializerRegistry
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import java.nio.charset.Charset

/**
 * `DeeplinkResponseHandler`
 *
 * Logs deferred deeplinks received from Adjust and encodes [DeeplinkData] as UTF-8 bytes.
 *
 * [kind] is stored as given and not read here.
 */
class DeeplinkResponseHandler(val kind: Int) :
  OnDeferredDeeplinkResponseListener, EventSerializer<DeeplinkData?, ByteArray> {
  override fun apply(deeplinkData: DeeplinkData?): ByteArray {
    // deeplinkData goes to the shared encoder even when null, and the encoded text is turned into
    // UTF-8 bytes.
    return SerializerRegistry.encoder.encode(deeplinkData).toByteArray(Charset.forName("UTF-8"))
  }

  /**
   * Logs the received deeplink.
   *
   * @param deferredDeeplink The URI for the deeplink
   * @return always true
   */
  override fun launchReceivedDeeplink(deferredDeeplink: Uri?): Boolean {
    // The log tag is PushNotificationState's simple name, not this class's. Returning true lets
    // the Adjust SDK go on to open the deeplink.
    Logger.log(PushNotificationState::class.java.simpleName, "DeeplinkResponse = $deferredDeeplink")
    return true
  }
}
