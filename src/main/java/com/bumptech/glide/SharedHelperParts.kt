/*
 * Groups static helpers that keep no state of their own: the object has no fields, so each call
 * works only on its arguments and on the singletons it reads. composeScopes and
 * filterNonEmptyScopes sort lists of Bd.n_2 against m.b. expandTypeRange works out a lower and an
 * upper type, recursing into arguments and passing the results to substituteTypeArguments.
 * logMessageDeliveryMetrics reports a received intent through logScionEvent and, when
 * isBigQueryExportEnabled allows, through a transport. The screen functions draw into the composer
 * passed to them: loginScreen calls loginFields, and watchOptionRow picks watchTypeLabel or
 * watchTypeButton from its type's ordinal.
 */
package com.bumptech.glide

import A.V_2
import A.b0_2
import A.y_2
import Bd.m
import C.A_2
import C.Y0
import C.p0_2
import E.D0_2
import I.B0_2
import I.L0_2
import I.k0_2
import I.p_2
import I.t0_2
import Id.S_2
import Id.a0_2
import Jc.J_2
import Jc.x_2
import K8.O_2
import K8.P_2
import K8.g0_2
import K8.s0_2
import M.c0_2
import Mc.x0_2
import N.v_2
import R.X_2
import Sc.Q_2
import T6.q_2
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.fragment.app.N_2
import androidx.lifecycle.W_2
import app.ui.common.F_2
import app.ui.common.M_2
import app.ui.common.s_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import app.ui.compose3.X0_2
import i0.*
import i0.Y_2
import i0.d0_2
import java.io.Serializable
import w0.f
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.ExecutionException
import org.xmlpull.v1.XmlPullParserException
import pc.u_2
import app.fonts.u0_2
import app.query.o_2

/**
 * Parts of the SharedHelpers hub, moved here unchanged: compiled composables (the login,
 * detail-program and watch-option screens) whose content lambdas and
 * state types exist nowhere under these names, and library internals (kotlin-reflect types and
 * scopes, Firebase messaging metrics, text layout constraints) that nothing calls.
 */
object SharedHelperParts {
	/**
	 * Builds one scope from many. Elements identical to m.b are dropped, Bd.a_2 elements are
	 * opened up, and the rest are kept in order. With no kept scope the result is m.b, with one
	 * kept scope it is that scope itself, and with two or more it is a new Bd.a_2 named debugName.
	 * For example [m.b, x] keeps only [x] and returns x unchanged. An element that is not a Bd.n_2
	 * fails the cast with ClassCastException.
	 */
	@JvmStatic
	fun composeScopes(debugName: String, iterable: Iterable<*>): Bd.n_2 {
		val scopes = Rd.f_2()
		val iterator = iterable.iterator()
		var result: Bd.n_2
		while (true) {
			val hasNext = iterator.hasNext()
			// result is set back to m.b on every pass, so when the loop breaks it already holds
			// the answer for an empty input. It is replaced below only when scopes.a is not zero.
			result = m.b
			if (!hasNext) {
				break
			}
			val scope = iterator.next() as Bd.n_2
			if (scope !== result) {
				// Chained scopes are flattened into their parts
				if (scope is Bd.a_2) {
					u_2.X(scopes, scope.c)
					continue
				}
				scopes.add(scope)
			}
		}
		val size = scopes.a
		if (size != 0) {
			result = if (size != 1) {
				// toArray copies the list, so the new Bd.a_2 holds exactly the kept scopes, in the
				// order they were met.
				Bd.a_2(debugName, scopes.toArray(arrayOfNulls<Bd.n_2>(0)))
			} else {
				scopes.get(0) as Bd.n_2
			}
		}
		return result
	}

	@JvmStatic
	fun buildTrackingComponent(name: String, version: String): m6.b_2 {
		val libraryVersion = V6.a_2(name, version)
		val builder = m6.b_2.a(V6.a_2::class.java)
		builder.e = 1
		builder.f = com.amazon.aps.shared.util.b_2(libraryVersion)
		return builder.b()
	}

	/**
	 * Decides in a fixed order. No default app gives false. Otherwise the "export_to_big_query"
	 * value stored in the private "com.google.firebase.messaging" preferences is used, then the
	 * manifest meta-data flag, and otherwise false. A missing package or package manager also
	 * gives false.
	 */
	@JvmStatic
	fun isBigQueryExportEnabled(): Boolean {
		// The first g6.f_2.d() is only a probe: an IllegalStateException from it means no app is
		// set up. Once the probe passes, the app is fetched again below.
		try {
			g6.f_2.d()
		} catch (e: IllegalStateException) {
			Log.i(
				"FirebaseMessaging",
				"FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query"
			)
			return false
		}
		val app = g6.f_2.d()
		app.a()
		val context: Context = app.a
		val sharedPreferences: SharedPreferences =
			context.getSharedPreferences("com.google.firebase.messaging", 0)
		// A stored preference overrides the manifest, even when the stored value is false.
		if (sharedPreferences.contains("export_to_big_query")) {
			return sharedPreferences.getBoolean("export_to_big_query", false)
		}
		try {
			val packageManager: PackageManager? = context.packageManager
			if (packageManager != null) {
				val applicationInfo: ApplicationInfo? =
					packageManager.getApplicationInfo(context.packageName, 128)
				if (applicationInfo != null) {
					val metaData: BaseBundle? = applicationInfo.metaData
					if (metaData != null && metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
						return applicationInfo.metaData.getBoolean(
							"delivery_metrics_exported_to_big_query_enabled",
							false
						)
					}
				}
			}
			return false
		} catch (e: PackageManager.NameNotFoundException) {
			return false
		}
	}

	/**
	 * Returns packed constraints with minimum width and height 0, the maximum height copied from
	 * constraints, and the maximum width chosen below.
	 */
	@JvmStatic
	fun constrainPackedSize(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
		val widthLimit: Int
		// The width limit stays at Int.MAX_VALUE when u1.a_2.d(constraints) is false, or when
		// softWrap is off and overflow is none of 2, 4 and 5. For example, softWrap false with
		// overflow 1 gives Int.MAX_VALUE even for bounded constraints. In all other cases
		// u1.a_2.h(constraints) is the limit.
		if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !u1.a_2.d(constraints)) {
			widthLimit = Int.MAX_VALUE
		} else {
			widthLimit = u1.a_2.h(constraints)
		}

		val maxWidth: Int
		// When u1.a_2.j(constraints) already equals the limit, the limit is used as is. Otherwise
		// u0_2.u receives X_2.p of the intrinsic width, together with j(constraints) and the
		// limit.
		if (u1.a_2.j(constraints) != widthLimit) {
			maxWidth = u0_2.u(X_2.p(maxIntrinsicWidth), u1.a_2.j(constraints), widthLimit)
		} else {
			maxWidth = widthLimit
		}

		val maxHeight = u1.a_2.g(constraints)
		return s_2.r(0, maxWidth, 0, maxHeight)
	}

	/**
	 * Follows the same builder path as buildTrackingComponent. The differences are that
	 * m6.h_2.a(Context::class.java) is passed to builder.a and that f is a c0_2 of kind 4 holding
	 * name and extractor.
	 */
	@JvmStatic
	fun buildContextTrackingComponent(name: String, extractor: com.ldf.tele7.ui.k_2): m6.b_2 {
		val builder = m6.b_2.a(V6.a_2::class.java)
		builder.e = 1
		builder.a(m6.h_2.a(Context::class.java))
		builder.f = c0_2(4, name, extractor)
		return builder.b()
	}

	/**
	 * Reads the two arguments in a fixed order, video id first. It throws IllegalArgumentException
	 * on the first one that is absent (savedStateHandle.a returns false) or stored as null. A9.j_2
	 * is built only when both are present and non-null, and it takes the video id first, then the
	 * player id.
	 */
	@JvmStatic
	fun parseDailymotionArgs(savedStateHandle: W_2): A9.j_2 {
		if (!savedStateHandle.a("dailymotionVideoId")) {
			throw IllegalArgumentException("Required argument \"dailymotionVideoId\" is missing and does not have an android:defaultValue")
		} else {
			val videoId = savedStateHandle.b("dailymotionVideoId") as String?
			if (videoId == null) {
				throw IllegalArgumentException("Argument \"dailymotionVideoId\" is marked as non-null but was passed a null value")
			} else if (!savedStateHandle.a("dailymotionPlayerId")) {
				throw IllegalArgumentException("Required argument \"dailymotionPlayerId\" is missing and does not have an android:defaultValue")
			} else {
				val playerId = savedStateHandle.b("dailymotionPlayerId") as String?
				if (playerId == null) {
					throw IllegalArgumentException("Argument \"dailymotionPlayerId\" is marked as non-null but was passed a null value")
				} else {
					return A9.j_2(videoId, playerId)
				}
			}
		}
	}

	/**
	 * Returns null when x0_2.c finds nothing for property. Otherwise it returns the Field held by
	 * the oc.i_2 in the result's j. If j holds another type, the cast throws ClassCastException
	 * instead of returning null.
	 */
	@JvmStatic
	fun getJavaField(property: x_2): Field? {
		val propertyImpl = x0_2.c(property)
		val field: Field?
		if (propertyImpl != null) {
			field = (propertyImpl.j as oc.i_2).value as Field?
		} else {
			field = null
		}

		return field
	}

	/**
	 * The member found for function is returned only when it is a Method; a constructor, a field
	 * or a missing callable all give null.
	 */
	@JvmStatic
	fun getJavaMethod(function: Jc.g_2): Method? {
		val callable = x0_2.a(function)
		val member: Member? = callable?.m()?.b()
		val method: Method? = if (member is Method) member else null
		return method
	}

	/**
	 * layoutInfo.e() packs two 32-bit sizes into one Long. The low half is taken when layoutInfo.e
	 * is D0_2.Vertical and the high half otherwise. For example, 0x0000012C000000C8 gives 200 for
	 * Vertical and 300 for any other value.
	 */
	@JvmStatic
	fun getMainAxisSize(layoutInfo: v_2): Int {
		val size =
			if (layoutInfo.e == D0_2.Vertical) layoutInfo.e() and 4294967295L else layoutInfo.e() shr 32
		return size.toInt()
	}

	/**
	 * property is never read; each call invokes lazyValue again and returns its result.
	 */
	@JvmStatic
	fun getValue(lazyValue: Hd.n_2, property: x_2): Any? {
		return lazyValue.invoke()
	}

	/**
	 * Returns a new list, in input order, of the items that are neither null nor identical to m.b.
	 * The input list is left as it is, and an item of any other type fails the cast.
	 */
	@JvmStatic
	fun filterNonEmptyScopes(list: ArrayList<*>): Rd.f_2 {
		val scopes = Rd.f_2()
		for (item in list) {
			val scope = item as Bd.n_2?
			if (scope != null && scope !== m.b) {
				scopes.add(item)
			}
		}
		return scopes
	}

	/**
	 * Works in stages. When isFirebaseDataMessage(intent) is true, the extras first go to
	 * logScionEvent as event "_nr". Then, unless the intent is null or its action is the
	 * direct-boot receive, and only when isBigQueryExportEnabled is true, a delivery event is
	 * built from the extras and sent. A null transport factory ends the method after a log line.
	 */
	@JvmStatic
	fun logMessageDeliveryMetrics(intent: Intent?) {
		if (isFirebaseDataMessage(intent)) {
			logScionEvent(intent?.extras, "_nr")
		}
		// ttl stays 0 when "google.ttl" is missing, holds some other type, or is a string that
		// does not parse. An Int is used as it is, and the string "3600" becomes 3600.
		var ttl = 0
		if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) {
			if (isBigQueryExportEnabled()) {
				val transportFactory = FirebaseMessaging.l.get() as e5.f_2?
				if (transportFactory == null) {
					Log.e(
						"FirebaseMessaging",
						"TransportFactory is null. Skip exporting message delivery metrics to Big Query"
					)
					return
				}
				var topic: String? = null
				var deliveryEvent: U6.d_2? = null
				if (intent != null) {
					val extras: Bundle = intent.extras ?: Bundle.EMPTY
					val ttlValue = extras.get("google.ttl")
					if (ttlValue is Int) {
						ttl = ttlValue
					} else if (ttlValue is String) {
						try {
							ttl = ttlValue.toInt()
						} catch (e: NumberFormatException) {
							Log.w("FirebaseMessaging", "Invalid TTL: $ttlValue")
						}
					}
					var instanceId = extras.getString("google.to")
					// When "google.to" is empty, the id is fetched from the M6.d_2 component, and
					// Tasks.await blocks the calling thread until that task ends. An
					// ExecutionException or InterruptedException leaves this method as a
					// RuntimeException, because the later try covers only the send.
					if (TextUtils.isEmpty(instanceId)) {
						try {
							val app = g6.f_2.d()
							val lock = M6.d_2.m
							Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
							instanceId = Tasks.await((app.b(M6.e_2::class.java) as M6.d_2).c()) as String
						} catch (e: ExecutionException) {
							throw RuntimeException(e)
						} catch (e: InterruptedException) {
							throw RuntimeException(e)
						}
					}
					val app = g6.f_2.d()
					app.a()
					val packageName = app.a.packageName
					val messageType =
						if (q_2.g(extras)) U6.b_2.DISPLAY_NOTIFICATION else U6.b_2.DATA_MESSAGE
					// The id falls back from "google.message_id" to "message_id" and then to "",
					// so the event always gets a non-null string.
					var messageIdValue = extras.getString("google.message_id")
					if (messageIdValue == null) {
						messageIdValue = extras.getString("message_id")
					}
					val messageId = messageIdValue ?: ""
					val from = extras.getString("from")
					// Only a "from" value starting with "/topics/" counts as a topic; any other
					// sender leaves the topic empty.
					if (from != null && from.startsWith("/topics/")) {
						topic = from
					}
					val topicName = topic ?: ""
					val collapseKeyValue = extras.getString("collapse_key")
					val collapseKey = collapseKeyValue ?: ""
					val messageLabelValue = extras.getString("google.c.a.m_l")
					val messageLabel = messageLabelValue ?: ""
					val composerLabelValue = extras.getString("google.c.a.c_l")
					val composerLabel = composerLabelValue ?: ""
					val containsKey = extras.containsKey("google.c.sender.id")
					val defaultProjectNumber = 0L
					var parseLong = 0L
					// Project number: sender id extra, then the configured sender id, then the app id
					run resolve@{
						// A sender id extra that does not parse is logged, and the search goes on
						// to the configured sender id instead of stopping.
						if (containsKey) {
							try {
								parseLong = extras.getString("google.c.sender.id")!!.toLong()
								return@resolve
							} catch (e: NumberFormatException) {
								Log.w("FirebaseMessaging", "error parsing project number", e)
							}
						}
						val defaultApp = g6.f_2.d()
						val options = defaultApp.c
						defaultApp.a()
						val senderId = options.e
						if (senderId != null) {
							try {
								parseLong = senderId.toLong()
								return@resolve
							} catch (e: NumberFormatException) {
								Log.w("FirebaseMessaging", "error parsing sender ID", e)
							}
						}
						defaultApp.a()
						val appId = options.b
						// An app id of the form "1:<number>:..." gives its second part, so
						// "1:42:android:x" gives 42. Any other app id is parsed as a whole. An
						// empty or non-numeric part gives 0.
						if (!appId.startsWith("1:")) {
							parseLong = try {
								appId.toLong()
							} catch (e: NumberFormatException) {
								Log.w("FirebaseMessaging", "error parsing app ID", e)
								0L
							}
						} else {
							val parts = appId.split(":")
							parseLong = if (parts.size >= 2) {
								val projectNumber = parts[1]
								if (!projectNumber.isEmpty()) {
									try {
										projectNumber.toLong()
									} catch (e: NumberFormatException) {
										Log.w("FirebaseMessaging", "error parsing app ID", e)
										0L
									}
								} else {
									0L
								}
							} else {
								0L
							}
						}
					}
					// Any value that is not above zero, which includes every parse failure, ends
					// up as defaultProjectNumber, 0.
					val projectNumber = if (parseLong > 0L) parseLong else defaultProjectNumber
					deliveryEvent = U6.d_2(
						projectNumber, messageId, instanceId, messageType, packageName, collapseKey, ttl,
						topicName, messageLabel, composerLabel
					)
				}
				if (deliveryEvent != null) {
					try {
						// When the intent has no "google.product_id" extra, 111881503 is used.
						val productId = intent.getIntExtra("google.product_id", 111881503)
						val productData = e5.b_2(productId)
						val encoding = e5.c_2("proto")
						val transformer = y_2(18)
						// The transport is requested under "FCM_CLIENT_EVENT_LOGGING" with the
						// "proto" encoding. A RuntimeException while building or sending is logged
						// and does not leave the method.
						val transport = (transportFactory as h5.s_2).a("FCM_CLIENT_EVENT_LOGGING", encoding, transformer)
						val eventExtension = U6.e_2(deliveryEvent)
						transport.E(e5.a_2(eventExtension, e5.d_2.DEFAULT, productData), com.ldf.tele7.ui.k_2(13))
					} catch (e: RuntimeException) {
						Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
					}
				}
			}
		}
	}

	/**
	 * Copies selected extras into a new payload: composer id and label, a non-empty message label
	 * and channel, a topic, and the timestamp and device-time values when they parse as Int. The
	 * "_nmc" message type is added only for the events "_nr" and "_nf".
	 */
	@JvmStatic
	fun logScionEvent(bundle: Bundle?, event: String?) {
		var data = bundle
		try {
			g6.f_2.d()
		} catch (e: IllegalStateException) {
			Log.e(
				"FirebaseMessaging",
				"Default FirebaseApp has not been initialized. Skip logging event to GA."
			)
			return
		}
		// A null bundle is replaced by an empty one, so every lookup below gives null and the
		// payload holds at most "_nmc".
		if (data == null) {
			data = Bundle()
		}
		val payload: BaseBundle = Bundle()
		val composerId = data.getString("google.c.a.c_id")
		if (composerId != null) {
			payload.putString("_nmid", composerId)
		}
		val composerLabel = data.getString("google.c.a.c_l")
		if (composerLabel != null) {
			payload.putString("_nmn", composerLabel)
		}
		val messageLabel = data.getString("google.c.a.m_l")
		if (!TextUtils.isEmpty(messageLabel)) {
			payload.putString("label", messageLabel)
		}
		val messageChannel = data.getString("google.c.a.m_c")
		if (!TextUtils.isEmpty(messageChannel)) {
			payload.putString("message_channel", messageChannel)
		}
		var topic = data.getString("from")
		// A "from" value without the "/topics/" prefix is dropped, so only topic senders reach
		// "_nt".
		if (topic == null || !topic.startsWith("/topics/")) {
			topic = null
		}
		if (topic != null) {
			payload.putString("_nt", topic)
		}
		val timestamp = data.getString("google.c.a.ts")
		if (timestamp != null) {
			// A timestamp such as "abc" only logs a warning and leaves "_nmt" out; the rest of the
			// payload is still built.
			try {
				payload.putInt("_nmt", Integer.parseInt(timestamp))
			} catch (e: NumberFormatException) {
				Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
			}
		}
		var useDeviceTime: String? = null
		if (data.containsKey("google.c.a.udt")) {
			useDeviceTime = data.getString("google.c.a.udt")
		}
		if (useDeviceTime != null) {
			try {
				payload.putInt("_ndt", Integer.parseInt(useDeviceTime))
			} catch (e: NumberFormatException) {
				Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
			}
		}
		// q_2.g(data) chooses between "display" and "data" for "_nmc".
		val messageType = if (q_2.g(data)) "display" else "data"
		if ("_nr" == event || "_nf" == event) {
			payload.putString("_nmc", messageType)
		}
		// Level 3 is Log.DEBUG, so the payload is printed only when debug logging is on for this
		// tag.
		if (Log.isLoggable("FirebaseMessaging", 3)) {
			Log.d("FirebaseMessaging", "Logging to scion event=$event scionPayload=$payload")
		}
		if (g6.f_2.d().b(h6.a_2::class.java) != null) {
			throw ClassCastException()
		}
		Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
	}

	/**
	 * Builds one S_2 for each Nd.d_2 argument, in order, and passes the list with type to
	 * Id.c_2.p. When the in and out types are equal, or the parameter's v() is 2, only the in type
	 * is kept. Otherwise the kind depends on Pc.h_2.E of the in type, and on Pc.h_2.x and x0() of
	 * the out type.
	 */
	@JvmStatic
	fun substituteTypeArguments(type: Id.y_2, arguments: ArrayList<*>): Id.y_2 {
		type.n0().size
		arguments.size
		val projections = ArrayList<Any?>(pc.q_2.T(arguments, 10))

		for (item in arguments) {
			val argument = item as Nd.d_2
			val outProjection = argument.c
			val inProjection = argument.b
			val typeParameter: Q_2 = argument.a
			Jd.d_2.a.b(inProjection, outProjection)
			val projection: S_2
			// In this branch v() is not 2, so the x0() case always passes kind 2. The other two
			// cases pass 3, or 1 when v() is 3.
			if (inProjection != outProjection && typeParameter.v() != 2) {
				if (Pc.h_2.E(inProjection) && typeParameter.v() != 2) {
					projection = S_2(if (3 != typeParameter.v()) 3 else 1, outProjection)
				} else {
					// A null out type here is reported through Pc.h_2.a(140), followed by a
					// NullPointerException.
					if (outProjection == null) {
						Pc.h_2.a(140)
						throw NullPointerException()
					}
					projection = if (Pc.h_2.x(outProjection) && outProjection.x0()) {
						S_2(if (2 == typeParameter.v()) 1 else 2, inProjection)
					} else {
						S_2(if (3 != typeParameter.v()) 3 else 1, outProjection)
					}
				}
			} else {
				projection = S_2(inProjection)
			}

			projections.add(projection)
		}

		return Id.c_2.p(type, projections, null, 6)
	}

	/**
	 * Adds up the j of each item in layoutInfo.k, divides by the item count with integer division,
	 * and adds layoutInfo.q. For j values 100, 120 and 131 with q 8, the sum 351 divided by 3
	 * gives 117, so 125 is returned. An empty list returns 0 without adding q.
	 */
	@JvmStatic
	fun averageItemSize(layoutInfo: K.q_2): Int {
		val items = layoutInfo.k
		if ((items as List<*>).isEmpty()) {
			return 0
		}
		val size = (items as Collection<*>).size
		var total = 0
		var index = 0
		while (index < size) {
			total += (items[index] as K.r_2).j
			index++
		}
		return total / items.size + layoutInfo.q
	}

	/**
	 * Keeps three remembered holders in the composer: a loading flag starting false, and email and
	 * password starting null. Each is stored only when composerImpl.L() returns the value held in
	 * empty, so later passes reuse the same holder. The state read from viewModel.o0 then sets
	 * them, and the column shows loginFields, the forgot-password text and the login button.
	 */
	@JvmStatic
	fun loginScreen(viewModel: a9.t, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-213680103)
		// When the caller's changed leaves the first slot open, 4 or 2 is added depending on
		// composerImpl.h(viewModel). The body is bypassed only when the low two bits read 2 and
		// composerImpl.A() is true. For example, changed 0 with h false gives 2, so A() alone then
		// decides.
		if (((if ((changed and 6) == 0) (if (composerImpl.h(viewModel)) 4 else 2) or changed else changed) and 3) == 2 && composerImpl.A()) {
			composerImpl.R()
		} else {
			composerImpl.X(-633453600)
			var cachedLoading = composerImpl.L()
			val empty = i0.l.a
			if (cachedLoading == empty) {
				cachedLoading = i0.s_2.y(false)
				composerImpl.i0(cachedLoading)
			}
			val showLoading = cachedLoading as Y_2
			var cachedEmail = M2.a_2.i(-633451768, composerImpl, false)
			if (cachedEmail == empty) {
				cachedEmail = i0.s_2.y(null)
				composerImpl.i0(cachedEmail)
			}
			val email = cachedEmail as Y_2
			var cachedPassword = M2.a_2.i(-633449592, composerImpl, false)
			if (cachedPassword == empty) {
				cachedPassword = i0.s_2.y(null)
				composerImpl.i0(cachedPassword)
			}
			val password = cachedPassword as Y_2
			composerImpl.p(false)
			val uiState = i0.s_2.m(viewModel.o0, composerImpl)
			composerImpl.X(-633446340)
			// The dialog shows whenever the flag read here is true, which happens before the state
			// below can change it on this pass.
			if (showLoading.value as Boolean) {
				loadingDialog(null, composerImpl, 0)
			}
			composerImpl.p(false)
			val state = uiState.value as N8.t?
			composerImpl.X(-633444413)
			// An N8.p_2 state with fields fills email and password from the entries keyed
			// "crm.email" and "crm.password", each null when its key is absent. With no fields,
			// its a is shown in a short toast. Either way the loading flag turns off.
			if (state is N8.p_2) {
				val fields = state.b
				if (!(fields as Collection<*>).isEmpty()) {
					val emailField = (fields as Iterable<*>).firstOrNull { (it as G7.r_2).a == "crm.email" } as G7.r_2?
					email.value = emailField?.c
					val passwordField = fields.firstOrNull { (it as G7.r_2).a == "crm.password" } as G7.r_2?
					password.value = passwordField?.c
				} else {
					Toast.makeText(composerImpl.j(X0.M_2.b) as Context, state.a, 0).show()
				}
				showLoading.value = false
			} else {
				// Any other state clears both fields. The loading flag is true only for N8.r_2, so
				// a null state also hides the dialog.
				email.value = null
				password.value = null
				showLoading.value = state is N8.r_2
			}
			composerImpl.p(false)
			val fillMaxSize = I.D0_2.c
			val colorsLocal = F8.b_2.a
			val columnModifier = I.b_2.z(
				A_2.g(fillMaxSize, (composerImpl.j(colorsLocal) as F8.a_2).a, D0.A_2.b), 0.0f,
				F_2.q(composerImpl, 2131099793), 1
			)
			val measurePolicy = I.x_2.a(I.h_2.c, w0.c_2.m, composerImpl, 0)
			val compositeKeyHash = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val materialized = w0.a_2.c(composerImpl, columnModifier)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
			i0.s_2.E(W0.g_2.f, composerImpl, localMap)
			i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
			i0.s_2.A(composerImpl, W0.g_2.k)
			i0.s_2.E(W0.g_2.d, composerImpl, materialized)
			composerImpl.X(2020164501)
			val emailInvalid = composerImpl.h(viewModel)
			var cachedEmailChange = composerImpl.L()
			// The onEmailChange reference is rebuilt when h(viewModel) is true or the slot holds
			// the empty value. Otherwise the stored reference is reused, so loginFields gets the
			// same object between passes. The password, forgot and login callbacks below follow
			// the same rule.
			if (emailInvalid || cachedEmailChange == empty) {
				val reference = C.d_2(1, viewModel, a9.t::class.java, "onEmailChange", "onEmailChange(Ljava/lang/String;)V", 0, 20)
				composerImpl.i0(reference)
				cachedEmailChange = reference
			}
			val onEmailChangeFunction = cachedEmailChange as Jc.g_2
			composerImpl.p(false)
			val onEmailChange = onEmailChangeFunction as Cc.l
			composerImpl.X(2020166328)
			val passwordInvalid = composerImpl.h(viewModel)
			var cachedPasswordChange = composerImpl.L()
			if (passwordInvalid || cachedPasswordChange == empty) {
				val reference = C.d_2(
					1, viewModel, a9.t::class.java, "onPasswordChange", "onPasswordChange(Ljava/lang/String;)V", 0,
					21
				)
				composerImpl.i0(reference)
				cachedPasswordChange = reference
			}
			val onPasswordChange = cachedPasswordChange as Jc.g_2
			composerImpl.p(false)
			loginFields(onEmailChange, onPasswordChange as Cc.l, email.value as String?, password.value as String?, composerImpl, 0)
			val centerHorizontally = w0.c_2.n
			val forgotModifier = I.b_2.B(I.X_2(centerHorizontally), 0.0f, F_2.q(composerImpl, 2131099780), 0.0f, 0.0f, 13)
			composerImpl.X(2020177926)
			val forgotInvalid = composerImpl.h(viewModel)
			var cachedForgot = composerImpl.L()
			if (forgotInvalid || cachedForgot == empty) {
				// a9.b_2 with kind 0 serves as the forgot-password click, and kind 1 below as the
				// login click; both hold viewModel.
				cachedForgot = a9.b_2(viewModel, 0)
				composerImpl.i0(cachedForgot)
			}
			val onClickForgotPassword = cachedForgot as Cc.a_2
			composerImpl.p(false)
			g6.b_2.f(
				I.b_2.x(A_2.k(forgotModifier, false, null, onClickForgotPassword, 15), F_2.q(composerImpl, 2131099781)),
				bd.H_2.E(composerImpl, 2131951679), (composerImpl.j(colorsLocal) as F8.a_2).h, null, 0, s1.l.b,
				composerImpl, 196608, 24
			)
			val buttonTopPadding = F_2.q(composerImpl, 2131099784)
			val buttonModifier = I.b_2.B(o_2.a, 0.0f, buttonTopPadding, 0.0f, 0.0f, 13)
			val buttonText = bd.H_2.E(composerImpl, 2131951675)
			composerImpl.X(2020197805)
			val loginInvalid = composerImpl.h(viewModel)
			var cachedLogin = composerImpl.L()
			if (loginInvalid || cachedLogin == empty) {
				cachedLogin = a9.b_2(viewModel, 1)
				composerImpl.i0(cachedLogin)
			}
			val onClickLogin = cachedLogin as Cc.a_2
			composerImpl.p(false)
			android.support.v4.media.session.b_2.c(buttonModifier, false, buttonText, false, onClickLogin, composerImpl, 3072, 2)
			composerImpl.p(true)
		}
		// When composerImpl.r() returns a scope, its d is set to a K.j_2 holding changed and
		// viewModel; this also happens on bypassed passes.
		val scope = composerImpl.r()
		if (scope != null) {
			scope.d = K.j_2(changed, 6, viewModel)
		}
	}

	/**
	 * Compares all four inputs on every call, without checking the caller's changed first. A true
	 * composerImpl.h or composerImpl.f adds the high value of that slot (4, 32, 256 or 2048); a
	 * false one adds the low value (2, 16, 128 or 1024).
	 */
	@JvmStatic
	fun loginFields(
		onEmailChange: Cc.l, onPasswordChange: Cc.l, email: String?, password: String?,
		composer: i0.m, changed: Int
	) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-1350620751)
		val dirty = changed or (if (composerImpl.h(onEmailChange)) 4 else 2) or
			(if (composerImpl.h(onPasswordChange)) 32 else 16) or (if (composerImpl.f(email)) 256 else 128) or
			(if (composerImpl.f(password)) 2048 else 1024)
		// 0x493 is 1171. With every comparison false and changed 0, dirty is 2+16+128+1024 = 1170,
		// so the body can be bypassed. A true comparison leaves its low bit unset unless changed
		// supplies it.
		if ((dirty and 0x493) == 1170 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val fillMaxWidth = I.D0_2.a
			composerImpl.X(1840636660)
			// The email factory is rebuilt only when dirty masked with 0xe equals 4, which is the
			// value a true h(onEmailChange) gives. The masks 0x70 == 32, 0x380 == 256 and 0x1c00
			// == 2048 do the same for onPasswordChange, email and password.
			val emailFactoryInvalid = (dirty and 0xe) == 4
			var cachedEmailFactory = composerImpl.L()
			val empty = i0.l.a
			if (emailFactoryInvalid || cachedEmailFactory == empty) {
				cachedEmailFactory = V_2(onEmailChange, 5)
				composerImpl.i0(cachedEmailFactory)
			}
			val emailFactory = cachedEmailFactory as Cc.l
			composerImpl.p(false)
			composerImpl.X(1840648640)
			val emailUpdateInvalid = (dirty and 0x380) == 256
			var cachedEmailUpdate = composerImpl.L()
			if (emailUpdateInvalid || cachedEmailUpdate == empty) {
				cachedEmailUpdate = p0_2(email, 2)
				composerImpl.i0(cachedEmailUpdate)
			}
			val emailUpdate = cachedEmailUpdate as Cc.l
			composerImpl.p(false)
			// Each field receives a factory holding its change callback (V_2 kind 5 or 6) and an
			// update holding its text (p0_2 kind 2 or 3), together with the full-width modifier.
			x1.k_2.b(emailFactory, fillMaxWidth, emailUpdate, composerImpl, 48, 0)
			composerImpl.X(1840653600)
			val passwordFactoryInvalid = (dirty and 0x70) == 32
			var cachedPasswordFactory = composerImpl.L()
			if (passwordFactoryInvalid || cachedPasswordFactory == empty) {
				cachedPasswordFactory = V_2(onPasswordChange, 6)
				composerImpl.i0(cachedPasswordFactory)
			}
			val passwordFactory = cachedPasswordFactory as Cc.l
			composerImpl.p(false)
			composerImpl.X(1840665955)
			val passwordUpdateInvalid = (dirty and 0x1c00) == 2048
			var cachedPasswordUpdate = composerImpl.L()
			if (passwordUpdateInvalid || cachedPasswordUpdate == empty) {
				cachedPasswordUpdate = p0_2(password, 3)
				composerImpl.i0(cachedPasswordUpdate)
			}
			val passwordUpdate = cachedPasswordUpdate as Cc.l
			composerImpl.p(false)
			x1.k_2.b(passwordFactory, fillMaxWidth, passwordUpdate, composerImpl, 48, 0)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.d = a9.c_2(onEmailChange, onPasswordChange, email, password, changed, 0)
		}
	}

	/**
	 * Only name, iconRes and watchShowTypeText are compared into dirty, plus onClick when the
	 * caller leaves its slot open; modifier and type must arrive through changed. Bit 0x20 of
	 * defaults marks onClick as defaulted. In that case the body replaces it with a remembered
	 * com.ldf.tele7.ui.b_2(3).
	 */
	@JvmStatic
	fun watchOptionRow(
		modifier: w0.r_2?, name: String, iconRes: Int, type: H8.l, watchShowTypeText: String, onClick: Cc.a_2?,
		composer: i0.m, changed: Int, defaults: Int
	) {
		val centerVertically = w0.c_2.k
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-1145958731)
		var dirty = changed or (if (composerImpl.f(name)) 32 else 16) or (if (composerImpl.d(iconRes)) 256 else 128) or
			(if (composerImpl.f(watchShowTypeText)) 16384 else 8192)
		val defaultOnClick = defaults and 0x20
		var currentOnClick: Cc.a_2?
		if (defaultOnClick != 0) {
			dirty = dirty or 0x30000
			currentOnClick = onClick
		} else if ((changed and 0x30000) == 0) {
			currentOnClick = onClick
			dirty = dirty or (if (composerImpl.h(onClick)) 131072 else 65536)
		} else {
			currentOnClick = onClick
		}
		// 0x12493 is 74899. With every compared slot at its low value, dirty holds
		// 16+128+8192+65536 = 73872. Bypassing also needs 2 and 1024 from changed, which gives
		// 74898.
		if ((dirty and 0x12493) == 74898 && composerImpl.A()) {
			composerImpl.R()
		} else {
			if (defaultOnClick != 0) {
				composerImpl.X(-448640619)
				var cachedNoOp = composerImpl.L()
				if (cachedNoOp == i0.l.a) {
					cachedNoOp = com.ldf.tele7.ui.b_2(3)
					composerImpl.i0(cachedNoOp)
				}
				currentOnClick = cachedNoOp as Cc.a_2
				composerImpl.p(false)
			}
			val colorsLocal = F8.b_2.a
			val backgroundModifier = A_2.g(
				modifier, (composerImpl.j(colorsLocal) as F8.a_2).j, Q.e_2.a(F_2.q(composerImpl, 2131101537))
			)
			val startPadding = F_2.q(composerImpl, 2131101542)
			val endPadding = F_2.q(composerImpl, 2131101542)
			val paddedModifier = I.b_2.A(
				backgroundModifier, startPadding, F_2.q(composerImpl, 2131101543), endPadding,
				F_2.q(composerImpl, 2131101543)
			)
			val measurePolicy = I.x0_2.a(I.h_2.a, w0.c_2.j, composerImpl, 0)
			val compositeKeyHash = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val materialized = w0.a_2.c(composerImpl, paddedModifier)
			val constructor = W0.g_2.b
			composerImpl.b0()
			if (composerImpl.S) {
				composerImpl.k(constructor)
			} else {
				composerImpl.l0()
			}
			i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
			i0.s_2.E(W0.g_2.f, composerImpl, localMap)
			i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
			i0.s_2.A(composerImpl, W0.g_2.k)
			i0.s_2.E(W0.g_2.d, composerImpl, materialized)
			// (dirty shr 6) and 0xe moves the iconRes slot (0x380) into the callee's first slot,
			// so a changed icon (256) arrives as 4.
			val icon = s_2.N(iconRes, composerImpl, (dirty shr 6) and 0xe)
			val iconTint = D0.t.g
			val iconSize = F_2.q(composerImpl, 2131101539)
			val baseModifier = o_2.a
			val sizedModifier = I.D0_2.k(baseModifier, iconSize)
			val circleShape = Q.e_2.a
			val iconBackground = A_2.g(
				A0.g_2.b(sizedModifier, circleShape), (composerImpl.j(colorsLocal) as F8.a_2).m, D0.A_2.b
			)
			// The border width is half of F_2.q's value for 2131101540. The icon sits in a circle
			// filled with the colours' m.
			val borderWidth = F_2.q(composerImpl, 2131101540) / 2
			val border = A_2.a((composerImpl.j(colorsLocal) as F8.a_2).i, borderWidth)
			X0_2.a(
				icon, null,
				M2.a_2.p(
					centerVertically,
					I.b_2.B(
						A_2.h(iconBackground, border.a, border.b, circleShape), F_2.q(composerImpl, 2131101538), 0.0f,
						F_2.q(composerImpl, 2131101538), 0.0f, 10
					)
				),
				iconTint, composerImpl, 3128, 0
			)
			J_2.q(
				M2.a_2.p(centerVertically, I.b_2.B(baseModifier, F_2.q(composerImpl, 2131101541), 0.0f, 0.0f, 0.0f, 14)),
				name, (composerImpl.j(colorsLocal) as F8.a_2).f, 0, 0, null, composerImpl, dirty and 0x70, 120
			)
			val weight = 1.0f
			if (!(1.0f > 0.0)) {
				J.a_2.a("invalid weight; must be greater than zero")
			}
			I.b_2.h(composerImpl, k0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true))
			// Ordinal 0 shows watchTypeLabel and ordinal 1 shows watchTypeButton with the resolved
			// click. Any other ordinal throws what M2.a_2.g returns.
			val ordinal = type.ordinal
			if (ordinal != 0) {
				if (ordinal != 1) {
					throw M2.a_2.g(-2096538098, composerImpl, false)
				}
				composerImpl.X(-2096533644)
				val shifted = dirty shr 9
				// dirty shr 9 moves watchShowTypeText's slot (0xE000 to 0x70) and onClick's slot
				// (0x70000 to 0x380) into the callee's second and third slots, and 6 is set in its
				// first slot.
				watchTypeButton(watchShowTypeText, currentOnClick, composerImpl, (shifted and 0x380) or (6 or (shifted and 0x70)))
				composerImpl.p(false)
			} else {
				composerImpl.X(-2096536572)
				watchTypeLabel(watchShowTypeText, composerImpl, ((dirty shr 9) and 0x70) or 6)
				composerImpl.p(false)
			}
			composerImpl.p(true)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			// The scope keeps currentOnClick, which is the remembered value when onClick was
			// defaulted and the body ran.
			scope.d = s0_2(modifier, name, iconRes, type, watchShowTypeText, currentOnClick, changed, defaults)
		}
	}

	/**
	 * Unlike watchOptionRow, this compares every argument, each only when the caller's changed
	 * leaves its slot at zero. The row content is passed as a K8.u0_2 holding description, name,
	 * type, watchShowTypeText, iconRes and onClick.
	 */
	@JvmStatic
	fun watchOptionFlowRow(
		modifier: w0.r_2?, name: String, description: String?, iconRes: Int, type: H8.l?, watchShowTypeText: String?,
		onClick: Cc.a_2?, composer: i0.m, changed: Int
	) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(1818127731)
		var dirty: Int
		if ((changed and 6) == 0) {
			dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composerImpl.f(name)) 32 else 16)
		}
		if ((changed and 0x180) == 0) {
			dirty = dirty or (if (composerImpl.f(description)) 256 else 128)
		}
		if ((changed and 0xc00) == 0) {
			dirty = dirty or (if (composerImpl.d(iconRes)) 2048 else 1024)
		}
		if ((changed and 0x6000) == 0) {
			dirty = dirty or (if (composerImpl.f(type)) 16384 else 8192)
		}
		if ((0x30000 and changed) == 0) {
			dirty = dirty or (if (composerImpl.f(watchShowTypeText)) 131072 else 65536)
		}
		// 0x92493 is 599187. When all seven slots hold their low value, the masked dirty is
		// 2+16+128+1024+8192+65536+524288 = 599186. Only then, and only with composerImpl.A()
		// true, is the body bypassed.
		if (((if ((0x180000 and changed) == 0) dirty or (if (composerImpl.h(onClick)) 1048576 else 524288) else dirty) and 0x92493) == 599186 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val backgroundModifier = A_2.g(
				modifier, (composerImpl.j(F8.b_2.a) as F8.a_2).j, Q.e_2.a(F_2.q(composerImpl, 2131101537))
			)
			val startPadding = F_2.q(composerImpl, 2131101542)
			val endPadding = F_2.q(composerImpl, 2131101542)
			val paddedModifier = I.b_2.A(
				backgroundModifier, startPadding, F_2.q(composerImpl, 2131101543), endPadding,
				F_2.q(composerImpl, 2131101543)
			)
			val start = I.h_2.a
			I.b_2.c(
				paddedModifier, I.h_2.g(F_2.q(composerImpl, 2131101541)), null, null, 0, 0,
				q0.d_2.d(-762145000, K8.u0_2(description, name, type, watchShowTypeText, iconRes, onClick), composerImpl),
				composerImpl, 1572864, 60
			)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.d = K8.g_2(modifier, name, description, iconRes, type, watchShowTypeText, onClick, changed)
		}
	}

	/**
	 * Upper-cases the text with Locale.ROOT, so the result does not depend on the device language;
	 * for example, an "i" never becomes a dotted capital.
	 */
	@JvmStatic
	fun watchTypeButton(text: String, onClick: Cc.a_2?, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(1550257585)
		var dirty: Int
		if ((changed and 0x30) == 0) {
			dirty = (if (composerImpl.f(text)) 32 else 16) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x180) == 0) {
			dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
		}
		// 0x91 keeps bit 0 and the low bits of the text and onClick slots. 144 is 16+128, the
		// value when both compare unchanged.
		if ((dirty and 0x91) == 144 && composerImpl.A()) {
			composerImpl.R()
		} else {
			val upperText = text.uppercase(Locale.ROOT)
			val arrangement = I.h_2.b
			// (dirty shl 9) and 0x70000 moves onClick's slot from 0x380 to the callee's sixth
			// slot, and 0x6000 is set in its fifth slot.
			d_2.i(null, upperText, null, s1.k_2(6), arrangement, onClick, composerImpl, ((dirty shl 9) and 0x70000) or 0x6000, 5)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.d = b0_2(text, changed, 6, onClick)
		}
	}

	/**
	 * Compares the row scope B0_2.a in the first slot and text in the second, then shows text in
	 * the colours' h through rowScope.a. The scope's d keeps changed and text.
	 */
	@JvmStatic
	fun watchTypeLabel(text: String?, composer: i0.m, changed: Int) {
		val composerImpl = composer as i0.r_2
		composerImpl.Z(-1971066634)
		val rowScope = B0_2.a
		var dirty: Int
		if ((changed and 6) == 0) {
			dirty = (if (composerImpl.f(rowScope)) 4 else 2) or changed
		} else {
			dirty = changed
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
		}
		// 0x13 masks bit 0 and the low bits of both slots; 18 is 2+16, meaning both compare
		// unchanged.
		if ((dirty and 0x13) == 18 && composerImpl.A()) {
			composerImpl.R()
		} else {
			g6.b_2.f(
				rowScope.a(I.D0_2.t(o_2.a, 3)), text, (composerImpl.j(F8.b_2.a) as F8.a_2).h, s1.k_2(6), 0, null,
				composerImpl, dirty and 0x70, 48
			)
		}
		val scope = composerImpl.r()
		if (scope != null) {
			scope.d = K.j_2(changed, 3, text)
		}
	}

	/**
	 * Returns a pair of a lower and an upper type for type. A type for which Id.c_2.k holds is
	 * split into its l and z parts, and their ranges are joined pairwise. A vd.b_2 constructor
	 * puts its bound on one side. A type whose argument count matches its constructor's parameters
	 * is rebuilt argument by argument. Any other type, such as one without arguments, gets the
	 * range (type, type).
	 */
	@JvmStatic
	fun expandTypeRange(type: Id.y_2): Nd.a_2 {
		if (Id.c_2.k(type)) {
			val lowerRange = expandTypeRange(Id.c_2.l(type))
			val upperRange = expandTypeRange(Id.c_2.z(type))
			val lowerBound = Id.c_2.h(
				Id.e_2.j(Id.c_2.l(lowerRange.a as Id.y_2), Id.c_2.z(upperRange.a as Id.y_2)), type
			)
			val upperBound = Id.c_2.h(
				Id.e_2.j(Id.c_2.l(lowerRange.b as Id.y_2), Id.c_2.z(upperRange.b as Id.y_2)), type
			)
			return Nd.a_2(lowerBound, upperBound)
		}
		val typeConstructor = type.v0()
		val isCaptured = type.v0() is vd.b_2
		if (isCaptured) {
			val typeProjection = (typeConstructor as vd.b_2).a()
			val projectedType = typeProjection.b()
			val boundType = a0_2.h(projectedType, type.x0())
			val projectionKind = d0.a_2.h(typeProjection.a())
			// Projection kind 1 gives (boundType, nullableAnyType) and kind 2 gives (nothingType,
			// boundType); any other kind ends in AssertionError.
			if (projectionKind != 1) {
				if (projectionKind != 2) {
					val message = "Only nontrivial projections should have been captured, not: $typeProjection"
					throw AssertionError(message)
				}
				val nothingType = a0_2.h(J_2.P(type).n(), type.x0())
				return Nd.a_2(nothingType, boundType)
			}
			val nullableAnyType = J_2.P(type).o()
			return Nd.a_2(boundType, nullableAnyType)
		}
		if (!type.n0().isEmpty() && type.n0().size == typeConstructor.getParameters().size) {
			val forParameters = ArrayList<Nd.d_2>()
			val forProjections = ArrayList<Nd.d_2>()
			val arguments = type.n0() as Iterable<*>
			val parameters = typeConstructor.getParameters()
			for (item in pc.o_2.b1(arguments, parameters as Iterable<*>)) {
				val pair = item as oc.l
				val argument = pair.a as Id.Q_2?
				val typeParameter = pair.b as Q_2
				val variance = typeParameter.v()
				// A parameter variance of 0 or a null argument is reported through Id.Y_2.a (35 or
				// 36), followed by a NullPointerException.
				if (variance == 0) {
					Id.Y_2.a(35)
					throw NullPointerException()
				}
				if (argument == null) {
					Id.Y_2.a(36)
					throw NullPointerException()
				}
				Id.Y_2.b
				val projectionKind = d0.a_2.h(if (argument.c()) 3 else Id.Y_2.b(variance, argument.a()))
				val typeArgument: Nd.d_2
				// Kind 0 uses the argument type for both in and out. Kind 1 pairs it with
				// nullableAnyType as out, and kind 2 puts nothingType in front as in. Any other
				// kind throws K3.g_2(0).
				if (projectionKind != 0) {
					if (projectionKind != 1) {
						if (projectionKind != 2) {
							throw K3.g_2(0)
						}
						val nothingType = yd.d_2.e(typeParameter).n()
						val argumentType = argument.b()
						typeArgument = Nd.d_2(typeParameter, nothingType, argumentType)
					} else {
						val argumentType = argument.b()
						val nullableAnyType = yd.d_2.e(typeParameter).o()
						typeArgument = Nd.d_2(typeParameter, argumentType, nullableAnyType)
					}
				} else {
					val inType = argument.b()
					val outType = argument.b()
					typeArgument = Nd.d_2(typeParameter, inType, outType)
				}
				// An argument whose c() is true goes unchanged into both lists, without recursion.
				if (argument.c()) {
					forParameters.add(typeArgument)
					forProjections.add(typeArgument)
					continue
				}
				val inRange = expandTypeRange(typeArgument.b)
				val inLower = inRange.a as Id.y_2
				val inUpper = inRange.b as Id.y_2
				val outRange = expandTypeRange(typeArgument.c)
				val outLower = outRange.a as Id.y_2
				val outUpper = outRange.b as Id.y_2
				val parameter = typeArgument.a
				// The lower argument pairs the in type's upper bound with the out type's lower
				// bound, and the upper argument uses the reverse pairing.
				val lowerArgument = Nd.d_2(parameter, inUpper, outLower)
				val upperArgument = Nd.d_2(parameter, inLower, outUpper)
				forParameters.add(lowerArgument)
				forProjections.add(upperArgument)
			}
			// The lower bound collapses to Nothing when any argument has an inconsistent range
			val approximateToNothing = forParameters.any { !Jd.d_2.a.b(it.b, it.c) }
			val lowerBound = if (approximateToNothing) J_2.P(type).n() else substituteTypeArguments(type, forParameters)
			// The upper bound is always substituted, even when the lower bound has become
			// nothingType.
			val upperBound = substituteTypeArguments(type, forProjections)
			return Nd.a_2(lowerBound, upperBound)
		}
		return Nd.a_2(type, type)
	}

	/**
	 * Returns foundType when no type is set yet, and currentType when the found type is the same
	 * instance. A different instance throws XmlPullParserException naming both types and
	 * value.data. For example, current null with found F gives F, while current F with found G
	 * throws.
	 */
	@JvmStatic
	@Throws(XmlPullParserException::class)
	fun checkTypeConsistency(
		value: TypedValue, currentType: G2.N_2?, foundType: G2.N_2?, typeName: String?, foundName: String?
	): G2.N_2? {
		// The test compares identity (!==), so an equal but distinct object also counts as a
		// mismatch.
		if (currentType != null && currentType !== foundType) {
			throw XmlPullParserException(
				M2.a_2.o("Type is ", typeName, " but found ", foundName, ": ").append(value.data)
					.toString()
			)
		}
		if (currentType == null) {
			return foundType
		}
		return currentType
	}

}
