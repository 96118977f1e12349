package app.task

import action.BookmarkAction
import actionmode.ActionModeCallbackWrapper
import actionmode.ActionModeHost
import actionmode.ModeCloser
import actionmode.SelectionCallback
import app.animation.LambdaSwitch
import app.crashlytics.CrashReporter
import app.storage.dao.CrashReportCallable
import app.support3.CompletionContinuation
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.fragment.app.I0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.w0_2
import collections.collectionOf
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.batch.android.q.f_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.ogury.cm.`WebViewGateway$saveParsedConfig$1`
import com.ogury.ed.internal.ib_2
import com.ogury.ed.internal.w1_2
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.internal.a0_2
import com.startapp.sdk.internal.m1_2
import emoji.ExecutorLoadCallback
import emoji.FontLoader
import emojiinit.EmojiLoaderProxy
import http.CallbackHost
import http.HttpCall
import http.HttpResponseWrapper
import events.DispatchLambda
import app.installation.InstallationId
import intent.IntentHandler
import network.CallWrapper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import relay.RelayConfig
import relay.RelayRequest
import Gb.RemoteConfigRepository
import result.FailureResult
import result.ResultUtils
import app.ui.common.LoadCallback
import shared.UiHelpers
import shared.failureOf
import shared.singletonOf
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.cert.CertPathValidatorException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * The kinds of [AsyncDispatchTask] other than 0, moved here unchanged from its run(); this file
 * stays out of the build (excluded.txt): the SDK, AndroidX and emoji internals that they call
 * exist nowhere in the tree. Nothing in the build makes a task of these kinds.
 */
internal fun <T, U, V> AsyncDispatchTask<T, U, V>.runOtherKinds() {
        when (taskKind) {
            // Several branches pass thirdArg before secondArg, which matches the primary
            // constructor's order.
            7 -> DtbOmSdkSessionManager.c(
                firstArg as DtbOmSdkSessionManager,
                thirdArg as View,
                secondArg as FriendlyObstructionPurpose
            )
            // Every entry needs "key" and "value" strings or getJSONObject/getString throws. With
            // an empty array nothing is added, but the callback still runs.
            14 -> (firstArg as JSONArray).run {
                for (i in 0 until length()) {
                    val json = getJSONObject(i)

                    (thirdArg as RelayConfig).adRequest.addCustomTargeting(
                        json.getString("key"),
                        json.getString("value")
                    )
                }

                (secondArg as LambdaSwitch).invoke(this)
            }
            17 -> w1_2.a(
                firstArg as w1_2,
                secondArg as BookmarkAction,
                thirdArg
            )
            9 -> com.batch.android.r.a_2.c(
                firstArg as com.batch.android.r.a_2,
                thirdArg as Context,
                secondArg as com.batch.android.x0.c_2
            )
            11 -> a0_2.a(
                firstArg as AdEventListener,
                thirdArg as Ad,
                secondArg as Context
            )
            12 -> m1_2.a(
                firstArg as BannerListener,
                thirdArg as View,
                secondArg as Context
            )
            1 -> (firstArg as IntentHandler).run {
                val intent = thirdArg as Intent
                val pendingResult = secondArg as TaskCompletionSource<Void?>

                try {
                    handleIntent(intent)
                } finally {
                    // Completes the task even when handleIntent throws, so waiters are never left
                    // pending; the exception still propagates.
                    pendingResult.setResult(null)
                }
            }
            3 -> (firstArg as ViewGroup).run {
                endViewTransition(thirdArg as View)
                (secondArg as e_2).c.a.c(secondArg as e_2)
            }
            2 -> (firstArg as ActionModeHost).run {
                val mode = view.startActionMode(
                    ActionModeCallbackWrapper(
                        thirdArg as SelectionCallback
                    ),
                    android.view.ActionMode.TYPE_FLOATING
                )
                activeMode = mode
                // When no floating action mode could be started, the closer is asked to close.
                if (mode == null) {
                    (secondArg as ModeCloser).close()
                }
            }
            4 -> {
                val inFragment = (firstArg as I0_2).c
                val outFragment = (thirdArg as I0_2).c
                val isPop = (secondArg as androidx.fragment.app.o_2).o
                w0_2.a

                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            5 -> ApsAdViewImpl.d(
                firstArg as ApsAdViewImpl,
                thirdArg as String,
                secondArg as ValueCallback<String?>
            )
            6 -> ApsAsyncUtil.a<Any?>(
                firstArg as ApsAsyncUtil.ApsExecutionListener<Any?>,
                secondArg as ApsResult<Any?>,
                thirdArg
            )
            8 -> f_2.b(
                firstArg as f_2,
                thirdArg as com.batch.android.e1.d_2<*>,
                secondArg as String
            )

            10 -> {
                val url = firstArg as String
                val secondData = secondArg as String
                val context = thirdArg as Context
                `WebViewGateway$saveParsedConfig$1`.a(context, url, secondData)
            }

            13 -> (firstArg as RelayConfig).run {
                val handler = thirdArg as Handler
                val onSuccess = secondArg as LambdaSwitch

                val placementId = adSpaceId
                val targetingQueryParams = auctionKey
                val identityKey = relayKey

                // Targeting is only requested above API level 24
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    // The result is always delivered through handler as a kind 14 task; on these
                    // API levels the array is empty.
                    handler.post(
                        AsyncDispatchTask(
                            firstArg = JSONArray(),
                            thirdArg = this,
                            secondArg = onSuccess,
                            taskKind = 14
                        )
                    )
                    return
                }

                // The path is v1/auction/app with placement_id; RelayRequest then adds the auction
                // and identity parameters.
                val targetingData = Uri.Builder()
                    .scheme("https")
                    .authority("relay.hubvisor.io")
                    .appendPath("v1")
                    .appendPath("auction")
                    .appendPath("app")
                    .appendQueryParameter("placement_id", placementId)

                var connection: HttpURLConnection? = null
                var responseJson = JSONArray()

                try {
                    val url = URL(
                        RelayRequest.addParams(
                            targetingQueryParams = targetingQueryParams,
                            identityKey = identityKey,
                            builder = targetingData
                        ).build().toString()
                    )

                    connection = url.openConnection() as HttpURLConnection
                    // This blocks on the network, so this kind must not run on the main thread,
                    // where Android throws NetworkOnMainThreadException.
                    val body = RelayRequest.readBody(BufferedInputStream(connection.inputStream))
                    val json = JSONObject(body)

                    // A response without a "targetings" array throws JSONException and falls back
                    // to an empty result.
                    responseJson = json.getJSONArray("targetings")
                } catch (error: Throwable) {
                    // Only JSON, I/O and certificate failures become an empty result. Any other
                    // error propagates and nothing is posted. Only the cause is recorded, so an
                    // error without a cause is not reported.
                    if (error is JSONException || error is IOException || error is CertPathValidatorException) {
                        error.cause?.let { CrashReporter.getInstance().recordException(it) }
                        responseJson = JSONArray()
                    } else {
                        throw error
                    }
                } finally {
                    // Runs on every path, including when an error is rethrown.
                    connection?.disconnect()
                }

                // Returns the result on the handler's thread; onSuccess also runs when there are
                // no targetings.
                handler.post(
                    AsyncDispatchTask(
                        firstArg = responseJson,
                        thirdArg = this,
                        secondArg = onSuccess,
                        taskKind = 14
                    )
                )
            }
            15 -> {
                val proxy = firstArg as EmojiLoaderProxy
                val listener = thirdArg as LoadCallback
                val executor = secondArg as ThreadPoolExecutor

                try {
                    val provider = UiHelpers.findEmojiFontProvider(proxy.context)

                    if (provider != null) {
                        val loader = provider.metadataLoader as FontLoader

                        // The executor is assigned under the loader's lock, which it shares with
                        // other users of that lock.
                        synchronized(loader.lock) {
                            loader.executor = executor
                        }

                        provider.metadataLoader.load(ExecutorLoadCallback(listener, executor))
                    } else {
                        // A missing provider is reported through onFailed like any other error.
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (t: Throwable) {
                    listener.onFailed(t)
                    // After a failure is reported, the executor is shut down and accepts no
                    // further tasks.
                    executor.shutdown()
                }
            }
            18 -> {
                val callable = firstArg as CrashReportCallable
                val firebase = thirdArg as Executor
                val nameExecutor = secondArg as TaskCompletionSource<Void?>

                try {
                    callable.call().continueWith(firebase, CompletionContinuation(2, nameExecutor))
                } catch (e: Exception) {
                    // A synchronous throw from call() fails the completion source instead of
                    // escaping run().
                    nameExecutor.setException(e)
                }
            }
            19 -> (firstArg as CallWrapper).run {
                val caller = call as HttpCall

                // A cancelled call is reported as a failure with IOException("Canceled"), even if
                // a response was supplied.
                if (caller.call.isCanceled) {
                    thirdArg as CallbackHost
                    thirdArg.fail(caller, IOException("Canceled"))
                } else {
                    thirdArg as CallbackHost
                    thirdArg.succeed(caller, secondArg as HttpResponseWrapper)
                }
            }
            16 -> ib_2.a(
                firstArg as ib_2,
                secondArg as BookmarkAction,
                thirdArg
            )

            else -> (firstArg as CallWrapper).run {
                // Every unlisted kind ends here: firstArg must be a CallWrapper and secondArg the
                // Throwable reported for its call.
                thirdArg as CallbackHost
                thirdArg.fail(call as HttpCall, secondArg as Throwable)
            }
        }
}
