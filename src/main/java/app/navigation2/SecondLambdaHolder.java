/*
 * Creates, once at class load, a shared q0.c_2 wrapping SwitchLambda.errorContent.
 */
package app.navigation2;

public abstract class SecondLambdaHolder {
    public static final q0.c_2 lambda;

    static {
        SwitchLambda switchLambda = SwitchLambda.errorContent;
        lambda = new q0.c_2(switchLambda, -1348612870, false);
    }
}
