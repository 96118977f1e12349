/*
 * Holds one shared composable wrapper around the footer content lambda.
 */
package app.banner;

import composable.ComposableLambda;

public abstract class AccountOwnerSuspendable {
    public static final ComposableLambda footerContentLambda = new ComposableLambda(ComposeLambda.footerContent, 422248896, false);
}
