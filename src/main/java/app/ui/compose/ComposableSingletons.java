/*
 * Holds one shared ComposableLambdaHolder that wraps ComposableContentLambda.INSTANCE with the key
 * 2051494281 and the flag false; it is created when the class loads.
 */
package app.ui.compose;

import composables.ComposableLambdaHolder;

public abstract class ComposableSingletons {
    public static final ComposableLambdaHolder COMPOSABLE_LAMBDA = new ComposableLambdaHolder(ComposableContentLambda.INSTANCE, 2051494281, false);
}
