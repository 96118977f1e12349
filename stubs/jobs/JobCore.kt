// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package jobs

import cancellation.CancelCause

/** A job: running until it completes or is cancelled with a cause. */
interface JobCore {
    fun isRunning(): Boolean

    fun cancelWith(cause: CancelCause)
}
