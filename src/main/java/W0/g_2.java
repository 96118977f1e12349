package W0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The shrunk name of the layout node's companion: its constructor and property setters, from the
 * real one. Written in Java because the node type is internal to Compose UI.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class g_2 {
    public static final Function0<Object> b = (Function0) ComposeUiNode.Companion.getConstructor();
    /** The constructor of a virtual node (one that lays out nothing itself, such as a subcomposition's). */
    public static final Function0<Object> c = (Function0) ComposeUiNode.Companion.getVirtualConstructor();
    public static final Function2<Object, Object, Unit> d = (Function2) ComposeUiNode.Companion.getSetModifier();
    public static final Function2<Object, Object, Unit> f = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<Object, Object, Unit> g = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<Object, Integer, Unit> j = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    /** The check that a newer runtime runs on a reused node; this one has none. */
    public static final Function1<Object, Unit> k = node -> Unit.INSTANCE;

    private g_2() {
    }
}
