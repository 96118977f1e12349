/*
 * When run, this task sets the height of the widget's view a to the given dp height plus 50 dp,
 * converted to pixels, and then requests a new layout.
 */
package ads;

import android.content.Context;

import com.outbrain.OBSDK.SFWebView.SFWebViewWidget;

public final class HeightUpdateTask implements Runnable {
    public final WidgetPageBridge bridge;
    public final Context context;
    public final float heightDp;

    public HeightUpdateTask(WidgetPageBridge bridge, Context context, float heightDp) {
        this.bridge = bridge;
        this.context = context;
        this.heightDp = heightDp;
    }

    @Override
    public final void run() {
        SFWebViewWidget widget = this.bridge.widget;
        if (SFWebViewWidget.getHeightDelegateWeakReference().get() != null) {
            SFWebViewWidget.getHeightDelegateWeakReference().get().getClass();
            throw new ClassCastException();
        }
        // Pixels are (heightDp + 50) times density, truncated; for example 300 dp at density 2
        // gives 700 px.
        widget.a.getLayoutParams().height = (int) ((this.heightDp + 50) * this.context.getResources().getDisplayMetrics().density);
        // Without requestLayout, the changed layout height would not be applied.
        widget.a.requestLayout();
    }
}
