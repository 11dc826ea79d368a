/*
 * Shows one candidate's resume to a company user and lets it like, favourite, reveal contact
 * details, start a chat or send an interview invitation. initView binds the views and click
 * handlers, initData sets up the default panels and three list adapters, and onResume reads the
 * pid extra and fetches the resume detail every time the screen comes back. The parsed detail is
 * kept in CDM, and every click handler and later callback reads and updates that shared state.
 * Each action posts the pid to the server and, on a 200 Code, patches CDM and redraws only the
 * views it affects.
 */
package com.dorromex.wzhr.Enterprise.Activity.Home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Activity.Chat.CompanyChatActivity;
import com.dorromex.wzhr.Enterprise.Activity.InterView.SendInterviewActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyVipActivity;
import com.dorromex.wzhr.Enterprise.Modle.DisplayContactModle;
import com.dorromex.wzhr.Person.Adapter.EduAdapter;
import com.dorromex.wzhr.Person.Adapter.PurposeAdapter;
import com.dorromex.wzhr.Person.Adapter.WorkAdapter;
import com.dorromex.wzhr.Person.Modle.CvDetailModle;
import com.dorromex.wzhr.Person.Modle.PurpostModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.NoScrollListView;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才详情
 */

public class TalentsResumeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in initView; it is the context for adapters, Glide, intents and every
     * HTTP call, so initData and the requests need initView to have run first.
     */
    private Activity mActivity;
    private ImageView iv_back,iv_post_collect,iv_my_resume_head,iv_call_phone,iv_send_msg,iv_resume_likes,iv_resume_fav;
    private TextView tv_head_title,tv_my_resume_name,tv_my_resume_basics,tv_my_resume_myself,tv_my_resume_salary_require,
            tv_my_resume_purpose_are,tv_my_resume_state,tv_my_resume_major,tv_download_phone,tv_download_email,
            tv_my_resume_city,tv_my_resume_place,tv_my_resume_visage,tv_no_exp,tv_no_edu,tv_is_real_number,tv_resume_views_number,
            tv_resume_likes_number,tv_resume_fav_number;
    private NoScrollListView list_purpose,list_exp,list_edu;
    /**
     * Holds at most one row, rebuilt from the detail response, so the purpose list shows a single
     * summary of positions, areas and salary.
     */
    private List<PurpostModle> purpostlist = new ArrayList<>();
    private PurposeAdapter purposeAdapter;
    private WorkAdapter workAdapter;
    private EduAdapter eduAdapter;
    /**
     * This list and the education list are owned by the activity and handed to their adapters
     * once; responses refill them in place rather than replacing them, so the adapters keep
     * pointing at the same objects.
     */
    private List<CvDetailModle.DataBean.WorkexplistBean> worklist = new ArrayList<>();
    private List<CvDetailModle.DataBean.EduexplistBean> edulist = new ArrayList<>();
    private Button button_open_vip,button_send_interview,button_download_contact;
    private RelativeLayout rl_talents_reusme_no_vip,rl_resume_button;
    private LinearLayout ll_vip_resume,ll_resume_likes,ll_resume_fav;
    private Gson mGson;
    /**
     * Parsed resume detail; null until the first detail response succeeds, which is why most click
     * branches return early while it is null. The like, favourite and contact callbacks change
     * fields on it directly instead of fetching the resume again.
     */
    private CvDetailModle CDM;
    /**
     * Last contact-details response; read only inside the DisplayContact callback.
     */
    private DisplayContactModle DCM;
    /**
     * Only the most recently started countdown is kept here, and that is the one onDestroy
     * cancels.
     */
    private CountDownTimer timer;
    /**
     * Empty until onResume copies the "pid" intent extra; every request and outgoing intent sends
     * this value.
     */
    private String pid = "";

    @Override
    protected int setContentView() {
        return R.layout.talents_resume_activity;
    }

    @Override
    protected void initView() {
        // Gson is built once here and reused by every response parser below.
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_post_collect = findViewById(R.id.iv_post_collect);
        tv_my_resume_name = findViewById(R.id.tv_my_resume_name);
        tv_my_resume_basics = findViewById(R.id.tv_my_resume_basics);
        iv_my_resume_head = findViewById(R.id.iv_my_resume_head);
        tv_my_resume_myself = findViewById(R.id.tv_my_resume_myself);
        tv_my_resume_salary_require = findViewById(R.id.tv_my_resume_salary_require);
        tv_my_resume_purpose_are = findViewById(R.id.tv_my_resume_purpose_are);
        tv_my_resume_state = findViewById(R.id.tv_my_resume_state);
        tv_my_resume_major = findViewById(R.id.tv_my_resume_major);
        tv_my_resume_city = findViewById(R.id.tv_my_resume_city);
        tv_my_resume_place = findViewById(R.id.tv_my_resume_place);
        tv_my_resume_visage = findViewById(R.id.tv_my_resume_visage);
        list_purpose = findViewById(R.id.list_purpose);
        ll_vip_resume = findViewById(R.id.ll_vip_resume);
        list_exp = findViewById(R.id.list_exp);
        list_edu = findViewById(R.id.list_edu);
        rl_talents_reusme_no_vip = findViewById(R.id.rl_talents_reusme_no_vip);
        button_open_vip = findViewById(R.id.button_open_vip);
        rl_resume_button = findViewById(R.id.rl_resume_button);
        iv_call_phone = findViewById(R.id.iv_call_phone);
        iv_send_msg = findViewById(R.id.iv_send_msg);
        button_send_interview = findViewById(R.id.button_send_interview);
        tv_download_phone = findViewById(R.id.tv_download_phone);
        tv_download_email = findViewById(R.id.tv_download_email);
        button_download_contact = findViewById(R.id.button_download_contact);
        tv_no_exp = findViewById(R.id.tv_no_exp);
        tv_no_edu = findViewById(R.id.tv_no_edu);
        tv_is_real_number = findViewById(R.id.tv_is_real_number);
        tv_resume_views_number = findViewById(R.id.tv_resume_views_number);
        ll_resume_likes = findViewById(R.id.ll_resume_likes);
        iv_resume_likes = findViewById(R.id.iv_resume_likes);
        tv_resume_likes_number = findViewById(R.id.tv_resume_likes_number);
        ll_resume_fav = findViewById(R.id.ll_resume_fav);
        iv_resume_fav = findViewById(R.id.iv_resume_fav);
        tv_resume_fav_number = findViewById(R.id.tv_resume_fav_number);

        // All nine views share one listener; onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        iv_post_collect.setOnClickListener(this);
        button_open_vip.setOnClickListener(this);
        iv_call_phone.setOnClickListener(this);
        iv_send_msg.setOnClickListener(this);
        button_send_interview.setOnClickListener(this);
        button_download_contact.setOnClickListener(this);
        ll_resume_likes.setOnClickListener(this);
        ll_resume_fav.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The title and collect icon are set up before any data arrives; the icon only takes its
        // filled or empty image once the detail response is in.
        tv_head_title.setText("简历详情");
        iv_post_collect.setVisibility(View.VISIBLE);

        // Starts with the full resume and the action bar visible; the detail response can switch
        // to the restricted panel when getAllow_more() is 0.
        rl_talents_reusme_no_vip.setVisibility(View.GONE);
        ll_vip_resume.setVisibility(View.VISIBLE);
        rl_resume_button.setVisibility(View.VISIBLE);

        // Each list gets its adapter before any data arrives, so the height is computed from an
        // adapter that is still empty at this point.
        purposeAdapter = new PurposeAdapter(mActivity,purpostlist);
        list_purpose.setAdapter(purposeAdapter);
        AppUtil.setListViewHeightBasedOnChildren(list_purpose);

        workAdapter = new WorkAdapter(mActivity,worklist);
        list_exp.setAdapter(workAdapter);
        AppUtil.setListViewHeightBasedOnChildren(list_exp);

        eduAdapter = new EduAdapter(mActivity,edulist);
        list_edu.setAdapter(eduAdapter);
        AppUtil.setListViewHeightBasedOnChildren(list_edu);
    }

    @Override
    public void onClick(View v) {
        // Every branch that reads CDM checks it first, so taps before the detail response loads do
        // nothing. The VIP and interview buttons do not read CDM and act at once.
        switch (v.getId()){
            case R.id.button_download_contact://显示联系方式
                if (CDM == null) break;
                DisplayContact(pid);
                break;
            case R.id.button_open_vip://开通权限
                // Opens the VIP screen with type 0 and nothing else; the resume is fetched again
                // by onResume when the user returns.
                startActivity(new Intent(mActivity,CompanyVipActivity.class).putExtra("type",0));
                break;
            case R.id.button_send_interview://发送面试
                startActivity(new Intent(mActivity,SendInterviewActivity.class).putExtra("pid",pid));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_call_phone://打电话
                if (CDM == null) break;
                // Dialling uses the number already shown in tv_download_phone, and only when
                // getDownloaded() is 1; that flag comes from the detail response or is set by
                // DisplayContact after a real-number reveal.
                if (CDM.getData().getDownloaded() == 1){
                    AppUtil.dialPhone(mActivity,tv_download_phone.getText().toString());
                }else {
                    AppUtil.myToast("没有下载联系方式无法拨打电话");
                }
                break;
            case R.id.ll_resume_fav:
            // The favourite counter and the header collect icon share this branch, so both call
            // the same toggle: isfav 0 sends an add request, any other value sends a remove.
            case R.id.iv_post_collect://收藏简历
                if (CDM == null) break;
                if (CDM.getData().getIsfav() == 0){
                    DoFavCv(pid);
                }else {
                    DelFavCv(pid);
                }
                break;
            case R.id.iv_send_msg://发送消息,跳转聊天
                if (CDM == null) break;
                // The value "-1" blocks chatting; DisplayContact changes it to "0" after a
                // successful reveal, so the chat button starts working without a refresh.
                if (CDM.getData().getChatid().equals("-1")){
                    AppUtil.myToast("未收到或下载过当前简历，无法发起会话");
                }else {
                    startActivity(new Intent(mActivity,CompanyChatActivity.class).putExtra("chatid",CDM.getData().getChatid()).putExtra("pid",pid));
                }
                break;
            case R.id.ll_resume_likes://简历点赞
                if (CDM == null) break;
                // One request is sent for both liking and unliking; the callback works out which
                // one happened from the current getDz_done() value.
                DoLikesCvOrJob(pid);
                break;
        }
    }

    /**
     * 获取简历详情
     */
    private void CvDetailForCmp(String pid){
        // Requests the company-side view of the resume for the given pid, then fills every section
        // of the screen from the response.
        Map<String ,String> map = new HashMap<>();
        map.put("pid",pid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/CVdetailForCmp", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CvDetailForCmp" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only Code 200 is parsed into CDM; any other code shows the server's Messages
                    // text and leaves the screen as it was.
                    if (object.getInt("Code") == 200) {
                        CDM = mGson.fromJson(result, new TypeToken<CvDetailModle>() {
                        }.getType());
                        // getAllow_more() of 0 shows the expired-VIP dialog and swaps the resume
                        // and action bar for the restricted panel; any other value brings back the
                        // full layout, so a later refresh can undo the restriction.
                        if (CDM.getData().getAllow_more() == 0){
                            DialogUtil.ShowVipPastDue(mActivity);
                            rl_talents_reusme_no_vip.setVisibility(View.VISIBLE);
                            ll_vip_resume.setVisibility(View.GONE);
                            rl_resume_button.setVisibility(View.GONE);
                        }else {
                            rl_talents_reusme_no_vip.setVisibility(View.GONE);
                            ll_vip_resume.setVisibility(View.VISIBLE);
                            rl_resume_button.setVisibility(View.VISIBLE);
                        }
                        // Favourite state drives two images, the header icon and the counter icon,
                        // and both are set again here from isfav.
                        iv_post_collect.setImageResource(CDM.getData().getIsfav() == 0 ? R.mipmap.white_collect_no_icon : R.mipmap.white_collect_yes_icon);
                        tv_resume_views_number.setText("浏览 " + CDM.getData().getViews_cnt());

                        iv_resume_likes.setImageResource(CDM.getData().getDz_done() == 0 ? R.mipmap.likes : R.mipmap.likes_done);
                        // The counter text takes one colour when getDz_done() is 1 and the other
                        // colour for any other value; the same pattern is used for favourites.
                        tv_resume_likes_number.setTextColor(Color.parseColor(CDM.getData().getDz_done() == 1 ? "#FD8000" : "#ff949494"));
                        tv_resume_likes_number.setText("点赞 " + CDM.getData().getDz_cnt());

                        iv_resume_fav.setImageResource(CDM.getData().getIsfav() == 0 ? R.mipmap.fav : R.mipmap.fav_done);
                        tv_resume_fav_number.setText("收藏 " + CDM.getData().getFav_cnt());
                        tv_resume_fav_number.setTextColor(Color.parseColor(CDM.getData().getIsfav() == 1 ? "#FD8000" : "#ff949494"));


                        tv_my_resume_name.setText(CDM.getData().getTrue_name());
                        tv_my_resume_basics.setText(CDM.getData().getJob_age() + "·" + CDM.getData().getGender() + "·" + CDM.getData().getAge() + "岁·" + CDM.getData().getEdu());
                        // Memory and disk caching are both turned off, so the avatar is downloaded
                        // again on every refresh; the error drawable is used if the load fails.
                        Glide.with(mActivity).load(CDM.getData().getUser_icon()).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_my_resume_head);
                        tv_my_resume_salary_require.setText(CDM.getData().getSalary());
                        // Joins getHidads() with commas and no trailing comma: ["A","B","C"] gives
                        // "A,B,C", one item gives just that item, and an empty list gives "".
                        String areas = "";
                        for (int x = 0; x < CDM.getData().getHidads().size(); x++) {
                            if (x == CDM.getData().getHidads().size() - 1) {
                                areas += CDM.getData().getHidads().get(x);
                            } else {
                                areas += CDM.getData().getHidads().get(x) + ",";
                            }
                        }
                        tv_my_resume_purpose_are.setText(areas);
                        tv_my_resume_state.setText(CDM.getData().getJob_state());
                        tv_my_resume_place.setText(CDM.getData().getTowork());
                        tv_my_resume_major.setText(CDM.getData().getMajor());
                        tv_my_resume_city.setText(CDM.getData().getHohcity());
                        tv_my_resume_visage.setText(CDM.getData().getIdentity());
                        // Position names are joined the same way as the areas and used only for
                        // the single purpose row.
                        String jobs = "";
                        for (int x = 0; x < CDM.getData().getPos().size(); x++) {
                            if (x == CDM.getData().getPos().size() - 1) {
                                jobs += CDM.getData().getPos().get(x);
                            } else {
                                jobs += CDM.getData().getPos().get(x) + ",";
                            }
                        }
                        // Clearing first keeps the list at one row when onResume fetches again;
                        // Updata is handed the same list object the adapter already holds.
                        purpostlist.clear();
                        purpostlist.add(new PurpostModle(jobs, areas, CDM.getData().getSalary()));
                        purposeAdapter.Updata(purpostlist);

                        tv_my_resume_myself.setText(CDM.getData().getSelfreviews());
                        // A null or empty work list shows the "no experience" text; otherwise the
                        // list is refilled and the placeholder hidden. Education below follows the
                        // same rule.
                        if (CDM.getData().getWorkexplist() != null && CDM.getData().getWorkexplist().size() != 0) {
                            worklist.clear();
                            worklist.addAll(CDM.getData().getWorkexplist());
                            workAdapter.Updata(worklist);
                            tv_no_exp.setVisibility(View.GONE);
                        } else {
                            tv_no_exp.setVisibility(View.VISIBLE);
                        }

                        if (CDM.getData().getEduexplist() != null && CDM.getData().getEduexplist().size() != 0) {
                            edulist.clear();
                            edulist.addAll(CDM.getData().getEduexplist());
                            eduAdapter.Updata(edulist);
                            tv_no_edu.setVisibility(View.GONE);
                        } else {
                            tv_no_edu.setVisibility(View.VISIBLE);
                        }
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CvDetailForCmp" + ex.getMessage());
                // After logging, the error and the activity are passed to AppUtil.isTokenOutTime;
                // nothing on the screen is changed.
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * 企业获取联系方式
     */
    private void DisplayContact(String pid){
        // Asks the server to reveal the candidate's phone and email for this pid. The result
        // depends on getMtype().
        Map<String ,String> map = new HashMap<>();
        map.put("pid",pid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/DisplayContact", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DisplayContact" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        DCM = mGson.fromJson(result, new TypeToken<DisplayContactModle>() {
                        }.getType());
                        // getMtype() of 1 means a real number: it is shown, the button is locked
                        // as "已显示" and the label reads as a plain number. Any other value shows
                        // the number under the virtual-number label for a limited time.
                        if (DCM.getData().getMtype() == 1){
                            // Marking CDM as downloaded is what lets the call-phone click dial the
                            // number now in tv_download_phone. The virtual branch does not set it,
                            // so dialling stays blocked there.
                            CDM.getData().setDownloaded(1);
                            tv_download_phone.setText(DCM.getData().getMobile());
                            tv_download_email.setText(DCM.getData().getEmail());
                            button_download_contact.setText("已显示");
                            button_download_contact.setTextColor(Color.parseColor("#999999"));
                            button_download_contact.setBackgroundResource(R.drawable.gary_yes_select_bg);
                            button_download_contact.setEnabled(false);
                            // Both branches turn a "-1" chat id into "0" so the send-message click
                            // opens the chat screen instead of showing the toast.
                            if (CDM.getData().getChatid().equals("-1")){
                                CDM.getData().setChatid("0");
                            }
                            tv_is_real_number.setText("号        码:");
                        }else {
                            tv_is_real_number.setText("虚拟号码:");
                            tv_download_phone.setText(DCM.getData().getMobile());
                            tv_download_email.setText(DCM.getData().getEmail());
                            // getExpress() is taken as a count of seconds; when it runs out,
                            // validTime hides the number and email again and re-enables the button
                            // for another reveal.
                            validTime(button_download_contact,DCM.getData().getExpress());
                            if (CDM.getData().getChatid().equals("-1")){
                                CDM.getData().setChatid("0");
                            }
                        }
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DisplayContact" + ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * 简历点赞
     */
    private void DoLikesCvOrJob(String pid){
        Map<String ,String> map = new HashMap<>();
        // This endpoint takes the resume id under the key target_id, unlike the favourite
        // endpoints, which use pid.
        map.put("target_id",pid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/DoLikesCvOrJob", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DoLikesCvOrJob" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        AppUtil.myToast(object.getString("Messages"));
                        // The like state is flipped on the client after the server confirms. For
                        // example, dz_done 0 and dz_cnt 5 become 1 and 6; pressing again returns
                        // them to 0 and 5.
                        if (CDM.getData().getDz_done() == 0){
                            CDM.getData().setDz_done(1);
                            CDM.getData().setDz_cnt(CDM.getData().getDz_cnt() + 1);
                        }else {
                            CDM.getData().setDz_done(0);
                            CDM.getData().setDz_cnt(CDM.getData().getDz_cnt() - 1);
                        }
                        tv_resume_likes_number.setText("点赞 " + CDM.getData().getDz_cnt());
                        iv_resume_likes.setImageResource(CDM.getData().getDz_done() == 0 ? R.mipmap.likes : R.mipmap.likes_done);
                        tv_resume_likes_number.setTextColor(Color.parseColor(CDM.getData().getDz_done() == 1 ? "#FD8000" : "#ff949494"));
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DoLikesCvOrJob" + ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * 收藏简历
     */
    private void DoFavCv(String pid){
        Map<String ,String> map = new HashMap<>();
        map.put("pid",pid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/DoFavCV", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DoFavCv" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only a 200 Code changes local state, so a refused request leaves the
                    // favourite icon and count as they were.
                    if (object.getInt("Code") == 200) {
                        AppUtil.myToast(object.getString("Messages"));
                        // isfav and the count are updated together; for example, fav_cnt 3 becomes
                        // 4, and the header and counter icons both switch to their filled images.
                        CDM.getData().setIsfav(1);
                        iv_post_collect.setImageResource(R.mipmap.white_collect_yes_icon);
                        CDM.getData().setFav_cnt(CDM.getData().getFav_cnt() + 1);
                        iv_resume_fav.setImageResource(CDM.getData().getIsfav() == 0 ? R.mipmap.fav : R.mipmap.fav_done);
                        tv_resume_fav_number.setText("收藏 " + CDM.getData().getFav_cnt());
                        tv_resume_fav_number.setTextColor(Color.parseColor(CDM.getData().getIsfav() == 1 ? "#FD8000" : "#ff949494"));
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DoFavCv" + ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * 取消收藏简历
     */
    private void DelFavCv(String pid){
        Map<String ,String> map = new HashMap<>();
        map.put("pid",pid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/DelFavCV", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelFavCv" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // This is the reverse of DoFavCv: on 200, isfav becomes 0 and the count drops
                    // by one, for example 4 to 3.
                    if (object.getInt("Code") == 200) {
                        AppUtil.myToast(object.getString("Messages"));
                        CDM.getData().setIsfav(0);
                        iv_post_collect.setImageResource(R.mipmap.white_collect_no_icon);
                        // The count is changed by one locally instead of being read from the
                        // response, so the shown value is the last detail response plus any
                        // changes made on this screen.
                        CDM.getData().setFav_cnt(CDM.getData().getFav_cnt() - 1);
                        iv_resume_fav.setImageResource(CDM.getData().getIsfav() == 0 ? R.mipmap.fav : R.mipmap.fav_done);
                        tv_resume_fav_number.setText("收藏 " + CDM.getData().getFav_cnt());
                        tv_resume_fav_number.setTextColor(Color.parseColor(CDM.getData().getIsfav() == 1 ? "#FD8000" : "#ff949494"));
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DelFavCv" + ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * 虚拟号码有效时间
     */
    private void validTime(final Button button, int time){
        // The total time is time seconds turned into milliseconds, ticking once per second: time
        // 60 gives 60000 ms and about 60 ticks before onFinish.
        timer = new CountDownTimer(1000*time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining seconds use integer division, so 59999 ms shows as "59S". Each
                // tick also keeps the button greyed and disabled.
                button.setText("有效时间"+millisUntilFinished/1000+"S");
                button.setTextColor(Color.parseColor("#999999"));
                button.setBackgroundResource(R.drawable.gary_yes_select_bg);
                button.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the timer ends, the revealed phone and email are replaced with the prompt
                // text and the button is restored to its orange, clickable state so the contact
                // can be requested again.
                tv_download_phone.setText("请点击查看联系方式");
                tv_download_email.setText("请点击查看联系方式");
                button.setText("点击查看");
                button.setTextColor(Color.parseColor("#FFFFFF"));
                button.setBackgroundResource(R.drawable.orange_button);
                button.setEnabled(true);
            }
        };
        //启动倒计时
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pid is read and the detail fetched on every resume, not just the first, so changes
        // made on the VIP, chat or interview screens show up when the user comes back.
        pid = mActivity.getIntent().getStringExtra("pid");
        CvDetailForCmp(pid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any countdown that is still running from changing views after the
        // activity is gone; if no countdown was ever started, the field is still null and nothing
        // is cancelled.
        if (timer != null) {
            timer.cancel();
        }
    }
}
