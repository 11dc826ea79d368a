/*
 * Shows and saves the user's self-description. On start it posts with no body, reads the stored
 * text from the reply and puts it into the single edit box. Save sends the box's text back and
 * closes the screen when the server answers with Code 200. Both replies carry Code and Messages,
 * and a non-200 Code only shows the message.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Modle.SelfReviewsDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditSelfActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_self;
    private Button button_save_self;
    private Activity mActivity;
    private Gson mGson;

    /**
     * Parsed load reply; only its selfreviews text is used.
     */
    private SelfReviewsDisplayModle SRDM;

    @Override
    protected int setContentView() {
        return R.layout.edit_self_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_self = findViewById(R.id.ed_self);
        button_save_self = findViewById(R.id.button_save_self);

        iv_back.setOnClickListener(this);
        button_save_self.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("自我描述");
        // The box fills only when the reply arrives, so any text typed before then is replaced.
        selfReviewsDisplay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_save_self:
                // Only an exactly empty box is refused; text made of spaces counts as filled and
                // is sent.
                if (ed_self.getText().toString().equals("")){
                    AppUtil.myToast("请填写自我介绍");
                }else {
                    SelfReviewsEdit(ed_self.getText().toString());
                }
                break;
        }
    }

    private void selfReviewsDisplay(){
        // null is passed as the parameter map because this request sends no fields.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerImportant/SelfReviewsDisplay", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("selfReviewsDisplay"+result);


                try {
                    JSONObject object =new JSONObject(result);
                    int code = object.getInt("Code");
                    if (code!=200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        SRDM = mGson.fromJson( result , new TypeToken<SelfReviewsDisplayModle>(){}.getType());
                        // The stored text goes into the box unchanged, so the user edits the saved
                        // version.
                        ed_self.setText(SRDM.getData().getSelfreviews());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("selfReviewsDisplay"+ex.getMessage());
                AppUtil.isTokenOutTime(ex ,mActivity);
            }
        });
    }
//    保存
    private void SelfReviewsEdit(String selfreviews){
        // Sends the full text as selfreviews. On 200 the server message is shown and the screen
        // closes; otherwise the message shows and the typed text stays for another try.
        Map<String , String> map = new HashMap<>();
        map.put("selfreviews" , selfreviews);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerImportant/SelfReviewsEdit", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SelfReviewsEdit"+result);
                try {
                    JSONObject object =new JSONObject(result);
                    int code = object.getInt("Code");
                    if (code!=200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SelfReviewsEdit"+ex.getMessage());
                // Failures are logged and handed to AppUtil.isTokenOutTime together with this
                // activity.
                AppUtil.isTokenOutTime(ex ,mActivity);
            }
        });
    }
}
