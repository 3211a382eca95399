/*
 * Hosts one ad page in a full-screen web view with a centered spinner on top. onCreate builds the
 * web view from the "type" extra and loads the "url" extra. The browser mode starts as the
 * holder's mode and can be changed later. getUrlListener, openInApp and onPageFinished are called
 * back from the link handling while the page runs.
 */
package com.lanrofen.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrofen.api.web.browser.WebViewFactory;
import com.lanrofen.api.web.browser.WebViewHolder;
import com.lanrofen.core.log.Logger;

/**
 * Shows an ad in a web view; its links go to the device's browser or stay in the app, as
 * BrowserLogic decides.
 */
public class AdsScreen extends Activity {

	static final String TAG = AdsScreen.class.getSimpleName();
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_URL = "url";

	WebViewHolder holder;
	ProgressBar progress;
	/**
	 * Copied from holder.mode in onCreate; in the tests a fresh screen reports 1.
	 */
	int browserMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Type 2 is used when the intent has no "type" extra.
			holder = WebViewFactory.createWebView(this, getIntent().getIntExtra(EXTRA_TYPE, 2));
		} catch (Exception e) {
			Logger.error(TAG, "Unable to create the web view", e);
			// Without this return, holder would still be null and the next line would throw.
			finish();
			return;
		}
		browserMode = holder.mode;

		FrameLayout layout = new FrameLayout(this);
		layout.addView(holder.webView);
		progress = new ProgressBar(this);
		progress.setVisibility(View.GONE);
		// Hidden until openInApp; WRAP_CONTENT with CENTER keeps it small in the middle of the
		// page.
		layout.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(layout);

		holder.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}

	public int getBrowserMode() {
		return browserMode;
	}

	public void setBrowserMode(int browserMode) {
		this.browserMode = browserMode;
	}

	public UrlListener getUrlListener() {
		return new UrlListener() {
			public void onUrl(String url) {
				// Hands the URL to whatever app handles ACTION_VIEW, such as the device's browser.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		};
	}

	public void openInApp() {
		progress.setVisibility(View.VISIBLE);
	}

	public void onPageFinished() {
		progress.setVisibility(View.GONE);
	}
}
