/*
 * Runs one background job chosen by taskKind, and only kind 0 is handled; any other kind throws.
 * Kind 0 treats firstArg as a UserIdProvider, thirdArg as the advertising-id lookup Result and
 * secondArg as the DispatchLambda callback. It refreshes the provider's installation id and
 * advertising id, then picks one identifier, narrows the identifier types to match, and passes the
 * identifier, the lookup's error and the callback to reportIdentifier.
 */
package app.task

import events.DispatchLambda
import app.installation.InstallationId
import Gb.RemoteConfigRepository

/**
 * Runnable that performs one of several tasks, selected by [taskKind].
 */
class AsyncDispatchTask<T, U, V>(
    val firstArg: T,
    val thirdArg: V,
    val secondArg: U,
    val taskKind: Int
) :
    Runnable {

    // The boolean argument is not used.
    constructor(taskKind: Int, firstArg: T, secondArg: U, thirdArg: V, flag: Boolean) :
        this(firstArg, thirdArg, secondArg, taskKind)

    override fun run() {
        when (taskKind) {
            0 -> (firstArg as UserIdProvider).run {
                // Captured once here and used only when the advertising id is null.
                val routePageId = fallbackId

                try {
                    installationId = InstallationId.getInstallationId(context)
                } catch (error: Throwable) {
                    Result.failure<String?>(error)
                }

                // thirdArg is the lookup's result: the advertising id string, or a failure, which
                // gives a null id.
                val outcome = thirdArg as Result<String?>
                // Null either when the lookup failed or when it succeeded with no id; both cases
                // fall through to the later branches.
                val idData = outcome.getOrNull()
                advertisingId = idData
                // The lookup's exception, or null on success, passed unchanged to whichever
                // reportIdentifier call runs.
                val template = outcome.exceptionOrNull()
                val config = (repository as RemoteConfigRepository).config

                // Priority is advertising id, then fallback id, then the installation id keyed by
                // the config's identifierKey. Each step down drops one identifier type: LOGIN is
                // kept only with an advertising id, and UUID only while an id other than the
                // installation one is used.
                if (idData != null) {
                    setIdentifierTypes(
                        setOf(
                            AnimationState.LOGIN,
                            AnimationState.UUID,
                            AnimationState.FPID
                        )
                    )

                    reportIdentifier(
                        UserIdProvider.buildKey(
                            "aaid",
                            idData
                        ),
                        template,
                        secondArg as DispatchLambda
                    )
                } else if (routePageId != null) {
                    setIdentifierTypes(
                        setOf(
                            AnimationState.UUID,
                            AnimationState.FPID
                        )
                    )

                    reportIdentifier(
                        routePageId,
                        template,
                        secondArg as DispatchLambda
                    )
                } else {
                    val identifier = config?.identifierKey
                    setIdentifierTypes(setOf(AnimationState.FPID))

                    reportIdentifier(
                        UserIdProvider.buildKey(
                            identifier,
                            installationId
                        ),
                        template,
                        secondArg as DispatchLambda
                    )
                }
            }
            // The other kinds are in AsyncDispatchTaskParts.kt, out of the build.
            else -> throw UnsupportedOperationException("AsyncDispatchTask kind $taskKind is out of the build")
        }
    }
}
