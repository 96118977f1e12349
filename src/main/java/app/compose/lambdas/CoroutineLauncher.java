/*
 * Starts a coroutine in the stored scope each time invoke runs, and value chooses the job. Value 0
 * wraps an ActionRunner over the TooltipState; any other value builds a SuspendingSourceCoroutine
 * over it. Each call makes a fresh job, launches it through Zd.C_2.v and returns B_2.a.
 */
package app.compose.lambdas;

import com.ldf.tele7.ui.SuspendingSourceCoroutine;

import androidx.compose.material3.TooltipState;

import oc.B_2;

public final class CoroutineLauncher implements Cc.a_2 {
    public final kotlinx.coroutines.CoroutineScope content;
    public final TooltipState source;
    public final int value;

    public CoroutineLauncher(kotlinx.coroutines.CoroutineScope coroutineScope, TooltipState navController, int i) {
        this.value = i;
        this.content = coroutineScope;
        this.source = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                ActionRunner actionRunner = new ActionRunner(this.source);
                // A new ActionRunner is built on every invoke, and its invoke method reference is
                // what gets launched.
                Zd.C_2.v(this.content, null, null, actionRunner::invoke, 3);
                return B_2.a;
            default:
                SuspendingSourceCoroutine suspendingSourceCoroutine = new SuspendingSourceCoroutine(this.source, null);
                Zd.C_2.v(this.content, null, null, suspendingSourceCoroutine, 3);
                return B_2.a;
        }
    }
}
