package app.attribution

import java.util.concurrent.Executor

/** Runs the platform's callbacks on the thread that delivers them. */
class CallbackExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
