/*
 * Shows one category of public phone numbers, chosen by the "type" extra, and calls a number when
 * its row is tapped. inint sets the title from the type, and for the administrative type also
 * trims the city name. When a network is detected, it fetches the list on a worker thread and then
 * sets the adapter on the UI thread. The phones field is written by getPhoneNumber on that worker
 * thread and read by MyAdapter and onItemClick. Both the back button and the back key start
 * HomeActivity and finish this screen.
 */
package com.britedex.icity.structure.others.lh.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.britedex.icity.structure.others.lh.entity.PhoneMessage;
import com.britedex.icity.structure.others.lh.http.DefaultHttpRequest;
import com.britedex.icity.structure.others.lh.tools.JsonDecoder;
import com.britedex.icity.structure.others.lh.tools.Network;
import com.britedex.icity.structure.others.lh.tools.RetBase;
import com.britedex.icity.structure.others.lh.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.lh.cmbw.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 这个界面显示快递电话，银行电话，行政电话，品牌售后电话还有火车站，汽车站，机场的电话
 *
 */
public class MoreActivity extends Activity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

    private RelativeLayout relayout;
    private Context mcontext;
    private LinearLayout layout;
    private ImageButton ib_back, ib_list, ib_more_back;
    private Intent mIntent;
    private int type;
    private TextView tv_type;
    private ListView mListView;
    /**
     * Starts empty, so the list shows zero rows when the fetch fails or returns no data. A
     * successful parse replaces the whole list.
     */
    private ArrayList<PhoneMessage> phones = new ArrayList<PhoneMessage>();
    private FinalBitmap finalBitmap;
    /**
     * Sent as the city parameter. It stays empty for every type except 3.
     */
    private String city = "";
    private ImageView iv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ictity_114_activity_more);

        inint();
    }

    public boolean OnKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        return false;
    }

    private void inint() {
        mcontext = this;
        mIntent = getIntent();
        finalBitmap = FinalBitmap.create(mcontext);
        // With no extra, type 1 is used. Values outside 1 to 5 set no title but are still sent to
        // the server.
        type = mIntent.getIntExtra("type", 1);
        relayout = (RelativeLayout) findViewById(R.id.rl_more);

        ib_back = (ImageButton) findViewById(R.id.ib_more_back);
        tv_type = (TextView) findViewById(R.id.tv_type);
        ib_more_back = (ImageButton) findViewById(R.id.ib_more_back);
        ib_more_back.setOnClickListener(this);
        if (type == 1) {
            tv_type.setText("快递电话");
        } else if (type == 2) {
            tv_type.setText("银行电话");
        } else if (type == 3) {
            tv_type.setText("行政电话");
            // The city is read only for type 3. It is cut before the first "市", or else before a
            // trailing "州". Every other type sends an empty city.
            city = mIntent.getStringExtra("city");
            if (city != null) {
                if (city.contains("市")) {
                    int id = city.indexOf("市");
                    // A value such as XY市Z keeps only XY.
                    city = city.substring(0, id);
                } else if (city.endsWith("州")) {
                    int id = city.lastIndexOf("州");
                    city = city.substring(0, id);
                }
            }
        } else if (type == 4) {
            tv_type.setText("品牌售后电话");
        } else if (type == 5) {
            tv_type.setText("车站机场");
        }
        mListView = (ListView) findViewById(R.id.lv_moreactivity);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setOnItemClickListener(this);
        // With no network detected, no request is made and no adapter is set, so the list stays
        // blank.
        boolean is_netWrok = Network.detect(this);//检测网络的状况
        if (is_netWrok) {
            // on a worker thread, as the UI thread may not use the network
            new Thread() {
                public void run() {
                    getPhoneNumber();//根据类型 获取电话号码
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The adapter is attached even after a failed fetch. It then shows
                            // whatever phones currently holds.
                            mListView.setAdapter(new MyAdapter());//根据电话号码 生成一个页面
                        }
                    });
                }
            }.start();
        } else {
            Toast.makeText(this, "您的网络出错啦！！！", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_more_back:
                // Opens the home screen and finishes this one. The mIntent field is overwritten
                // with this new intent.
                mIntent = new Intent(this, HomeActivity.class);
                startActivity(mIntent);
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No branch does anything, and false is returned, so the touch event is never consumed.
        switch (v.getId()) {


            case R.id.rl_more:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下


                        break;
                    case MotionEvent.ACTION_UP://抬起

                        break;
                }
                break;

            default:
                break;
        }
        return false;
    }

    /*根据类型 链接网络去获取电话号码*/
    private void getPhoneNumber() {

        try {
            // type is sent as its number, and the city is URI-encoded. For types other than 3 the
            // city is an empty string.
            String ret = DefaultHttpRequest.getHttpResponse(Constant.SERVER_URL + "dp_phonelistApi.jsp" + "?" + "type=" + type + "&city=" + Uri.encode(city), "GET", 3000);
            // Two libraries split the work: fastjson reads the envelope and yields the data field
            // as a string, and JsonDecoder then turns that string into the typed list through the
            // Gson TypeToken.
            RetBase retBase = JSON.parseObject(ret, RetBase.class);//使用阿里巴巴的工具类将json转换为JavaBean
            String data = retBase.getData();//将data字段中的数组取出来
            Log.e("电话号码", String.valueOf(data));
            // A null data field leaves phones as it was, which on the first load is the empty
            // list.
            if (data != null) {
                phones = (ArrayList<PhoneMessage>) JsonDecoder.jsconToObject(data,
                        new TypeToken<ArrayList<PhoneMessage>>() {
                        }.getType());// 用Gson解析json数据
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(mcontext, "没有数据", Toast.LENGTH_LONG).show();
                    }
                });
            }
            Log.e("集合", phones.size() + "");


        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(mcontext, "网络超时，请重试", Toast.LENGTH_LONG).show();
                }
            });
        }

    }


    /*根据电话集合生成列表*/
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the field on every call, so the count follows the list that getPhoneNumber
            // stored.
            return phones.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhoneMessage phone = phones.get(position);
            Log.e("集合的长度", phones.size() + "");
            if (convertView == null) {
                convertView = View.inflate(MoreActivity.this, R.layout.ictity_114_phone_item, null);
            }

            // The icon is loaded only when a logo path exists. A recycled row without one is
            // cleared, so it does not keep the image it held before.
            if (phone.getLogo() != null) {

                // Backslashes in the logo path become forward slashes before it is appended to
                // IMAGE_URL, so a\b.png is requested as a/b.png.
                String replace = phone.getLogo().replace("\\", "/");
                ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_phone_item_img);
                finalBitmap.display(iv_img, Constant.IMAGE_URL + replace);
            } else {
                ((ImageView) convertView.findViewById(R.id.iv_phone_item_img)).setImageDrawable(null);
            }


            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_phone_item_name);
            tv_name.setText(phone.getName());
            Log.e("快递的名字", phone.getName());
            Log.e("图片路劲", String.valueOf(phone.getLogo()));

            TextView tv_number = (TextView) convertView.findViewById(R.id.tv_phone_item_number);
            // The phone text shown here is the same value that onItemClick dials.
            tv_number.setText(phone.getPhone());


            return convertView;
        }

    }

    /**
     * 当返回键时回到主页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Going back starts HomeActivity and finishes this screen. super.onKeyDown still runs
        // afterwards, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(mcontext, HomeActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拨打所点条目的电话
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes phones directly. ACTION_CALL places the call at once rather
        // than opening the dialer, and it needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones.get(position).getPhone()));
        startActivity(intent);

    }


}
