package app.runnable;

import app.di.GraphBindingProvider;
import app.di.ServiceGraph;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Creates the provider of each ServiceGraph binding: its object is built on the first get and
 * kept for the graph's lifetime.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static Provider providerFor(ServiceGraph graph, int id) {
        return DoubleCheck.provider(new GraphBindingProvider(graph, id));
    }

    /** The value's text between the prefix and the suffix (a value holder's toString). */
    public static String surround(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the last value and the closing text, and gives the whole text. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Throws NullPointerException, naming the parameter, when a non-null parameter is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
