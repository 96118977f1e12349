/*
 * Inflates the web widget block and binds its LinearLayout root with the embedded web view widget
 * found under the webView id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;
import com.ldf.tele7.R;
import com.outbrain.OBSDK.SFWebView.SFWebViewWidget;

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

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens before bind, so parent already holds the root while bind casts it and
        // looks up the web view.
        View root = inflater.inflate(R.layout.item_block_web_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException; the child is
        // fetched through ViewFinder.requireView.
        return new WebViewBinding((LinearLayout) root, ViewFinder.<SFWebViewWidget>requireView(root, R.id.webView));
    }
}
