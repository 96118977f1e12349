/*
 * Keeps one static q0.c_2 wrapping ContentLambda.primary, created at class load.
 */
package app.navigation2;

public abstract class FirstLambdaHolder {
    public static final q0.c_2 lambda = new q0.c_2(ContentLambda.primary, 1879214015, false);
}
