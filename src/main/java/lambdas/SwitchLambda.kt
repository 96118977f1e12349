/*
 * Packs many unrelated zero-argument lambda bodies into one class. invoke dispatches on caseIndex
 * and casts receiver and argument to the types that case needs, so a wrong pairing fails with
 * ClassCastException only when invoked. Cases cover several areas: resolving a view-model provider
 * factory for a fragment, building Java-resolution descriptors, walking semantics modifier chains,
 * syncing layer shape and clip, and refreshing accessibility bounds after scrolling. Others start
 * sheet and dismiss coroutines. The class holds no state beyond its three constructor values, so
 * every change a case makes goes through the receiver, the argument, or a Ref or scope passed in.
 * Any index not listed falls to the final branch.
 */
package lambdas

import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import annotated.Annotated
import annotations.Annotations
import collection.InputEventQueue
import com.ldf.tele7.ui.feature.account.edit.EditUserFragment
import com.ldf.tele7.ui.feature.account.exemption.ExemptionFragment
import com.ldf.tele7.ui.feature.account.login.LoginModalFragment
import com.ldf.tele7.ui.feature.account.login.onboarding.LoginOnboardingFragment
import com.ldf.tele7.ui.feature.account.notifications.AccountNotificationsFragment
import com.ldf.tele7.ui.feature.lastnews.LastNewsFragment
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment
import com.ldf.tele7.ui.feature.splash.SplashFragment
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import config.ConfigHolder
import app.onboarding3.NotConnectedBottomSheet
import coroutines.CoroutineLauncher
import coroutines.LaunchScope
import app.countryedit.EditCountryFragment
import descriptorimpl.ClassConstructorDescriptor
import descriptorimpl.DeclarationDescriptorNonRoot
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.TypeAliasConstructorDescriptor
import descriptors.AnnotatedDeclaration
import descriptors.ClassDescriptor
import geometry.Rect
import geometryfactory.RectFactory
import javadescriptors.LazyJavaClassDescriptor
import javadescriptors.LazyJavaElementDescriptor
import javadescriptors.LazyJavaPackageFragment
import javaresolve.ContextOwner
import javaresolve.JavaResolverComponents
import javastructure.JavaElement
import javatypes.JvmTypeName
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import material.CalendarState
import material.CalendarStateData
import material.DismissLambda
import material.DismissibleState
import material.FadeInFadeOutState
import material.PartialExpandLambda
import material.SameKeyPredicate
import material.SheetState
import material.SheetValue
import material.SnackbarEntry
import material.ValueHolder
import material.VisibilityHolder
import modifier.ModifierNode
import node.DelegatingNode
import node.DrawableInvalidator
import node.GetSelectedFavouriteChannelIdsUseCase
import node.NodeCoordinator
import node.SemanticsModifierNode
import node.TailModifierNode
import platform.AccessibilityDelegate
import platform.ScrollObservationScope
import platform.ViewRoot
import semantics.SemanticsConfiguration
import semantics.SemanticsNodeWithAdjustedBounds
import sizeconversion.SizeConversions
import typeenhancement.DefaultQualifiers
import types.TypeSubstitutor

// Lambda bodies selected by caseIndex, each working on receiver and argument.
class SwitchLambda(
    val caseIndex: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * The suppression covers casts to generic and function types such as
     * Lazy<ViewModelStoreOwner>, Ref.ObjectRef and (Any?) -> Unit, whose type arguments are not
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        // Rebuilds a Java class descriptor for the argument class. Every resolver component is
        // read from the receiver's outer context and passed into a new JavaResolverComponents.
        // That object, together with the context's member-scope registry and package-part
        // provider, forms a new ConfigHolder. The result keeps the receiver's containing
        // declaration and jClass.
        0 -> run {
            val classDescriptor = receiver as LazyJavaClassDescriptor
            val it = argument as ClassDescriptor
            val context = classDescriptor.outerContext
            val components = context.components as JavaResolverComponents
            val kotlinTypeRefiner = components.kotlinTypeRefiner
            val contextReceivers = components.finder
            val applicationContext = components.applicationContext
            val builtInsFromJvmLoaderProviderValue = components.builtInsFromJvmLoaderProviderValue
            val classDescriptorFactories = components.classDescriptorFactories
            val classFinder = components.classFinder
            val errorReporter = components.errorReporter
            val expectActualTracker = components.expectActualTracker
            val externalAnnotationResolver = components.externalAnnotationResolver
            val flexibleTypeDeserializerValue = components.flexibleTypeDeserializerValue
            val injectLazyValue = components.injectLazyValue
            val javaCompilationComponentsLazyValue = components.javaCompilationComponentsLazyValue
            val javaResolverCacheProviderValue = components.javaResolverCacheProviderValue
            val jsCompilationComponentsLazyValue = components.module
            val moduleClassResolver = components.moduleClassResolver
            val packagePartProviderFactory = components.packagePartProviderFactory
            val packagePartScopeCache = components.packagePartScopeCache
            val project = components.project
            val reflectKotlinClassFinder = components.reflectKotlinClassFinder
            val signatureEnhancement = components.signatureEnhancement
            val signaturePropagation = components.signaturePropagation
            val supertypeLoopChecker = components.supertypeLoopChecker
            // Copies the resolver components into a fresh instance.
            val componentsCopy = JavaResolverComponents(
                kotlinTypeRefiner,
                contextReceivers,
                applicationContext,
                builtInsFromJvmLoaderProviderValue,
                classDescriptorFactories,
                classFinder,
                errorReporter,
                expectActualTracker,
                externalAnnotationResolver,
                flexibleTypeDeserializerValue,
                injectLazyValue,
                javaCompilationComponentsLazyValue,
                javaResolverCacheProviderValue,
                jsCompilationComponentsLazyValue,
                moduleClassResolver,
                packagePartProviderFactory,
                packagePartScopeCache,
                project,
                reflectKotlinClassFinder,
                signatureEnhancement,
                signaturePropagation,
                supertypeLoopChecker,
            )
            // The registry and lazy provider are passed on as the same references, so the new
            // descriptor shares them with the receiver's context.
            val memberScopeRegistry = context.memberScopeRegistry
            val packagePartProviderLazyValue = context.packagePartProviderLazyValue
            val holder = ConfigHolder(componentsCopy, memberScopeRegistry, packagePartProviderLazyValue)
            val containingDeclaration = classDescriptor.findContainingDeclaration()
            LazyJavaClassDescriptor(holder, containingDeclaration, classDescriptor.jClass, it)
        }
        // Forces the lazy owner and uses its own default factory when it implements
        // HasDefaultViewModelProviderFactory. The receiver fragment is cast and read only when
        // that chain yields null. Cases 2, 6, 7, 11, 12, 14, 19, 20, 28 and the final branch
        // repeat this with a different fragment type, so the argument is always forced but the
        // receiver cast can fail only on the fallback path.
        1 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as EditUserFragment).defaultViewModelProviderFactory
        }
        2 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as EditCountryFragment).defaultViewModelProviderFactory
        }
        // Builds a constructor descriptor for a type alias from the underlying class constructor
        // in argument. It reuses that constructor's annotations and kind, and takes its source
        // from the type alias.
        3 -> run {
            val aliasConstructor = receiver as TypeAliasConstructorDescriptor
            val storageManager = aliasConstructor.storageManager
            val typeAliasDescriptor = aliasConstructor.typeAliasDescriptor
            val underlyingConstructorDescriptor = argument as ClassConstructorDescriptor
            val annotations = (underlyingConstructorDescriptor as Annotated).annotations
            val underlyingFunction = argument as FunctionDescriptorImpl
            val kind = underlyingFunction.kindValue()
            val typeAlias = aliasConstructor.typeAliasDescriptor
            val source = (typeAlias as DeclarationDescriptorNonRoot).source()
            val descriptor: FunctionDescriptorImpl = TypeAliasConstructorDescriptor(
                storageManager,
                typeAliasDescriptor,
                underlyingConstructorDescriptor,
                aliasConstructor,
                annotations,
                kind,
                source,
            )
            // When the alias has no class descriptor, no substitutor is made and the whole case
            // returns null. Otherwise the substitutor comes from the alias's expanded type.
            val substitutor = if (typeAlias.classDescriptor() == null) {
                null
            } else {
                TypeSubstitutor.create(typeAlias.expandedType())
            }
            if (substitutor == null) {
                null
            } else {
                // The underlying constructor's dispatch receiver and context receivers are
                // rewritten through the substitutor; a missing dispatch receiver stays null.
                val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
                val contextReceivers = underlyingFunction.contextReceiverParameters().map { it.substitute(substitutor) }
                // Type parameters and visibility come from the alias, while value parameters and
                // return type come from the receiver. returnType!! throws NullPointerException if
                // the receiver has no return type yet.
                descriptor.initialize(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAlias.declaredTypeParameters(),
                    aliasConstructor.valueParameters(),
                    aliasConstructor.returnType!!,
                    1,
                    typeAlias.visibility,
                )
                descriptor
            }
        }
        // Applies semantics from a modifier-node chain into the configuration held by the argument
        // Ref. Because it is a Ref, the caller sees a configuration that is replaced during the
        // walk.
        4 -> run {
            val layoutNode = receiver as GetSelectedFavouriteChannelIdsUseCase
            val list = argument as Ref.ObjectRef<SemanticsConfiguration>
            val nodes = layoutNode.nodes
            // When the head's aggregateChildKindSet has no bit under mask 8, the walk is skipped
            // and the case just returns Unit.
            if (((nodes.head as ModifierNode).aggregateChildKindSet and 8) != 0) {
                // Walks the chain from tail to head, visiting semantics nodes and their delegates.
                var node: ModifierNode? = nodes.tail as TailModifierNode?
                while (node != null) {
                    // Only nodes whose own kindSet has the mask-8 bit are expanded. For each one,
                    // list2 serves as a work list of delegates still to visit, created lazily with
                    // room for 16.
                    if ((node.kindSet and 8) != 0) {
                        var current: ModifierNode? = node
                        var list2: InputEventQueue<ModifierNode>? = null
                        while (current != null) {
                            if (current is SemanticsModifierNode) {
                                // Clearing stores a fresh configuration in the Ref. Semantics
                                // applied by earlier nodes stay in the old configuration, and this
                                // node and later ones write to the new one.
                                if (current.shouldClearDescendantSemantics()) {
                                    val configuration = SemanticsConfiguration()
                                    list.element = configuration
                                    configuration.isClearingSemantics = true
                                }
                                // The merge flag is set on whatever configuration the Ref holds
                                // now, which may be the one just created.
                                if (current.shouldMergeDescendantSemantics()) {
                                    list.element.isMergingSemanticsOfDescendants = true
                                }
                                current.applySemantics(list.element)
                            } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                // Scans the delegate list. The first matching delegate becomes
                                // current directly, skipping the work list. From the second match
                                // on, the pending current and each further match are added to
                                // list2. For example, delegates A (match), B (no match), C (match)
                                // leave list2 holding A and C, current null and count 2.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (list2 == null) {
                                                list2 = InputEventQueue(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (current != null) {
                                                list2.add(current)
                                                current = null
                                            }
                                            list2.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one match, the loop revisits the new current
                                // without touching list2. With zero or several matches, the next
                                // node comes from DrawableInvalidator.pop, and the inner loop ends
                                // once that yields null.
                                if (count == 1) continue
                            }
                            current = DrawableInvalidator.pop(list2)
                        }
                    }
                    // Following parent moves from the tail toward the head, so every node in the
                    // chain is checked once.
                    node = node.parent
                }
            }
            Unit
        }
        // Runs the layer block in receiver against the shared graphicsLayerScope, then copies the
        // scope's shape and clip onto the coordinator in argument.
        5 -> run {
            val base = receiver as (Any?) -> Unit
            val scope = NodeCoordinator.graphicsLayerScope
            base(scope)
            val coordinator = argument as NodeCoordinator
            val shape = scope.shape
            // Shape is compared by identity, so an equal but new shape object counts as changed;
            // clip is compared by value.
            val shapeChanged = coordinator.layerShape !== shape
            val clip = scope.clip
            val clipChanged = coordinator.layerClip != clip
            if (shapeChanged || clipChanged) {
                coordinator.layerShape = shape
                coordinator.layerClip = clip
                // Semantics are invalidated only once parameters were applied before, and only if
                // the clip changed or the shape changed while clipping is on. For example, with
                // clip true and a new shape object semantics are invalidated, but with clip false
                // and a new shape they are not.
                if (coordinator.layerParametersApplied && (clipChanged || clip && shapeChanged)) {
                    coordinator.layoutNode.invalidateSemantics()
                }
            }
            // Set after the comparison, so the first call on a coordinator never invalidates
            // semantics.
            coordinator.layerParametersApplied = true
            // The outline is rebuilt on every call, even when neither shape nor clip changed, from
            // the scope's size, layout direction and density.
            scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
            Unit
        }
        6 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as ExemptionFragment).defaultViewModelProviderFactory
        }
        7 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as LastNewsFragment).defaultViewModelProviderFactory
        }
        // Forwards the key event to the view root's handler and returns its result unchanged; case
        // 9 does the same for motion events.
        8 -> run {
            val view = receiver as ViewRoot
            val event = argument as KeyEvent
            ViewRoot.handleKeyEvent(view, event)
        }
        9 -> run {
            val view = receiver as ViewRoot
            val event = argument as MotionEvent
            ViewRoot.handleMotionEvent(view, event)
        }
        // Compares the current scroll values with those stored last time. If either axis moved, it
        // refreshes the focused nodes' accessibility bounds, stores the ranges and reports a
        // subtree change.
        10 -> run {
            val accessibilityDelegate = argument as AccessibilityDelegate
            val modifierState = receiver as ScrollObservationScope
            val alreadyConsumed2d = modifierState.horizontalScrollAxisRange
            val verticalAlreadyConsumed = modifierState.verticalScrollAxisRange
            val verticalLastConsumed = modifierState.oldXValue
            val verticalDampedDeltaDistance = modifierState.oldYValue
            // dampingFactor holds the horizontal change: a current value of 120f with oldXValue
            // 100f gives 20f, and a missing range or stored value gives 0f. deltaY is computed the
            // same way for the vertical axis.
            val dampingFactor = if (alreadyConsumed2d != null && verticalLastConsumed != null) {
                (alreadyConsumed2d.value.invoke() as Number).toFloat() - verticalLastConsumed
            } else {
                0.0f
            }
            val deltaY = if (verticalAlreadyConsumed != null && verticalDampedDeltaDistance != null) {
                (verticalAlreadyConsumed.value.invoke() as Number).toFloat() - verticalDampedDeltaDistance
            } else {
                0.0f
            }
            if (dampingFactor != 0.0f || deltaY != 0.0f) {
                // The scrolled node's id is mapped once to a virtual view id. That id keys the
                // scroll-range maps and the later node lookup.
                val dampingFactor2 = accessibilityDelegate.toVirtualViewId(modifierState.semanticsNodeId)
                // The accessibility-focused node's info gets fresh screen bounds only if that node
                // is still among the current semantics nodes and its info exists. The
                // input-focused node is handled the same way below.
                val requireLayoutCoordinates = accessibilityDelegate.currentSemanticsNodes()
                    .get(accessibilityDelegate.accessibilityFocusedViewId) as SemanticsNodeWithAdjustedBounds?
                if (requireLayoutCoordinates != null) {
                    try {
                        val semanticsNode = accessibilityDelegate.accessibilityFocusedNodeInfo
                        if (semanticsNode != null) {
                            val bounds = accessibilityDelegate.boundsInScreen(requireLayoutCoordinates)
                            semanticsNode.info.setBoundsInScreen(bounds)
                        }
                    } catch (error: IllegalStateException) {
                        // Ignored: the bounds are simply not updated.
                    }
                }
                val requireLayoutCoordinates2 = accessibilityDelegate.currentSemanticsNodes()
                    .get(accessibilityDelegate.inputFocusedViewId) as SemanticsNodeWithAdjustedBounds?
                if (requireLayoutCoordinates2 != null) {
                    try {
                        val semanticsNode2 = accessibilityDelegate.inputFocusedNodeInfo
                        if (semanticsNode2 != null) {
                            val bounds2 = accessibilityDelegate.boundsInScreen(requireLayoutCoordinates2)
                            semanticsNode2.info.setBoundsInScreen(bounds2)
                        }
                    } catch (error: IllegalStateException) {
                        // Ignored: the bounds are simply not updated.
                    }
                }
                // The host view is invalidated whenever a delta was seen, whether or not either
                // focused node was found.
                accessibilityDelegate.view.invalidate()
                // The scrolled node must still be present and have a layout node before its ranges
                // are stored and its subtree is reported.
                val requireLayoutCoordinates3 = accessibilityDelegate.currentSemanticsNodes()
                    .get(dampingFactor2) as SemanticsNodeWithAdjustedBounds?
                if (requireLayoutCoordinates3 != null) {
                    val bounds3 = requireLayoutCoordinates3.semanticsNode
                    if (bounds3 != null) {
                        val overscrollDelta2 = bounds3.layoutNode
                        if (overscrollDelta2 != null) {
                            if (alreadyConsumed2d != null) {
                                accessibilityDelegate.horizontalScrollRanges.set(dampingFactor2, alreadyConsumed2d)
                            }
                            if (verticalAlreadyConsumed != null) {
                                accessibilityDelegate.verticalScrollRanges.set(dampingFactor2, verticalAlreadyConsumed)
                            }
                            accessibilityDelegate.notifySubtreeChanged(overscrollDelta2)
                        }
                    }
                }
            }
            // Old values are stored on every call, also when nothing moved, so the next call
            // measures its delta from this one.
            if (alreadyConsumed2d != null) {
                modifierState.oldXValue = alreadyConsumed2d.value.invoke() as Float?
            }
            if (verticalAlreadyConsumed != null) {
                modifierState.oldYValue = verticalAlreadyConsumed.value.invoke() as Float?
            }
            Unit
        }
        11 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as DalleVexFragment).defaultViewModelProviderFactory
        }
        12 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as LoginModalFragment).defaultViewModelProviderFactory
        }
        // Returns the receiver provider's rectangle when it gives one, and treats a null receiver
        // like a provider that gave nothing. Otherwise it builds a rectangle at offset 0L sized to
        // the coordinator's measured size, or returns null when the coordinator's tail node is not
        // attached.
        13 -> run {
            val rectProvider = receiver as (() -> Any?)?
            rectProvider?.invoke() as Rect? ?: run {
                val coordinator = (argument as NodeCoordinator).takeIf { it.tailNode().isAttached }
                if (coordinator != null) {
                    RectFactory.fromOffsetAndSize(0L, SizeConversions.toSize(coordinator.measuredSize))
                } else {
                    null
                }
            }
        }
        14 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as LoginOnboardingFragment).defaultViewModelProviderFactory
        }
        // Returns the default type of the built-in class named by the argument's fqName, found
        // through the module's built-ins.
        15 -> run {
            val holder = receiver as ConfigHolder
            val fqName = argument as JvmTypeName
            (holder.components as JavaResolverComponents).module.builtIns
                .getBuiltInClassByFqName(fqName.fqName)
                .defaultType
        }
        // Merges the holder's default qualifiers, forcing their lazy value, with the declaration's
        // annotations. Case 17 does the same with an Annotations value passed directly.
        16 -> run {
            val holder = receiver as ConfigHolder
            val additionalAnnotations = (argument as AnnotatedDeclaration).annotations
            (holder.components as JavaResolverComponents).packagePartProviderFactory.mergeDefaultQualifiers(
                (holder.defaultQualifiersLazyValue as Lazy<*>).value as DefaultQualifiers?,
                additionalAnnotations,
            )
        }
        17 -> run {
            val holder = receiver as ConfigHolder
            val additionalAnnotations = argument as Annotations
            (holder.components as JavaResolverComponents).packagePartProviderFactory.mergeDefaultQualifiers(
                (holder.defaultQualifiersLazyValue as Lazy<*>).value as DefaultQualifiers?,
                additionalAnnotations,
            )
        }
        // Wraps the Java element in a new lazy descriptor bound to the receiver's context.
        18 -> run {
            val c = (receiver as ContextOwner).context
            val it = argument as JavaElement
            LazyJavaElementDescriptor(c, it)
        }
        19 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as NotConnectedBottomSheet).defaultViewModelProviderFactory
        }
        20 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as SplashFragment).defaultViewModelProviderFactory
        }
        // Reads the finder and the package name, but returns null whatever the argument is.
        21 -> run {
            val holder = receiver as ConfigHolder
            val finder = (holder.components as JavaResolverComponents).finder
            val packageFqName = (argument as LazyJavaPackageFragment).javaPackage.fqName
            // No class names are known in advance for the package.
            null
        }
        // Creates calendar state with the receiver as the initial displayed month, which may be
        // null, and the argument as the year range; the remaining fields start as null and 0.
        22 -> run {
            val initialDisplayedMonthInMillis = receiver as Long?
            val it = argument as IntRange
            CalendarState(CalendarStateData(null, null, initialDisplayedMonthInMillis, it, 0))
        }
        // Launches the partial-expand coroutine in the argument scope only when the sheet's
        // confirmValueChange accepts PartiallyExpanded. The case returns true either way.
        23 -> run {
            val sheetState = receiver as SheetState
            if (sheetState.anchoredState.confirmValueChange.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                CoroutineLauncher.launch(argument as LaunchScope, null, null, PartialExpandLambda(sheetState, null), 3)
            }
            true
        }
        // The click action runs only while visibleState is false; a null action is skipped.
        24 -> run {
            if (!((receiver as VisibilityHolder).visibleState.value as Boolean)) {
                val clickAction = argument as (() -> Any?)?
                clickAction?.invoke()
            }
            Unit
        }
        // When the entry differs from the state's current one, items matching SameKeyPredicate for
        // it are removed and the state's scope, if any, is invalidated. When it is the current
        // entry, nothing changes.
        25 -> run {
            val selection = receiver as SnackbarEntry
            val state = argument as FadeInFadeOutState
            if (selection != state.current) {
                state.items.removeAll(SameKeyPredicate(selection, 1))
                state.scope?.invalidate()
            }
            Unit
        }
        // Passes the argument to ValueHolder.update for the receiver and discards any result, so
        // the case always yields Unit.
        26 -> run {
            ValueHolder.update(receiver as ValueHolder, argument)
            Unit
        }
        // Starts the dismiss coroutine in the argument scope only while isVisible is true;
        // otherwise nothing is launched.
        27 -> run {
            val lock = receiver as DismissibleState
            if (lock.isVisible.value as Boolean) {
                CoroutineLauncher.launch(argument as LaunchScope, null, null, DismissLambda(lock, null), 3)
            }
            Unit
        }
        28 -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as AccountNotificationsFragment).defaultViewModelProviderFactory
        }
        else -> run {
            ((argument as Lazy<ViewModelStoreOwner>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as TvGridFragment).defaultViewModelProviderFactory
        }
    }
}
