package app.account3

import app.tracking.LoginEventSender
import com.ldf.tele7.network.model.account.UserServer
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tc.c_2

/**
 * Same steps as the sync coroutine without the bookmark delete, so states shift down by one.
 */
class UserServerFetchCoroutine(
    val controller: SyncController,
    val uri: String,
    completion: c_2<*>?
) : vc.i_2(2, completion),
    Cc.o_2 {
    var sender: LoginEventSender? = null
    var sourceId: Int? = null
    var label: Int = 0

    override fun create(value: Any?, completion: c_2<*>): c_2<*> {
        return UserServerFetchCoroutine(controller, uri, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as c_2<*>) as UserServerFetchCoroutine)
            .invokeSuspend(Unit)
    }

    // States 0 to 2 read the user twice, state 3 sends the login event.
    override fun invokeSuspend(result: Any?): Any? {
        val controller = this.controller
        val session = controller.apiSession
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var value = result
        val sourceId: Int?
        val sender: LoginEventSender?

        if (state == 2) {
            sourceId = this.sourceId
            sender = this.sender
            app.ui.common.H_2.G(value)
        } else {
            when (state) {
                0 -> {
                    app.ui.common.H_2.G(value)
                    sender = controller.loginEventSender
                    this.sender = sender
                    // label is set before the call so a resume enters state 1 with the fetched
                    // user as result.
                    label = 1
                    val fetched = session.getUserServer(this)
                    if (fetched == suspended) {
                        return suspended
                    }
                    value = fetched
                }
                1 -> {
                    sender = this.sender
                    app.ui.common.H_2.G(value)
                }
                3 -> {
                    app.ui.common.H_2.G(value)
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            val server = value as UserServer?
            sourceId = if (server != null) {
                server.crm.sourceId
            } else {
                null
            }
            this.sender = sender
            this.sourceId = sourceId
            label = 2
            val fetched = session.getUserServer(this)
            if (fetched == suspended) {
                return suspended
            }
            value = fetched
        }

        val server = value as UserServer?
        val userId: Int? = if (server != null) {
            server.crm.userId
        } else {
            null
        }
        // A null userId is sent as the string "null".
        val userIdString = userId.toString()
        val opeUri = controller.bookmarkOpeUriUseCase(uri)
        // Cleared before the final suspension so no references outlive the event.
        this.sender = null
        this.sourceId = null
        label = 3

        // sender is non-null here: it is set in state 0 and restored from the field in states 1
        // and 2.
        if (sender!!.sendLoginEvent(sourceId, userIdString, opeUri, this) == suspended) {
            return suspended
        }

        return Unit
    }
}
