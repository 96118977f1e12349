package ads;

import com.outbrain.OBSDK.SFWebView.SFWebViewWidget;

/** The feed widget's page bridge: the widget whose height the page reports. */
public final class WidgetPageBridge {
    public final SFWebViewWidget widget;

    public WidgetPageBridge(SFWebViewWidget widget) {
        this.widget = widget;
    }
}
