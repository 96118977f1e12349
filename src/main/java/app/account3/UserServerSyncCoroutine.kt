package app.account3

import app.storage.dao.BookmarkDeleteCallable
import app.tracking.LoginEventSender
import com.ldf.tele7.network.model.account.UserServer
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tc.c_2

/**
 * Deletes the given ids through the bookmark DAO, reads the user twice, then sends a login event
 * with the first read's sourceId and the second read's userId.
 */
class UserServerSyncCoroutine(
    val controller: SyncController,
    val ids: ArrayList<Int>,
    val uri: String,
    completion: c_2<*>?
) : vc.i_2(2, completion),
    Cc.o_2 {
    /**
     * sender and sourceId survive suspension here; label records the step to resume at.
     */
    var sender: LoginEventSender? = null
    var sourceId: Int? = null
    var label: Int = 0

    override fun create(value: Any?, completion: c_2<*>): c_2<*> {
        return UserServerSyncCoroutine(controller, ids, uri, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as c_2<*>) as UserServerSyncCoroutine)
            .invokeSuspend(Unit)
    }

    // State 0 deletes the ids, states 1 to 3 read the user twice, state 4 sends the login event.
    override fun invokeSuspend(result: Any?): Any? {
        val controller = this.controller
        val session = controller.apiSession
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var value = result
        val sourceId: Int?
        val sender: LoginEventSender?

        if (state == 3) {
            sourceId = this.sourceId
            sender = this.sender
            app.ui.common.H_2.G(value)
        } else {
            if (state == 2) {
                sender = this.sender
                app.ui.common.H_2.G(value)
            } else {
                when (state) {
                    0 -> {
                        app.ui.common.H_2.G(value)
                        val repository = controller.bookmarkRepository
                        // The copy keeps the same ids in the same order, duplicates included.
                        val list = ArrayList<Int>(pc.q_2.T(ids, 10))
                        for (number in ids) {
                            list.add(number)
                        }
                        // label is set before the call so a resume after suspension enters state
                        // 1.
                        label = 1
                        val dao = repository.bookmarkDao
                        val deleted = T2.h_2.b(
                            dao.database,
                            BookmarkDeleteCallable(dao, list, 0),
                            this
                        )
                        if (deleted == suspended) {
                            return suspended
                        }
                    }
                    1 -> app.ui.common.H_2.G(value)
                    4 -> {
                        app.ui.common.H_2.G(value)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                sender = controller.loginEventSender
                this.sender = sender
                label = 2
                val fetched = session.getUserServer(this)
                if (fetched == suspended) return suspended
                value = fetched
            }

            val server = value as UserServer?
            sourceId = if (server != null) {
                server.crm.sourceId
            } else {
                null
            }
            this.sender = sender
            this.sourceId = sourceId
            label = 3
            val fetched = session.getUserServer(this)
            if (fetched == suspended) return suspended
            value = fetched
        }

        val server = value as UserServer?
        val userId: Int? = if (server != null) {
            server.crm.userId
        } else {
            null
        }
        // A null userId becomes the string "null", because toString on a nullable Int returns
        // that.
        val userIdString = userId.toString()
        val opeUri = controller.bookmarkOpeUriUseCase(uri)
        // Fields are cleared before the last suspension so they hold no references once the event
        // is sent.
        this.sender = null
        this.sourceId = null
        label = 4

        // sender is non-null on every path here: it is read from the controller, then restored
        // from the field on resume.
        if (sender!!.sendLoginEvent(sourceId, userIdString, opeUri, this) != suspended) {
            return Unit
        }

        return suspended
    }
}
