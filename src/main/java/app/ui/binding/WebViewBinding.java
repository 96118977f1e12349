package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.outbrain.OBSDK.SFWebView.SFWebViewWidget;

/**
 * The root here is a LinearLayout rather than a ConstraintLayout. The web widget is stored as its
 * own child reference.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SFWebViewWidget webView;

    public WebViewBinding(@NonNull LinearLayout rootView, @NonNull SFWebViewWidget webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
