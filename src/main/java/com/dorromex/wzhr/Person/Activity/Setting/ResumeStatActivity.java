/*
 * Lets the user pick one of three visibility levels for their resume. The levels are coded as the
 * strings 1, 2 and 3 and shown as three mutually exclusive check icons. On open, initData calls
 * PublicityDisplay, which fetches the current level from the server and draws it through
 * setPublicity. Tapping an icon sends that level through Publicity, and the icons are redrawn only
 * when the server answers with Code 200. A non-200 code shows the server's Messages text as a
 * toast, and request errors go to AppUtil.isTokenOutTime.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Modle.PublicityDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeStatActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back,iv_resume_all,iv_resume_vip,iv_resume_send;
    private TextView tv_head_title;
    private String publicity="";
    /**
     * Holds the parsed display response; only its data's publicity value is read from it.
     */
    private PublicityDisplayModle PDM;

    @Override
    protected int setContentView() {
        return R.layout.resume_stat_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);

        iv_resume_all = findViewById(R.id.iv_resume_all);
        iv_resume_vip = findViewById(R.id.iv_resume_vip);
        iv_resume_send = findViewById(R.id.iv_resume_send);

        iv_back.setOnClickListener(this);
        iv_resume_all.setOnClickListener(this);
        iv_resume_vip.setOnClickListener(this);
        iv_resume_send.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("简历状态");
        // Starts the fetch after setting the title; this code does not set the icons until the
        // response arrives.
        PublicityDisplay();
    }

    @Override
    public void onClick(View v) {
        // Maps each icon to its level code: the all icon is 1, vip is 2 and send is 3. The send
        // case comes before vip in the source but still carries code 3.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_resume_all:
                publicity="1";
                Publicity(publicity);
                break;
            case R.id.iv_resume_send:
                publicity="3";
                Publicity(publicity);
                break;
            case R.id.iv_resume_vip:
                publicity="2";
                Publicity(publicity);
                break;
            default:
                break;
        }
    }

    private void PublicityDisplay() {
        String url = "https://api.jobboard.example/api/PerImportant/CVpublicityDisplay";
        // Sends no parameters, so the request carries nothing from this screen's state.
        XutilsHttp.getInstance().postJson(mActivity, url, null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PublicityDisplay"+result);
                try {
                    JSONObject jb = new JSONObject(result);
                    // Reads Code first. If Code is missing or not a number, getInt throws
                    // JSONException, which the catch handles, and the icons are left as they were.
                    int code = jb.getInt("Code");
                    if(code != 200){
                        AppUtil.myToast(jb.getString("Messages"));
                    }else{
                        // Parses the whole body again with Gson into PublicityDisplayModle and
                        // passes its data's publicity value to setPublicity. For example, a
                        // returned 2 selects only the vip icon.
                        PDM = mGson.fromJson(result, new TypeToken<PublicityDisplayModle>() {}.getType());
                        publicity = PDM.getData().getPublicity();
                        setPublicity(publicity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("PublicityDisplay"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * press is final so the anonymous callback can read it. The success branch redraws the icons
     * from the value sent, not from anything in the reply.
     */
    private void Publicity(final String press) {
        Map<String,String> param = new HashMap<String,String>();
        // Sends the chosen level under the key publicity.
        param.put("publicity", press);
        String url = "https://api.jobboard.example/api/PerImportant/CVpublicity";
        XutilsHttp.getInstance().postJson(mActivity, url, param, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("Publicity"+result);
                try {
                    JSONObject jb = new JSONObject(result);
                    int code = jb.getInt("Code");
                    if(code != 200){
                        AppUtil.myToast(jb.getString("Messages"));
                    }else{
                        setPublicity(press);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("Publicity"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * Exactly one icon gets select_yes_icon when press is 1, 2 or 3; any other string leaves all
     * three on select_no_icon. press must be non-null, because equals is called on it directly.
     */
    private void setPublicity(String press){
        iv_resume_all.setBackgroundResource(press.equals("1")?R.mipmap.select_yes_icon:R.mipmap.select_no_icon);
        iv_resume_vip.setBackgroundResource(press.equals("2")?R.mipmap.select_yes_icon:R.mipmap.select_no_icon);
        iv_resume_send.setBackgroundResource(press.equals("3")?R.mipmap.select_yes_icon:R.mipmap.select_no_icon);
    }
}
