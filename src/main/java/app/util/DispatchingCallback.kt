package app.util

import android.view.InputDevice
import android.view.KeyEvent
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.ObserveSelectedSelroDorId
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.focus.FocusNavigator
import app.focus.FocusNodeChain
import app.graph.GraphNode
import app.input.KeyInputEvent
import app.input.KeyInputEvents
import app.keyboard.DefaultKeyboardSession
import app.link.NodeLinker
import app.registry.Registry
import app.registry.RegistryEntry
import app.registry.RegistryIdSet
import app.selection.SelectionManager
import app.sync.ContinuationQueue
import app.text.HandleState
import app.text.KeyCodes
import app.text.TextFieldController
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Shared implementation of several callbacks; [mode] selects which one
 * [invoke] runs and what [primary] and [secondary] hold.
 */
class DispatchingCallback(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?
) : Callback, (Any?) -> Any? {

    constructor(
        getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
        appConfigUseCase: GetAppConfigWithFallbackUseCase
    ) : this(4, getSelectedSelroDorIdUseCase, appConfigUseCase)

    // Returns the id of the selected channel pack, or "" when no pack of the config has it.
    suspend fun findSelectedSelroDorId(): String {
        // An ApiError ends the lookup with "", the same result as when no pack matches.
        val appConfig = when (val result = (secondary as GetAppConfigWithFallbackUseCase).getAppConfig()) {
            is ApiError -> return ""
            is AppConfigSuccess -> result.data as AppConfig
            else -> throw NoWhenBranchMatchedException()
        }
        // The selected id is read inside the predicate, so the flow is invoked and its first value
        // awaited again for each pack until one matches.
        val pack = appConfig.channelPacks.firstOrNull {
            it.id == (primary as ObserveSelectedSelroDorId).invoke().first().value
        }
        return pack?.id ?: ""
    }

    override fun onFailure(call: Call, e: IOException) {
        // A canceled call's failure is not passed on, so the continuation is not resumed with it.
        if (!call.isCanceled()) {
            (secondary as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (secondary as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    /**
     * The mode decides the input type, the roles of primary and secondary, and the return value:
     * Unit, a Boolean "handled" flag, a pack id, or a RegistryEntry.
     */
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            // Mode 0 cancels primary as a best effort and swallows any Throwable, so the cancel
            // never throws to the caller.
            0 -> {
                try {
                    (primary as Call).cancel()
                } catch (e: Throwable) {
                }
                Unit
            }
            1 -> {
                // Back key released while selecting clears the selection.
                val keyEvent = (input as KeyInputEvent).nativeKeyEvent
                val handled: Boolean
                // Mode 1 returns true only in the Selection state, for the back key, and when
                // KeyInputEvents.getType returns 1.
                if ((primary as TextFieldController).handleState == HandleState.Selection && keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (KeyInputEvents.getType(keyEvent) == 1) {
                        (secondary as SelectionManager).deselect(null)
                        handled = true
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            2 -> {
                // D-pad keys move focus; the center key shows the keyboard.
                val keyEvent = (input as KeyInputEvent).nativeKeyEvent
                val focusNavigator = primary as FocusNavigator
                val device = keyEvent.device
                var handled = false
                // Mode 2 handles only events from a device that supports the d-pad source and is
                // non-virtual or reports the HDMI source, with type 2, and source not keyboard. Any
                // other event returns false.
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) &&
                    (!device.isVirtual || keyEvent.source == InputDevice.SOURCE_HDMI) &&
                    KeyInputEvents.getType(keyEvent) == 2 && keyEvent.source != InputDevice.SOURCE_KEYBOARD
                ) {
                    if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_UP, keyEvent)) {
                        handled = (focusNavigator as FocusNodeChain).moveFocus(5, true)
                    } else if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent)) {
                        handled = (focusNavigator as FocusNodeChain).moveFocus(6, true)
                    } else if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent)) {
                        handled = (focusNavigator as FocusNodeChain).moveFocus(3, true)
                    } else if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent)) {
                        handled = (focusNavigator as FocusNodeChain).moveFocus(4, true)
                    } else if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_CENTER, keyEvent)) {
                        // The center key counts as handled even when there is no input session to
                        // show.
                        val inputSession = (secondary as TextFieldController).inputSession
                        if (inputSession != null) {
                            (inputSession as DefaultKeyboardSession).show()
                        }
                        handled = true
                    }
                }
                handled
            }
            3 -> {
                val queue = primary as ContinuationQueue
                val continuation = secondary as CancellableContinuation<*>
                // The continuation is removed under queue.lock. Any other access to continuations
                // must hold the same lock.
                synchronized(queue.lock) {
                    (queue.continuations as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            // Mode 4: input is the caller's continuation. The call returns the pack id, or the
            // suspension marker when the lookup suspends.
            4 -> this::findSelectedSelroDorId.startCoroutineUninterceptedOrReturn(input as Continuation<String>)
            5 -> {
                val invalid = input as RegistryIdSet
                // Ids are read and incremented under Registry.lock, so concurrent calls never
                // share an id. If nextId is 7, this entry gets 7 and the next gets 8.
                val id = synchronized(Registry.lock) {
                    val next = Registry.nextId
                    Registry.nextId = next + 1
                    next
                }
                RegistryEntry(id, invalid, primary as ((Any) -> Unit)?, secondary as ((Any) -> Unit)?)
            }
            else -> {
                // Any other mode treats primary as a NodeLinker and links secondary to the input
                // node.
                val second = input as GraphNode
                (primary as NodeLinker).link(secondary as GraphNode, second)
                Unit
            }
        }
    }
}
