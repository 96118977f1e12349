package com.ldf.tele7.master;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * The web-app page of the side menu: a web view that the home screens point at a URL (the
 * "tele7://webapp/..." links) and that goes back through its own history before the screen does.
 */
public class LandingPageFragment extends Fragment {

	private WebView webView;
	private String pendingUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(inflater.getContext());
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		if (pendingUrl != null) webView.loadUrl(pendingUrl);
		return webView;
	}

	@Override
	public void onDestroyView() {
		if (webView != null) webView.destroy();
		webView = null;
		super.onDestroyView();
	}

	/** Loads the URL now, or as soon as the page has its view. */
	public void loadUrl(String url) {
		pendingUrl = url;
		if (webView != null) webView.loadUrl(url);
	}

	/** Back goes through the page's history; true when the page took the key. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	/** Goes back in the page's history, or closes the screen when there is none. */
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
