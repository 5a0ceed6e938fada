/*
 * Sends feedback typed by the user to the server and reports whether it was saved. The send button
 * reads and clears the text box, shows a spinner and runs getHelpMessage on a worker thread. That
 * method stores the reply status in success, which the UI thread then turns into a toast. Network
 * state is read once in onCreate, so a connection lost or gained later is not seen. Both the title
 * button and the back key start HomeActivity and finish this screen.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.britedex.icity.structure.others.lh.http.DefaultHttpRequest;
import com.britedex.icity.structure.others.lh.tools.Network;
import com.britedex.icity.structure.others.lh.utils.Constant;
import com.lh.cmbw.R;

import java.net.URLEncoder;

import org.json.JSONObject;

public class IdeaActivity extends Activity implements View.OnClickListener {
	private Button btn_ok;//提交按钮
	private ImageButton ib_back; //返回按钮
	private ProgressDialog dialog;
	private String question = "";//用户写的内容
	/**
	 * Holds the reply's status text, or "error" when the request or parsing failed. It is matched
	 * by substring, so "success" anywhere in it counts as saved.
	 */
	private String success; // 成功接口返回值
	private EditText et_count;  //用户 输入的内容
	private Button btn_poi;
	private boolean detect; //判断 网络
	
	@Override 	//Create
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ictity_114_activity_idea); 
		
		ib_back = (ImageButton) findViewById(R.id.titlehomeBtn); //返回
		btn_ok = (Button) findViewById(R.id.btn_idea);
		btn_poi = (Button) findViewById(R.id.btn_poi);
		btn_poi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(IdeaActivity.this,PoiSearchDemo.class);
				startActivity(intent);
				
				
			}
		});
		et_count = (EditText) findViewById(R.id.et_count); 
		btn_ok.setOnClickListener(this);
		ib_back.setOnClickListener(this);
		detect = Network.detect(this);  
	}

	/**
	 * 获取反馈信息
	 */
	private void getHelpMessage() {
		try {
			// The text is URL-encoded as UTF-8 so spaces, non-ASCII text and reserved characters
			// survive the query string; for example "a b" becomes "a+b".
			String address = Constant.SERVER_URL + "dp_savefeedApi.jsp?question="
					+ URLEncoder.encode(question, "UTF-8");
			String doc = DefaultHttpRequest.getHttpResponse(
					address, "GET", 5000); //返回得到文档
			JSONObject jsonObject;
			jsonObject = new JSONObject(doc);
			// A reply without a status key throws here and ends in the error case below.
			success = jsonObject.getString("status");
			Log.i("反馈", doc);
		} catch (Exception e) {
			// A failed request or reply counts as an error, not as an earlier result.
			success = "error";
			e.printStackTrace();
		}
	}
	
	@Override 	//OnClick
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlehomeBtn:
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_idea:
			if(detect==true) //网络好
			{
				question = et_count.getText().toString(); //取出值
				// The box is cleared before the empty check, so the typed text is gone whether or
				// not it is sent.
				et_count.setText("");
				if (question != null && question.equals("")) //如果为空
				{
					Toast.makeText(this, "您还没有输入内容呢！", Toast.LENGTH_LONG)
							.show();
					return;
				}
				dialog = new ProgressDialog(this);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
				dialog.setCancelable(true);// 设置是否可以通过点击Back键取消
				dialog.setMessage("数据提交中...");
				dialog.show();
				// The request runs on a worker thread for up to 5000 ms, as the UI thread may not
				// use the network; the result is shown back on the UI thread.
				new Thread() {
					public void run() {
						getHelpMessage();
						runOnUiThread(new Runnable() {
							public void run() {
								// A status containing neither word leaves the dialog open until
								// the user cancels it.
								if (success != null && success.contains("success")) {
									Toast.makeText(IdeaActivity.this, "提交成功", Toast.LENGTH_LONG).show();
									dialog.cancel();		
								}else if(success != null && success.contains("error")){
									Toast.makeText(IdeaActivity.this, "提交失败，请重试", Toast.LENGTH_LONG).show();
									dialog.cancel();
								}
							}
						});
					}
				}.start();
			}else{
				Toast.makeText(this, "您的网络出错啦！！！", Toast.LENGTH_LONG).show();}
				break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 重写 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, HomeActivity.class );
			startActivity(intent);
			finish(); // 结束
		}
		// The key is still passed on to the superclass after finish.
		return super.onKeyDown(keyCode, event);
	}




}
