/*
 * Runs a SwitchLambda's body by its integer tag: each branch casts the stored receiver and
 * argument to the types that tag expects, then either performs one side effect and yields Unit or
 * computes and returns a value. The two top-level functions fix the tag and the order of the
 * stored values, so tag 10 pairs a NavigationState with a Fragment and tag 6 pairs a
 * NavigationState with a BlockNavEntry. The branches cover navigation transitions, view-model
 * factory lookup, proto loading, type substitution and type arguments, function lookup by JVM
 * signature, annotation text and built-in class declarations. A receiver or argument of the wrong
 * type for its tag fails with ClassCastException.
 */
package app.ui.modifier
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.branch.UnexpectedBranchException
import app.builtins.BuiltInClassFactory
import app.builtins.BuiltInsCustomizer
import app.builtins.ClassScope
import app.builtins.PlatformBuiltIns
import app.builtins.base.BuiltInsBase
import app.declarations.ClassDeclaration
import app.descriptors.ClassLookup
import app.descriptors.ContainerDeclaration
import app.descriptors.FunctionMember
import app.enums.Switches
import app.fallback.FallbackClasses
import app.focus.FocusTargetNode
import app.lambda.TaggedLambda
import app.names.MemberName
import app.navigation.BlockNavEntry
import app.navigation.NavigationState
import app.protocol.ArgumentHolder
import app.protocol.IndexedTypeLambda
import app.protocol.ProtoComponents
import app.query.QueryNode
import app.reflection.FunctionHandle
import app.reflection.MemberRenderer
import app.reflection.ResolutionException
import app.reflection.SignatureMapper
import app.reflection.TypeHandle
import app.reflection.TypeHandleLambda
import app.resolve.ProtoArgs
import app.runtime.MutableState
import app.screens.HostFragment
import app.storage.ResolverScope
import app.typeargs.TypeArgument
import app.typeargs.Variance
import app.typemarker.TypeMarker
import app.typemodel.DeferredType
import app.typemodel.ResolvedType
import app.typemodel.SubstitutableType
import app.typemodel.TypeProjection
import app.types.ResultSource
import app.types.TypeListHolder
import app.ui.common.ClassMemberScope
import app.ui.common.PairOwnerSuspendable
import app.ui.common.ProtoEntry
import app.ui.common.ReadSuspendable
import app.ui.common.ViewFinder
import com.ldf.tele7.ui.component.common.webview.WebViewModalFragment
import com.ldf.tele7.ui.component.common.webview.onboarding.WebViewOnboardingFragment
import com.ldf.tele7.ui.feature.account.AccountFragment
import com.ldf.tele7.ui.feature.account.bookmarks.ArticleBookmarksFragment
import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment
import com.ldf.tele7.ui.feature.explorer.ExplorerFragment
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment
import com.ldf.tele7.ui.feature.onboarding.steps.OnBoardingStepsFragment
import com.ldf.tele7.ui.feature.platforms.PlatformsFragment
import com.ldf.tele7.ui.feature.platforms.catalog.CatalogFragment
import com.ldf.tele7.ui.feature.search.SearchFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * SwitchLambda's tags other than the view model factories of the fragments in the build, unchanged; out
 * of the build until the types they work on are in.
 */
/**
 * SwitchLambda's constructor for tag 10, which marks every in-progress transition of state
 * complete. The entry parameter is not stored.
 */
fun SwitchLambda(entry: BlockNavEntry, state: NavigationState, fragment: Fragment) = SwitchLambda(10, state, fragment)

/**
 * SwitchLambda's constructor for tag 6. The flag is ignored and only tells this overload apart from
 * the other constructor.
 */
fun SwitchLambda(state: NavigationState, entry: BlockNavEntry, flag: Boolean) = SwitchLambda(6, state, entry)

/**
 * Picks the branch by tag. Side-effect branches end in Unit, so a leftover value is never
 * returned, and value branches return their last expression. Tags without a branch of their own
 * here, such as 2, 7, 9 and 11, reach the final else.
 */
@Suppress("UNCHECKED_CAST")
internal fun SwitchLambda.invokeOtherTags(): Any? {
        return when (tag) {
            0 -> {
                (receiver as DrawWithCacheNode).onDraw.invoke(argument as AnimationState)
                Unit
            }
            // Flips the stored boolean, so false becomes true and true becomes false, and then
            // sets changed on the argument.
            1 -> {
                val state = receiver as MutableState<Boolean>
                state.value = !state.value
                (argument as ReadSuspendable).changed = true
                Unit
            }
            // Writes into the ObjectRef instead of returning, so the variable it wraps holds the
            // fetched properties once this branch returns.
            3 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as FocusTargetNode).fetchProperties()
                Unit
            }
            // Forces the lazy owner. The owner's own default factory is used when it has one, and
            // the onboarding fragment's factory only otherwise.
            4 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as OnBoardingStepsFragment).defaultViewModelProviderFactory
            }
            // Loads the argument through the loader of the receiver's context components, passing
            // the context's resolver, and returns what the loader gives.
            5 -> {
                val context = (receiver as ArgumentHolder).context
                (context.components as ProtoComponents).loader.load(
                    argument as PairOwnerSuspendable,
                    context.resolver as ProtoArgs
                )
            }
            // Only prepares the entry's transition; tag 10 is the branch that marks transitions
            // complete.
            6 -> {
                (receiver as NavigationState).prepareForTransition(argument as BlockNavEntry)
                Unit
            }
            // Returns a new List copied from the iterable that the loader gives for the container
            // and entry.
            8 -> {
                (receiver as ClassMemberScope).run {
                    ((context.components as ProtoComponents).loader
                        .loadList(container, argument as ProtoEntry) as Iterable<*>).toList()
                }
            }
            10 -> {
                val state = receiver as NavigationState
                val fragment = argument as Fragment
                // Reads the flow's current value once, so entries added to it later are not marked
                // in this pass. With no transition in progress, nothing is logged or marked.
                for (entry in state.transitionsInProgress.flow.value as Iterable<BlockNavEntry>) {
                    // Logs only when the fragment manager's verbose logging is on; the marking
                    // happens either way.
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due " +
                                    "to fragment $fragment viewmodel being cleared",
                        )
                    }
                    state.markTransitionComplete(entry)
                }
                Unit
            }
            12 -> {
                // the receiver must be a ResultSource
                receiver as ResultSource
                // The deferred computation runs again on every call. Its result must be a
                // ResolvedType, or the cast throws.
                val type = ((argument as DeferredType).computation as () -> Any?).invoke() as TypeMarker
                type as ResolvedType
            }
            15 -> {
                // A lazy that yields null counts as an empty list and gives an empty result.
                // Otherwise each type is substituted with the argument as its source, keeping the
                // list's order.
                val types = ((receiver as TypeListHolder).types as Lazy<*>).value as List<*>?
                val iterable: Iterable<*> = types ?: emptyList<Any?>()
                val source = argument as ResultSource
                iterable.map { (it as SubstitutableType).substitute(source) }
            }
            17 -> {
                val handle = receiver as FunctionHandle
                val container = handle.container
                val name = argument as String
                val signature = handle.signature
                // The name "<init>" selects the container's constructors; any other name selects
                // the functions with that name.
                val members = (if (name == "<init>") {
                    (container.constructors() as Iterable<*>).toList()
                } else {
                    container.functionsByName(MemberName.of(name))
                }) as Iterable<*>
                // Keeps the members whose mapped JVM signature equals the handle's string exactly.
                // For overloads f(I)V and f(J)V with the signature f(I)V, only the first is kept.
                val matching = members.filter {
                    SignatureMapper.mapSignature(it as FunctionMember).asString() == signature
                }
                // Zero matches and several matches both throw. The message lists every member of
                // that name, not only the matches, or says "no members found" when the list
                // renders empty.
                if (matching.size != 1) {
                    val candidates = members.joinToString("\n", transform = MemberRenderer.describe)
                    throw ResolutionException(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                                if (candidates.length == 0) " no members found" else "\n$candidates"
                    )
                }
                matching.single() as FunctionMember
            }
            // Builds one TypeArgument per type argument of the handle's type, in order. A type
            // with no arguments gives an empty list.
            18 -> {
                val handle = receiver as TypeHandle
                val arguments = handle.type.arguments
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // Created once and shared by every nested handle. Because it uses PUBLICATION
                    // mode, concurrent first reads may each compute the value, but only one value
                    // is kept.
                    val parameters = lazy(LazyThreadSafetyMode.PUBLICATION, TypeHandleLambda(handle, 0))
                    // When this provider is null, the nested handles get no type lambda.
                    val typeProvider = argument as (() -> Any?)?
                    (arguments as Iterable<*>).mapIndexed { index, element ->
                        val projection = element as TypeProjection
                        // A star projection carries no type, so it maps straight to
                        // TypeArgument.STAR.
                        if (projection.isStar()) {
                            TypeArgument.STAR
                        } else {
                            val type = projection.type
                            val nested = TypeHandle(
                                type,
                                if (typeProvider != null) IndexedTypeLambda(handle, index, parameters) else null
                            )
                            // Ordinals 0, 1 and 2 of the projection kind map to invariant, in and
                            // out. Any other ordinal throws UnexpectedBranchException.
                            when (Switches.ordinalOf(projection.projectionKind)) {
                                0 -> TypeArgument(Variance.INVARIANT, nested)
                                1 -> TypeArgument(Variance.IN, nested)
                                2 -> TypeArgument(Variance.OUT, nested)
                                else -> throw UnexpectedBranchException(0)
                            }
                        }
                    }
                }
            }
            // Renders "@", the class's canonical name, and the map's entries as key=value joined
            // by ", " inside parentheses. For example, java.lang.Deprecated with {message=x} gives
            // "@java.lang.Deprecated(message=x)", and an empty map gives
            // "@java.lang.Deprecated()".
            20 -> {
                (receiver as Class<*>).let { clazz ->
                    buildString {
                        append('@')
                        append(clazz.canonicalName)
                        (argument as Map<*, *>).entries.joinTo(this,
                            prefix = "(",
                            postfix = ")",
                        ) { (key, value) ->
                            "$key=$value"
                        }
                    }
                }
            }
            // Same lookup as tag 4, except that the fallback is the host fragment's factory.
            21 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as HostFragment).defaultViewModelProviderFactory
            }
            23 -> {
                (receiver as ViewFinder).dispatch(argument as QueryNode)
                Unit
            }
            // Declares a class in the container that computeContainer derives from the module. It
            // takes the factory's shared className and has the module's default supertype as its
            // only supertype. initialize is called with a ClassScope over the same storage before
            // the declaration is returned.
            27 -> {
                val factory = receiver as BuiltInClassFactory
                val computeContainer = factory.computeContainer
                val module = factory.module
                val container = computeContainer.invoke(module) as ContainerDeclaration
                val name = BuiltInClassFactory.className
                val supertypes = listOf(module.builtIns.defaultSupertype()) as Collection<*>
                val storage = argument as ResolverScope
                val declaration = ClassDeclaration(container, name, 4, 2, supertypes, storage)
                declaration.initialize(ClassScope(storage, declaration), emptySet<Any?>(), null)
                declaration
            }
            // Creates a new customizer on every call, with its settings taken from a TaggedLambda
            // over these built-ins with tag 26.
            28 -> {
                val builtIns: BuiltInsBase = receiver as PlatformBuiltIns
                val module = builtIns.builtInsModule
                val storage = argument as ResolverScope
                val settings = TaggedLambda(builtIns, 26)
                BuiltInsCustomizer(module, storage, settings)
            }
            else -> {
                // Reads the module through settings() twice: once for the lookup and once for the
                // FallbackClasses built on the argument storage. Returns the default type of the
                // class found.
                val customizer = receiver as BuiltInsCustomizer
                val module = customizer.settings().module
                val classKey = BuiltInClassFactory.classKey
                val storage = argument as ResolverScope
                val settingsModule = customizer.settings().module
                ClassLookup.find(module, classKey, FallbackClasses(storage, settingsModule)).defaultType()
            }
        }
}
