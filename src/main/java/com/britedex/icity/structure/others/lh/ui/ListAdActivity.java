/*
 * Looks up places that match a brand and a city passed in the launching intent, together with the
 * application's stored longitude and latitude, and lists them. onCreate registers the activity
 * with the application as an observer, reads the two extras, trims the city and starts a worker
 * thread that calls getAd and then sets the adapter on the UI thread. MyAdapter reads the shared
 * jsonFood field for every row, so it is only attached once the fetch has finished or failed.
 * Tapping a row opens a dialog whose map, call and share buttons all act on that row's position.
 * onDestroy removes the observer that onCreate added.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.britedex.icity.structure.others.lh.entity.Food;
import com.britedex.icity.structure.others.lh.http.DefaultHttpRequest;
import com.britedex.icity.structure.others.lh.myinterface.Observable.ObServer;
import com.britedex.icity.structure.others.lh.myinterface.Observable.Observable;
import com.britedex.icity.structure.others.lh.onekeyshare.OnekeyShare;
import com.britedex.icity.structure.others.lh.po.JsonFood;
import com.britedex.icity.structure.others.lh.utils.Constant;
import com.lh.cmbw.R;

/**
 * 这个是根据品牌搜索到的list页显示界面
 *
 */
public class ListAdActivity extends Activity implements ObServer {
    private ListView lv_listad;
    private Intent intent;
    private JsonFood jsonFood;
    private LifeHelperApplication mApplication;
    private ImageButton imageButton;
    /**
     * Rebuilt on every row tap, so it only ever holds the builder of the most recent dialog.
     */
    private String name, caty;
    private AlertDialog.Builder alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ictity_114_activity_list);
        mApplication = (LifeHelperApplication) this.getApplication();
        //注册观察者
        mApplication.addObserver(this);
        intent = getIntent();
        name = intent.getStringExtra("name");
        caty = intent.getStringExtra("caty");

        // 获取主页按钮
        imageButton = (ImageButton) findViewById(R.id.titlehomeBtn);
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListAdActivity.this.finish();

            }
        });


        // Drops the last character of the city extra before it is sent, so a three-character value
        // keeps its first two characters.
        caty = caty.substring(0, caty.length() - 1);
        // 取数据 on a worker thread, as the UI thread may not use the network
        new Thread() {
            public void run() {
                getAd();
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A failed fetch still reaches the adapter below. getCount then returns 0,
                        // so the toast comes up over an empty list.
                        if (jsonFood == null) {
                            Toast.makeText(ListAdActivity.this, "网络超时，请重试", Toast.LENGTH_LONG).show();
                        }
                        // The list view is first looked up here, after the fetch, so lv_listad
                        // stays null until the worker thread has finished.
                        lv_listad = (ListView) findViewById(R.id.lv_list);
                        lv_listad.setCacheColorHint(Color.WHITE);
                        lv_listad.setAdapter(new MyAdapter());
                    }
                });
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in onCreate, so each instance is added and removed once.
        mApplication.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * 根据品牌，城市 还有经纬度获得所需要查询的广告
     */
    private void getAd() {
        try {
            // Brand and city are URI-encoded, while longitude and latitude are
            // appended exactly as the application object holds them.
            String ret = DefaultHttpRequest.getHttpResponse(Constant.SERVER_URL + "dp_databrandApi.jsp?brand=" + Uri.encode(name) + "&city=" + Uri.encode(caty) + "&lng=" + mApplication.longitude + "&lat=" + mApplication.latitude, "GET", 5000);

            // If the request or the parsing throws, jsonFood stays null and the list shows zero
            // rows after a toast.
            jsonFood = new JsonFood(ret);
            // The log runs only if both the request and the JsonFood parse succeeded.
            Log.i("品牌", ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The body is empty, so any notification from the application has no effect on this screen.
     */
    @Override
    public void update(Observable o, Object arg) {

    }


    /**
     * Every method reads the outer jsonFood field directly, and a row's position indexes that
     * object's data list.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 请求失败时没有数据
            return jsonFood == null ? 0 : jsonFood.getJsonFood().getData().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns nothing useful. The click listeners capture the position instead of asking
            // the adapter for an item or id.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when there is no view to recycle. A reused row keeps
                // its old visibility settings, which is why each field below sets visibility on
                // both branches.
                convertView = View.inflate(ListAdActivity.this, R.layout.ictity_114_listad_item, null);
            }
            // The child views are looked up again on every call, because no holder object is kept
            // on the row.
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_listad);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_list_item_name);
            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_list_item_number);
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_list_item_price);
            TextView tv_address = (TextView) convertView.findViewById(R.id.tv_list_item_address);
            TextView tv_juji = (TextView) convertView.findViewById(R.id.tv_list_item_juji);

            // The name is set without a null check. Every other field is hidden when its value is
            // missing.
            tv_name.setText(jsonFood.getJsonFood().getData().get(position).getName());

            // Only the first entry of the phone list is shown. The same entry is dialled and
            // shared from the dialog. A recycled row shows each field again that it had hidden.
            if (jsonFood.getJsonFood().getData().get(position).getPhones().isEmpty() || jsonFood.getJsonFood().getData().get(position).getPhones().get(0) == null) {
                tv_number.setVisibility(View.GONE);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                tv_number.setText("电话：" + jsonFood.getJsonFood().getData().get(position).getPhones().get(0));
            }
            if (jsonFood.getJsonFood().getData().get(position).getPrice() == null) {
                tv_price.setVisibility(View.GONE);
            } else {
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText("人均消费：" + jsonFood.getJsonFood().getData().get(position).getPrice());
            }
            if (jsonFood.getJsonFood().getData().get(position).getAddress() == null) {
                tv_address.setVisibility(View.GONE);
            } else {
                tv_address.setVisibility(View.VISIBLE);
                tv_address.setText("地址：" + jsonFood.getJsonFood().getData().get(position).getAddress());
            }
            if (jsonFood.getJsonFood().getData().get(position).getDistance() == null) {
                tv_juji.setVisibility(View.GONE);
            } else {
                tv_juji.setVisibility(View.VISIBLE);
                // The distance is shown with a km suffix, so a value of 1.2 shows as 距离：1.2km.
                tv_juji.setText("距离：" + jsonFood.getJsonFood().getData().get(position).getDistance() + "km");
            }

            // A fresh listener is attached on every bind, so a recycled row always acts on its
            // current position rather than the one it first showed.
            layout.setOnClickListener(new View.OnClickListener() {

                // Holds the dialog opened by this listener's latest tap, so each button below can
                // dismiss it after acting.
                private AlertDialog dialog;

                @Override
                public void onClick(View v) {
                    View foodview = View.inflate(ListAdActivity.this, R.layout.ictity_114_foodview, null);
                    alertDialog = new AlertDialog.Builder(ListAdActivity.this);//创建对话框
                    alertDialog.setView(foodview);
                    // show() both builds and displays the dialog. Its buttons are wired only after
                    // it is already on screen.
                    dialog = alertDialog.show();

                    //显示地图
                    final ImageButton iv_map = (ImageButton) foodview.findViewById(R.id.iv_fooviewmap);
                    iv_map.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Without an address nothing happens, and the dialog stays open.
                            if (jsonFood.getJsonFood().getData().get(position).getAddress() != null) {
                                // The address travels to BaiActivity as the "address" extra.
                                Intent intent = new Intent(ListAdActivity.this, BaiActivity.class);
                                intent.putExtra("address", jsonFood.getJsonFood().getData().get(position).getAddress());
                                startActivity(intent);
                                dialog.dismiss();
                            }

                        }
                    });
                    //给餐厅电话
                    ImageButton iv_call = (ImageButton) foodview.findViewById(R.id.iv_fooviewcall);
                    iv_call.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // ACTION_CALL starts the call directly rather than opening the dialer.
                            // It needs the CALL_PHONE permission, and it runs only when the first
                            // phone entry exists and is non-null.
                            if (!jsonFood.getJsonFood().getData().get(position).getPhones().isEmpty() && jsonFood.getJsonFood().getData().get(position).getPhones().get(0) != null) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + jsonFood.getJsonFood().getData().get(position).getPhones().get(0)));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    });
                    //餐厅分享按钮
                    ImageButton iv_share = (ImageButton) foodview.findViewById(R.id.iv_fooviewshare);
                    iv_share.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The SDK is initialised again on every share tap, before the share
                            // panel is built.
                            ShareSDK.initSDK(ListAdActivity.this);
                            OnekeyShare oks = new OnekeyShare();
//    关闭sso授权
                            oks.disableSSOWhenAuthorize();

// 分享文本：名称、地址、电话
                            oks.setText(jsonFood.getJsonFood().getData().get(position).getName() + "\n" +
                                    "地址：" + jsonFood.getJsonFood().getData().get(position).getAddress() + "\n" +
                                    "电话：" + (jsonFood.getJsonFood().getData().get(position).getPhones().isEmpty() ? null : jsonFood.getJsonFood().getData().get(position).getPhones().get(0)));

// 启动分享GUI
                            oks.show(ListAdActivity.this);
                            // The dialog is dismissed right after the share panel is opened.
                            dialog.dismiss();

                        }

                        private void startActivityForResult(Intent shareInt) {
                            startActivity(shareInt);
                        }
                    });
                }
            });
            return convertView;
        }

    }
}
