/*
 * Hosts the coupon site in a WebView and lets its page ask for a camera photo, which goes back to
 * the page as Base64 JPEG text. onCreateView configures JavaScript, storage and link routing, and
 * onResume loads the site's webview page. The page's call to getPicture starts the camera on a
 * timestamped file whose URI is kept in imageUri. onActivityResult decodes that image, compresses
 * it to JPEG at quality 70, and passes it to the page's handlePicture function. The page receives
 * an empty string when the photo is cancelled or cannot be decoded.
 */
package com.ldf.tele7.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.MasterFragApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CouponFragment extends Fragment {

	WebView				webview;
	ProgressBar			progress;
	private Uri			imageUri;

	/**
	 * The request code tells the camera result apart in onActivityResult.
	 */
	final static int	FILECHOOSER_RESULTCODE	= 62523;
	/**
	 * The Base64 is URL-safe and unwrapped, so it holds no quotes or line breaks that would end
	 * this single-quoted JavaScript string.
	 */
	final static String	HANDLE_PHOTO			= "javascript:handlePicture('%s')";
	final static String	INTERFACE				= "AndroidDistribeoCoupon";
	final static String	SITE					= "https://coupon.distribeo.com/";

	/**
	 * Ignored until the view exists, since webview is set only in onCreateView.
	 */
	public void loadUrl(String url) {
		if (getView() == null)
			return;
		webview.loadUrl(url);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == FILECHOOSER_RESULTCODE) {
			String base64Picture = "";
			if (resultCode == Activity.RESULT_OK) {

				// When the result carries no URI, as with a camera that wrote to EXTRA_OUTPUT, the
				// file URI saved in getPicture is used.
				Uri result = data == null || data.getData() == null ? imageUri : data.getData();
				if (result != null) {
					Bitmap bmp = BitmapFactory.decodeFile(result.getPath());
					if (bmp != null) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
						base64Picture = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP | Base64.URL_SAFE);
						bmp.recycle();
					}
				}
			}

			// The page is always answered, with an empty string after a cancel or a failed decode.
			if (webview != null)
				webview.loadUrl(String.format(HANDLE_PHOTO, base64Picture));

		}
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.coupon, container, false);
		webview = (WebView) v.findViewById(R.id.webview);
		progress = (ProgressBar) v.findViewById(R.id.progress);

		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (progress != null)
					progress.setVisibility(View.GONE);
				webview.requestFocus(View.FOCUS_DOWN);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (progress != null)
					progress.setVisibility(View.VISIBLE);
				webview.requestFocus(View.FOCUS_DOWN);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only the coupon site reaches the photo interface; other links open in the browser.
				if (!url.startsWith(SITE)) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						DataManager.showLogException(e);
					}
				} else if (webview != null)
					webview.loadUrl(url);
				// Returning true in every case stops the WebView from loading on its own;
				// coupon-site links are reloaded explicitly above.
				return true;
			}

		});

		webview.addJavascriptInterface(new DistribeoCouponInterface(), INTERFACE);
		return v;
	}

	@Override
	public void onResume() {
		// Each resume reloads the coupon start page.
		loadUrl(SITE + "webview/" + 1);
		super.onResume();
	}

	private class DistribeoCouponInterface {

		@JavascriptInterface
		public void getPicture() {
			File photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					getString(R.string.app_name).replace(" ", ""));

			if (!photoDir.exists())
				photoDir.mkdirs();

			// The millisecond timestamp gives each capture a new file name.
			File photo = new File(photoDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
			imageUri = Uri.fromFile(photo);
			MasterFragApplication.setHasToskipNextAd();
			Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
			// The camera writes the file through the app's FileProvider (a file:// URI may not leave the app).
			i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", photo));
			// Lets the camera app write to the content URI it was given.
			i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(i, FILECHOOSER_RESULTCODE);
		}
	}
}
