/*
 * Packs a target and an integer selector into one function value, so a single class can serve many
 * unrelated callbacks. These include mapping a catalog item, resolving a built-in class by name,
 * toggling a flag, applying a transform matrix, resuming or cancelling work, checking for a
 * signed-in user and building an email input field. invoke casts target and its argument to the
 * types the selected branch expects, so both must match the selector chosen at construction. The
 * secondary constructors fix those pairings for three cases. Most branches that act only by side
 * effect return Unit.
 */
package app.detail.mapper

import android.content.Context
import android.view.inputmethod.EditorInfo
import app.account.flow.GetMeUseCase
import app.ui.ContainerBackground
import app.ui.InputTextType
import builtins.BuiltInsProvider
import builtins.StandardPackages
import cancellation.CancelCause
import com.ldf.tele7.R
import com.ldf.tele7.network.model.detailprogram.DetailProgramCatalogItemServer
import com.ldf.tele7.ui.component.xml.InputText
import descriptors.CallableMemberDesc
import descriptors.ClassDesc
import futures.CancelableTask
import graphics.geometry.matrix.Mat4
import jobs.JobCore
import jobs.PendingContinuation
import jobs.ScopeJob
import layoutnode.LayoutElement
import layoutnode.LayoutOwners
import lookup.LookupLocation
import module.LazyPackageView
import module.ModuleHolder
import names.SymbolName
import account.resetpassword.ResetPasswordBaseViewModel
import resolve.MemberResolver
import state.FlagHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The type value selects which function body runs against target.
class DetailProgramDispatchFunction(
    @JvmField var target: Any?,
    @JvmField val type: Int
) : (Any?) -> Any? {

    /**
     * Target stays null here, so selector 3 ignores its argument until target is set to a
     * FlagHolder.
     */
    constructor() : this(null, 3)

    /**
     * Selector 10 uses this use case through hasCurrentUser.
     */
    constructor(getMeUseCase: GetMeUseCase) : this(getMeUseCase, 10)

    constructor(detailProgramCatalogDomainMapper: CatalogMapper) : this(detailProgramCatalogDomainMapper, 0)

    /**
     * True whenever the use case returns any non-null user. It only works when target is a
     * GetMeUseCase.
     */
    suspend fun hasCurrentUser(): Boolean = (target as GetMeUseCase).invoke() != null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // A new item mapper wrapping target is built on each call.
            0 -> DetailProgramCatalogItemMapper(target as CatalogMapper)(p1 as DetailProgramCatalogItemServer?)
            1 -> {
                // The element lookup still throws for an index outside the list, but the branch
                // returns null whatever the element is.
                val index = (p1 as Number).toInt()
                (target as List<*>)[index]
                null
            }
            2 -> {
                val name = p1 as SymbolName
                val builtInsModule = (target as BuiltInsProvider).builtInsModule()
                val packageName = StandardPackages.builtInsPackage
                // A missing member scope is reported with code 11 and then thrown as
                // NullPointerException. A name that is not found, or is found as something other
                // than a class, ends in an AssertionError.
                val memberScope = (builtInsModule.packageView(packageName) as LazyPackageView).memberScope
                if (memberScope == null) {
                    BuiltInsProvider.reportNull(11)
                    throw NullPointerException()
                }
                val classifier = memberScope.classifier(name, LookupLocation.FROM_BUILTINS)
                if (classifier == null) {
                    throw AssertionError("Built-in class " + packageName.child(name) + " is not found")
                }
                if (classifier !is ClassDesc) {
                    throw AssertionError("Must be a class descriptor " + name + ", but was " + classifier)
                }
                classifier
            }
            3 -> {
                val enabled = p1 as Boolean
                val holder = target as FlagHolder?
                if (holder != null) {
                    holder.enabled = enabled
                }
                Unit
            }
            4 -> {
                val values = (p1 as Mat4).values
                val element = target as LayoutElement
                // A detached element ignores the matrix, so requireOwner is only reached for
                // attached elements.
                if (element.isAttached()) {
                    LayoutOwners.requireOwner(element).applyTransform(element, values)
                }
                Unit
            }
            // Returns whatever the storage factory produces.
            5 -> (target as ModuleHolder).storage.factory.invoke()
            6 -> {
                (target as PendingContinuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            7 -> {
                // A null descriptor is rejected with IllegalArgumentException before anything is
                // reported.
                val descriptor = p1 as CallableMemberDesc?
                    ?: throw IllegalArgumentException(
                        "Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null"
                    )
                (target as MemberResolver).errorReporter.reportUnresolvedVisibility(descriptor)
                Unit
            }
            8 -> {
                val job: JobCore = target as ScopeJob
                // Cancels only a running job, passing a cause that refers to the job itself. A job
                // that is not running is left alone.
                if (job.isRunning()) {
                    job.cancelWith(CancelCause(job))
                }
                Unit
            }
            9 -> {
                (target as CancelableTask).cancel()
                Unit
            }
            10 -> {
                // Starts hasCurrentUser in the caller's continuation without dispatching. The call
                // returns either the Boolean at once or the suspension marker, in which case the
                // continuation later receives the answer.
                val call: suspend () -> Boolean = this::hasCurrentUser
                call.startCoroutineUninterceptedOrReturn(p1 as Continuation<Boolean>)
            }
            else -> {
                // Builds an email field with no container background and a Done action, and feeds
                // each text change to the view model's onEmailChange.
                val context = p1 as Context
                val text = InputText(context)
                val viewModel = target as ResetPasswordBaseViewModel
                text.setHintText(R.string.account_field_email)
                text.setInputTextType(InputTextType.EMAIL)
                text.setContainerBackground(ContainerBackground.NONE)
                text.configureImeAction(EditorInfo.IME_ACTION_DONE)
                text.setTextChangeListener(viewModel::onEmailChange)
                text
            }
        }
    }
}
