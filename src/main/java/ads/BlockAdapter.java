package ads;

import com.outbrain.OBSDK.SFWebView.SFWebViewWidget;

/** The feed widget's page bridge: the widget whose height the page reports. */
public final class BlockAdapter {
    public final SFWebViewWidget widget;

    public BlockAdapter(SFWebViewWidget widget) {
        this.widget = widget;
    }
}
