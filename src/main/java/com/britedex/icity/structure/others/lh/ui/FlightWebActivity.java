/*
 * Opens the address given in the launching intent's "url" extra in a WebView with JavaScript on,
 * keeps followed links inside that WebView, and returns to HomeActivity from the back button.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.lh.cmbw.R;

public class FlightWebActivity extends Activity{

	private WebView view; //声明webView
	private ImageButton ib_back; //声明返回按钮
	private Intent intent; //声明一个 意图
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ictity_114_flightweb); 
		view = (WebView) findViewById(R.id.wv_flightweb); //找到webView
		view.getSettings().setJavaScriptEnabled(true); //设置可以js
		view.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
		view.setWebViewClient(new WebViewClient() { //一系列动作,重写 shouldOverrideUrlLoading 
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation in this WebView
				// instead of handing it to another app.
				FlightWebActivity.this.view.loadUrl(url);
				return true;
			}
		});
		intent = getIntent(); //获取 这个 intent
		Log.i("传旨", intent.getStringExtra("url"));
		view.loadUrl(intent.getStringExtra("url")); //加载 网络 地址
		ib_back = (ImageButton) findViewById(R.id.ib_fightweb_back); //找到一个返回按钮
		ib_back.setOnClickListener(new View.OnClickListener() { //返回按钮添加监听
			@Override
			public void onClick(View arg0) {
				// A new HomeActivity is started and this screen finished, so the page is not kept
				// in the back stack.
				intent = new Intent(FlightWebActivity.this, HomeActivity.class);
				startActivity(intent);
				finish(); //关闭当前界面
			}
		});
	}
}
