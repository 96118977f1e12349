package q0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Builds the composable lambdas of the compiled screens, tracked under their keys. */
public final class d_2 {
    private d_2() {
    }

    /** A lambda held in the composition at the current position. */
    public static ComposableLambda b(Composer composer, int key, Object block) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    /** A lambda outside any composition. */
    public static ComposableLambda c(int key, Object block) {
        return ComposableLambdaKt.composableLambdaInstance(key, true, block);
    }

    /** A lambda remembered at the current position. */
    public static ComposableLambda d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
