// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package cancellation

import java.util.concurrent.CancellationException
import jobs.JobCore

/** The cause of a job's cancellation, naming the job. */
class CancelCause(val job: JobCore) : CancellationException("Job was cancelled: $job")
