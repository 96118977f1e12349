package app.ui.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.session.b_2;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.binding.FragmentWebViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * kind selects the behavior. For 0 the target is a BaseWebViewFragment, for 1 a function of the URL.
 * Other kinds defer to WebViewClient.
 */
public final class SwitchingWebViewClient extends WebViewClient {
    public final int kind;
    public final Object target;

    public SwitchingWebViewClient(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                FragmentWebViewBinding fragmentWebViewBinding = (FragmentWebViewBinding) ((BaseWebViewFragment) this.target).getSafeBinding();
                // The binding may be gone once the view is destroyed. In that case nothing
                // happens. The loaded page stays; the loading animation goes.
                if (fragmentWebViewBinding != null) {
                    b_2.Z(fragmentWebViewBinding.pictureBarLogo);
                    break;
                }
                break;
            default:
                super.onPageFinished(webView, url);
                break;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (this.kind) {
            case 0:
                // Kind 0 deliberately skips the default page-start handling.
                return;
            default:
                super.onPageStarted(webView, url, favicon);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 1:
                Uri url;
                // A null request or URL falls through to the default handling.
                if (!(webResourceRequest == null || (url = webResourceRequest.getUrl()) == null)) {
                    // The target's result is returned to the WebView. True means the URL is
                    // handled here and not loaded.
                    return (Boolean) ((Function1<Uri, Boolean>) this.target).invoke(url);
                }
                break;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
