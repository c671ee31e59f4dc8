/*
 * Opens the address passed in the intent's "url" extra in the play_video layout's WebView, with
 * JavaScript turned on.
 */
package com.draroren.fanshu;

import android.os.Bundle;
import android.webkit.WebView;

public class TestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
