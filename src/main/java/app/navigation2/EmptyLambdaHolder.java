/*
 * Builds once, at class load, a shared q0.c_2 wrapping SwitchLambda.emptyContent.
 */
package app.navigation2;

public abstract class EmptyLambdaHolder {
    public static final q0.c_2 lambda;

    static {
        SwitchLambda switchLambda = SwitchLambda.emptyContent;
        lambda = new q0.c_2(switchLambda, 942547737, false);
    }
}
