package app.di;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Stands for the binding table that the code generator wrote for ServiceGraph and that this build
 * can't read: each class that the start, the splash and the screens ask for is built from its
 * constructor, once per graph, each parameter in turn from the graph. Interfaces, abstract types
 * and values that no constructor gives (the context, the dispatchers, the scope) are bound by
 * ServiceGraph. A ViewModel is built anew each time, with its own SavedStateHandle.
 */
public final class ConstructorGraph {
    private final Map<Class<?>, Provider<?>> bindings = new HashMap<>();
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    public <T> void bind(Class<T> type, Provider<? extends T> provider) {
        bindings.put(type, provider);
    }

    /** The graph's one instance of type, built on the first call. */
    public synchronized <T> T get(Class<T> type) {
        Provider<?> bound = bindings.get(type);
        if (bound != null) {
            return type.cast(bound.get());
        }
        Object instance = singletons.get(type);
        if (instance == null) {
            instance = kotlinObject(type);
        }
        if (instance == null) {
            instance = create(type, null);
            singletons.put(type, instance);
        }
        return type.cast(instance);
    }

    /** The instance of a Kotlin object, or null for other classes. */
    private static Object kotlinObject(Class<?> type) {
        try {
            java.lang.reflect.Field field = type.getField("INSTANCE");
            return Modifier.isStatic(field.getModifiers()) && field.getType() == type ? field.get(null) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * A new instance of type, from its primary constructor. A parameter of extra's class gets
     * extra; one that the graph can't give (a library type with no binding, a string, a number)
     * takes its Kotlin default value, and fails the build of type when it has none.
     */
    public synchronized <T> T create(Class<T> type, Object extra) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            throw new IllegalStateException("No binding for " + type.getName());
        }
        Constructor<?> primary = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (!constructor.isSynthetic() && (primary == null || constructor.getParameterCount() > primary.getParameterCount())) {
                primary = constructor;
            }
        }
        if (primary == null) {
            throw new IllegalStateException("No constructor for " + type.getName());
        }
        Class<?>[] types = primary.getParameterTypes();
        Constructor<?> withDefaults = defaultsConstructor(type, types);
        Object[] args = new Object[types.length + (withDefaults == null ? 0 : withDefaults.getParameterCount() - types.length)];
        int mask = 0;
        for (int i = 0; i < types.length; i++) {
            if (extra != null && types[i].isInstance(extra)) {
                args[i] = extra;
            } else if (canGive(types[i])) {
                args[i] = get(types[i]);
            } else if (withDefaults != null && i < 32) {
                mask |= 1 << i;
                args[i] = zero(types[i]);
            } else {
                throw new IllegalStateException("No binding for " + types[i].getName() + ", needed by " + type.getName());
            }
        }
        try {
            Constructor<?> chosen = primary;
            if (mask != 0) {
                chosen = withDefaults;
                args[types.length] = mask;
                for (int i = types.length + 1; i < args.length - 1; i++) {
                    args[i] = 0;
                }
            } else {
                args = java.util.Arrays.copyOf(args, types.length);
            }
            chosen.setAccessible(true);
            return type.cast(chosen.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't build " + type.getName(), e);
        }
    }

    /** Bound, built already, or a concrete class of the program itself. */
    private boolean canGive(Class<?> type) {
        if (bindings.containsKey(type) || singletons.containsKey(type)) {
            return true;
        }
        if (type.isPrimitive() || type.isArray() || type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return false;
        }
        String name = type.getName();
        for (String library : LIBRARIES) {
            if (name.startsWith(library)) {
                return false;
            }
        }
        return true;
    }

    private static final String[] LIBRARIES = {"java.", "javax.", "kotlin.", "kotlinx.", "android.", "androidx.",
            "com.google.", "com.squareup.", "okhttp3.", "okio.", "retrofit2.", "dagger."};

    /** Kotlin's constructor that fills in the default values: the parameters, masks, a marker. */
    private static Constructor<?> defaultsConstructor(Class<?> type, Class<?>[] primary) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (constructor.isSynthetic() && types.length > primary.length
                    && types[types.length - 1].getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")
                    && java.util.Arrays.equals(java.util.Arrays.copyOf(types, primary.length), primary)) {
                return constructor;
            }
        }
        return null;
    }

    private static Object zero(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
