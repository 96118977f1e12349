/*
 * Holds shared composable wrappers around the page and header content lambdas, each with its own
 * fixed key.
 */
package app.banner;

import composable.ComposableLambda;

public abstract class PrivacyWatcher {
    public static final ComposableLambda pageContentLambda = new ComposableLambda(ComposeLambda.pageContent, 1053833700, false);
    public static final ComposableLambda headerContentLambda = new ComposableLambda(ComposeLambda.headerContent, -1465443399, false);
}
