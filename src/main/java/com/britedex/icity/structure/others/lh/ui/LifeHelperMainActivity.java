/*
 * Acts as a simple in-app browser. A WebView with JavaScript, file access and zoom controls opens
 * a fixed start page, keeps followed links inside itself, shows load progress in the title and
 * steps back through its history on the back key.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lh.cmbw.R;

public class LifeHelperMainActivity extends Activity {

	WebView wv;//声明一个类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ictity_114_activity_life_helper_main); // 设置视图
		wv = (WebView)findViewById(R.id.webView1); // 通过Id获取找到 wv
		wv.getSettings().setJavaScriptEnabled(true); // 使能 javascript
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // 设置滚动条覆盖在内容内部
		WebSettings webSettings = wv.getSettings(); // 获取wv上的设置
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setBuiltInZoomControls(true); // 设置支持缩放
		wv.loadUrl("http://www.baidu.com"); // 访问一个网站
		
		wv.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The title reads as finished only at 100 percent; every earlier progress report
				// shows the loading text.
				if (newProgress == 100){
					setTitle("加载完成");
				}else{
					setTitle("加载中.......");
				}
			}
		});
		
		wv.setWebViewClient(new WebViewClient(){ //重写网络工具上的点击事件
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				wv.loadUrl(url);
				return true;
			}
			
		});
	}
	
	public boolean onKeyDown(int keyCoder,KeyEvent event){ // 重写 onKeyDown()
		// Back goes to the previous page while there is one. Any other key, or back with no
		// history, returns false without calling super.
		if (wv.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK){ //判断是否可以返回 
			wv.goBack();
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ictity_114_life_helper_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
}
