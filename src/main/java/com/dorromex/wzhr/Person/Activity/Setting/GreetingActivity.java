/*
 * Shows a greeting-message setting screen built entirely from local data: a switch that shows or
 * hides the greeting lists, a list of categories and a list of greeting texts. Both lists are
 * filled with placeholder rows in initView and are kept single-select by the click callbacks the
 * adapters invoke. Tapping a greeting text copies it into the preview line. Nothing here is stored
 * or sent to a server, so the choices last only as long as this activity instance.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorromex.wzhr.Modle.GreetingContentModle;
import com.dorromex.wzhr.Modle.GreetingTypeModle;
import com.dorromex.wzhr.Person.Adapter.GreetingContentAdapter;
import com.dorromex.wzhr.Person.Adapter.GreetingTypeAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GreetingActivity extends BaseActivity implements View.OnClickListener, GreetingTypeAdapter.GreetingTypeListen, GreetingContentAdapter.GreetingContentListen {

    private Activity mActivity;
    private Gson mGson;

    /**
     * Starts false, so the first tap on the switch turns the greetings on and reveals the list
     * area.
     */
    private boolean isGreeting=false;

    private ImageView iv_back;
    private ImageView iv_isgreeting;

    private TextView tv_head_title;

    private XRecyclerView xr_greeting_type;
    private XRecyclerView xr_greeting_content;

    private RelativeLayout rl_greeting_list;
    private TextView tv_greeting_content;

    private List<GreetingTypeModle> typeList=new ArrayList<>();
    private List<GreetingContentModle> contentList=new ArrayList<>();

    private GreetingTypeAdapter greetingTypeAdapter;
    private GreetingContentAdapter greetingContentAdapter;

    @Override
    protected void initView() {

        mActivity=this;
        mGson=new Gson();

        iv_back=findViewById(R.id.iv_back);
        tv_head_title=findViewById(R.id.tv_head_title);

        iv_isgreeting=findViewById(R.id.iv_isgreeting);
        tv_greeting_content=findViewById(R.id.tv_greeting_content);

        rl_greeting_list=findViewById(R.id.rl_greeting_list);

        xr_greeting_type=findViewById(R.id.xr_greeting_type);
        xr_greeting_content=findViewById(R.id.xr_greeting_content);

        iv_back.setOnClickListener(this);
        iv_isgreeting.setOnClickListener(this);

        // Builds four category rows whose labels end in their index 0 to 3; only index 0 starts
        // selected.
        for (int i=0;i<4;i++){
            if (i==0){
                typeList.add(new GreetingTypeModle("分类"+i,true));
            }else {
                typeList.add(new GreetingTypeModle("分类"+i,false));
            }
        }

        // Builds fifteen greeting rows the same way, again with only the first selected, so
        // exactly one row is selected before any tap.
        for (int i=0;i<15;i++){
            if (i==0){
                contentList.add(new GreetingContentModle("你好呀，打招呼"+i,true));
            }else {
                contentList.add(new GreetingContentModle("你好呀，打招呼"+i,false));
            }
        }

        // This activity is passed as the listener, which is how taps reach OnTypeClick and
        // OnContentClick.
        greetingTypeAdapter=new GreetingTypeAdapter(mActivity,typeList,this);
        xr_greeting_type.setLayoutManager(new LinearLayoutManager(mActivity));
        xr_greeting_type.setAdapter(greetingTypeAdapter);
        xr_greeting_type.setLoadingMoreProgressStyle(2);
        xr_greeting_type.setLimitNumberToCallLoadMore(1);
        // With load-more and pull-to-refresh both switched off, each list shows only the local
        // rows added above.
        xr_greeting_type.setLoadingMoreEnabled(false);
        xr_greeting_type.setPullRefreshEnabled(false);

        greetingContentAdapter=new GreetingContentAdapter(mActivity,contentList,this);
        xr_greeting_content.setLayoutManager(new LinearLayoutManager(mActivity));
        xr_greeting_content.setAdapter(greetingContentAdapter);
        xr_greeting_content.setLoadingMoreProgressStyle(2);
        xr_greeting_content.setLimitNumberToCallLoadMore(1);
        xr_greeting_content.setLoadingMoreEnabled(false);
        xr_greeting_content.setPullRefreshEnabled(false);

    }

    @Override
    protected void initData() {

        tv_head_title.setText("打招呼语");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_isgreeting:
                // Each tap flips the flag and keeps the icon, preview text and list visibility in
                // step with it.
                if (isGreeting){
                    isGreeting=false;
                    iv_isgreeting.setBackgroundResource(R.mipmap.select_no_icon);
                    tv_greeting_content.setText("当前未开始使用");

                    rl_greeting_list.setVisibility(View.GONE);
                }else {
                    isGreeting=true;
                    iv_isgreeting.setBackgroundResource(R.mipmap.select_yes_icon);

                    rl_greeting_list.setVisibility(View.VISIBLE);

                    // Turning on puts a fixed greeting in the preview rather than the selected
                    // row's text; the row's text appears there once a row is tapped.
                    tv_greeting_content.setText("你好");
                }
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.greeting_activity;
    }

    /**
     * Walks the whole list so exactly the tapped row is selected; e.g. pos 3 of 15 selects row 3,
     * clears the other 14 and shows row 3's text. A pos outside 0 to 14 clears every row and
     * leaves the preview unchanged.
     */
    @Override
    public void OnContentClick(int pos) {
        for (int i=0;i<contentList.size();i++){
            if (i==pos){
                contentList.get(i).setSelect(true);

                tv_greeting_content.setText(contentList.get(i).getContent());
            }else {
                contentList.get(i).setSelect(false);
            }
        }

        // The same list object is handed back to the adapter after its items were changed in
        // place.
        greetingContentAdapter.Updata(contentList);
    }

    /**
     * Same single-select walk for categories; choosing a category does not change contentList.
     */
    @Override
    public void OnTypeClick(int pos) {
        for (int i=0;i<typeList.size();i++){
            if (i==pos){
                typeList.get(i).setSelect(true);
            }else {
                typeList.get(i).setSelect(false);
            }
        }

        greetingTypeAdapter.Updata(typeList);
    }
}
