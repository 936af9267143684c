package com.jalsatix.uptrafficpoliceapp.citizen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

/**
 * Shows the page of the website or social page tapped before, which the list screens put in
 * DataHolder as a District (its name and page URL).
 */
public class WebsitesLink extends BaseActivity {

	TextView actionbar_title;
	ImageButton backButton;
	WebView webView;
	ProgressBar progress;

	/**
	 * The lint warning for setJavaScriptEnabled is suppressed; pages loaded here run their
	 * scripts.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.websites_link);
		// DataHolder must hold the District before this opens; its name becomes the title and
		// getPageURL the first page.
		District district = DataHolder.getInstance().getDistrict();

		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		actionbar_title.setTypeface(new FontFamily(this).getRegular());
		actionbar_title.setText(district.getName());
		backButton = (ImageButton) findViewById(R.id.backButton);
		// The back button is hidden by default in the action bar layout, so it is shown here.
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		progress = (ProgressBar) findViewById(R.id.progress);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this screen; the progress bar goes once the page has loaded.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Called for every page, but the bar is never shown again, so later links load
				// without it.
				progress.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(district.getPageURL());
	}

	@Override
	public void onBackPressed() {
		// Back steps through the pages visited here before leaving the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
