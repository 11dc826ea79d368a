/*
 * Builds the job seeker's personal center: a fragment that inflates its layout once, sends every
 * entry's taps to one click handler, and reloads profile data from the server each time it
 * resumes. PhomeInfo parses the reply into PIM and fills the banner, avatar, membership block,
 * counters, feedback marker and job-state label, then derives WorkState from that label. Tapping
 * the state editor opens a wheel picker that starts on the row for WorkState. The chosen code goes
 * through JobStateEdit, which updates WorkState and the label only when the server accepts it.
 * Other taps start activities, refresh the resume, or show one of two centered dialogs that share
 * the dialog field.
 */
package com.dorromex.wzhr.Person.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Integral.IntegralMallActivity;
import com.dorromex.wzhr.Person.Activity.Integral.IntegralOrderActivity;
import com.dorromex.wzhr.Person.Activity.My.ApplyRecordActivity;
import com.dorromex.wzhr.Person.Activity.My.CheckZZActivity;
import com.dorromex.wzhr.Person.Activity.My.DiscoverActivity;
import com.dorromex.wzhr.Person.Activity.My.FeedbackActivity;
import com.dorromex.wzhr.Person.Activity.My.MatchingPostActivity;
import com.dorromex.wzhr.Person.Activity.My.MyCollectActivity;
import com.dorromex.wzhr.Person.Activity.My.MyInterviewActivity;
import com.dorromex.wzhr.Person.Activity.My.MyResumeActivity;
import com.dorromex.wzhr.Person.Activity.My.MySendResumeActivity;
import com.dorromex.wzhr.Person.Activity.My.ResumeOutSourceActivity;
import com.dorromex.wzhr.Person.Activity.My.SettingActivity;
import com.dorromex.wzhr.Person.Activity.My.UpVipActivity;
import com.dorromex.wzhr.Person.Activity.Prop.PropActivity;
import com.dorromex.wzhr.Person.Activity.Resume.ResumeActivity;
import com.dorromex.wzhr.Person.Adapter.ImgBannerAdapter;
import com.dorromex.wzhr.Person.Modle.BannerModle;
import com.dorromex.wzhr.Person.Modle.PhomeInfoModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * The root layout is named by this annotation rather than inflated by id in onCreateView. The
 * fragment is the one OnClickListener for every clickable entry, so onClick must route each id.
 */
@ContentView(R.layout.my)
public class My extends Fragment implements View.OnClickListener {

    /**
     * Root view kept across onCreateView calls; once it is set, later calls return it unchanged,
     * so initview and its listener setup run once per fragment instance.
     */
    private View view;
    /**
     * Host activity captured on first view creation; it is the context for requests, intents,
     * dialogs, Glide and the picker.
     */
    private Activity mActivity;
    private DialogUtil dialogUtil;
    /**
     * Used only to turn the PhomeInfo reply into PIM.
     */
    private Gson mGson;
    /**
     * Holds whichever dialog, service or artifact, was built last. The close listeners read this
     * field when tapped, so they dismiss the most recent dialog.
     */
    private AlertDialog dialog;
    /**
     * Last successful profile response; it is replaced on each Code 200 reply and left as it was
     * otherwise.
     */
    private PhomeInfoModle PIM;
    private ImageView iv_my_head,iv_my_isvip,iv_edit_state,iv_resume_refresh;
    private TextView tv_my_name,tv_my_vip_time,tv_check_vip_time,tv_my_resume_completeness,tv_edit_resume,
            tv_my_collect_number,tv_my_send_resume_number,tv_my_interview_number,
            tv_my_state,tv_my_apply_record,tv_check_rlzyxkz,tv_check_yyzz;
    private LinearLayout ll_my_collect,ll_my_send_resume,ll_my_interview,ll_my_resume,ll_my_matching_post,ll_my_prop,ll_is_vip;
    private RelativeLayout rl_setting,rl_discover,rl_my_service,rl_feedback,rl_Artifact,rl_integral_mall,rl_integral_order,
            rl_my_apply_record,rl_resume_outsource,rl_open_vip,rl_is_vip_open;
    /**
     * Picker labels in a fixed order: rows 0, 1 and 2 pair with codes 1, 3 and 5 in both ShowPick
     * and PhomeInfo, so reordering them means changing both mappings.
     */
    private ArrayList<String> optionsState=new ArrayList<>();
    /**
     * Server code of the current job state: 1, 3 or 5, or -1 until a label has matched. It chooses
     * the picker's starting row.
     */
    private  String WorkState="-1";
    private Banner my_banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check stops a returning fragment from inflating again, which would also append
        // the three state labels to optionsState a second time.
        if (view==null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // A clickable root consumes touches on empty areas, so they do not reach views behind
            // the fragment.
            view.setClickable(true);
            initview();
        }
        return view;
    }

    /**
     * Must run after the root view exists and only once, because it appends the state labels to
     * optionsState.
     */
    private void initview() {
        //头像
        iv_my_head = view.findViewById(R.id.iv_my_head);
        // 姓名
        tv_my_name = view.findViewById(R.id.tv_my_name);
        // 是否是vip 标识
        iv_my_isvip = view.findViewById(R.id.iv_my_isvip);
        // 是否是vip
        ll_is_vip = view.findViewById(R.id.ll_is_vip);
        // vip时间
        tv_my_vip_time = view.findViewById(R.id.tv_my_vip_time);
        // 查看vip会员时间
        tv_check_vip_time = view.findViewById(R.id.tv_check_vip_time);
        // 简历完成度
        tv_my_resume_completeness = view.findViewById(R.id.tv_my_resume_completeness);
        // 点击编辑简历
        tv_edit_resume = view.findViewById(R.id.tv_edit_resume);
        // 是否有更多会员
        rl_is_vip_open = view.findViewById(R.id.rl_is_vip_open);
        // 开通vip
        rl_open_vip = view.findViewById(R.id.rl_open_vip);
        // 我的收藏LinearLayout
        ll_my_collect = view.findViewById(R.id.ll_my_collect);
        // 我的收藏 个数
        tv_my_collect_number = view.findViewById(R.id.tv_my_collect_number);
        // 我的投递LinearLayout
        ll_my_send_resume = view.findViewById(R.id.ll_my_send_resume);
        // 我的投递 个数
        tv_my_send_resume_number = view.findViewById(R.id.tv_my_send_resume_number);
        // 面试邀约LinearLayout
        ll_my_interview = view.findViewById(R.id.ll_my_interview);
        // 面试邀约 个数
        tv_my_interview_number = view.findViewById(R.id.tv_my_interview_number);
        // 我的简历
        ll_my_resume = view.findViewById(R.id.ll_my_resume);
        // 匹配职位
        ll_my_matching_post = view.findViewById(R.id.ll_my_matching_post);
        // 我的道具
        ll_my_prop = view.findViewById(R.id.ll_my_prop);
        // 求职状态
        tv_my_state = view.findViewById(R.id.tv_my_state);
        // 编辑求职状态
        iv_edit_state = view.findViewById(R.id.iv_edit_state);
        // 刷新简历
        iv_resume_refresh = view.findViewById(R.id.iv_resume_refresh);
        // 申请记录
        rl_my_apply_record = view.findViewById(R.id.rl_my_apply_record);
        // Marker for new application feedback; PhomeInfo shows it only when newFeedback is 1. It
        // has no listener of its own, so taps go to the surrounding row.
        tv_my_apply_record = view.findViewById(R.id.tv_my_apply_record);
        // 简历外包
        rl_resume_outsource = view.findViewById(R.id.rl_resume_outsource);
        // 设置
        rl_setting = view.findViewById(R.id.rl_setting);
        // 发现
        rl_discover = view.findViewById(R.id.rl_discover);
        // 我的客服
        rl_my_service = view.findViewById(R.id.rl_my_service);
        // 意见反馈
        rl_feedback = view.findViewById(R.id.rl_feedback);
        // 神器
        rl_Artifact = view.findViewById(R.id.rl_Artifact);
        // 轮播图
        my_banner = view.findViewById(R.id.my_banner);
        // 查看人力资源许可证
        tv_check_rlzyxkz = view.findViewById(R.id.tv_check_rlzyxkz);
        // 查看营业执照
        tv_check_yyzz = view.findViewById(R.id.tv_check_yyzz);
        // 积分商城
        rl_integral_mall = view.findViewById(R.id.rl_integral_mall);
        // 积分订单
        rl_integral_order = view.findViewById(R.id.rl_integral_order);
        //设置监听
        tv_check_vip_time.setOnClickListener(this);
        tv_edit_resume.setOnClickListener(this);
        rl_open_vip.setOnClickListener(this);
        ll_my_collect.setOnClickListener(this);
        ll_my_send_resume.setOnClickListener(this);
        ll_my_interview.setOnClickListener(this);
        ll_my_resume.setOnClickListener(this);
        ll_my_matching_post.setOnClickListener(this);
        ll_my_prop.setOnClickListener(this);
        iv_edit_state.setOnClickListener(this);
        iv_resume_refresh.setOnClickListener(this);
        rl_my_apply_record.setOnClickListener(this);
        rl_resume_outsource.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_discover.setOnClickListener(this);
        rl_my_service.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_Artifact.setOnClickListener(this);
        tv_check_rlzyxkz.setOnClickListener(this);
        tv_check_yyzz.setOnClickListener(this);
        rl_integral_mall.setOnClickListener(this);
        rl_integral_order.setOnClickListener(this);

        // Labels must match the server's job_state text exactly, because PhomeInfo maps the shown
        // label back to a code by string equality.
        optionsState.add("正在找工作");
        optionsState.add("急找工作");
        optionsState.add("已找到工作");
    }

    @Override
    public void onClick(View v) {
        // Each branch either starts an activity from mActivity or opens an action on this screen;
        // an id not listed here falls through with no effect.
        switch (v.getId()) {
            case R.id.tv_check_vip_time://查看时间
                startActivity(new Intent(mActivity, PropActivity.class));
                break;
            case R.id.tv_edit_resume://点击编辑简历
                startActivity(new Intent(mActivity, ResumeActivity.class));
                break;
            case R.id.rl_open_vip://开通会员
                startActivity(new Intent(mActivity, UpVipActivity.class));
                break;
            case R.id.ll_my_collect://我的收藏
                startActivity(new Intent(mActivity, MyCollectActivity.class));
                break;
            case R.id.ll_my_send_resume://我的投递
                startActivity(new Intent(mActivity, MySendResumeActivity.class));
                break;
            case R.id.ll_my_interview://面试邀约
                startActivity(new Intent(mActivity, MyInterviewActivity.class));
                break;
            case R.id.ll_my_resume://我的简历
                startActivity(new Intent(mActivity, MyResumeActivity.class));
                break;
            case R.id.ll_my_matching_post://匹配职位
                startActivity(new Intent(mActivity, MatchingPostActivity.class));
                break;
            case R.id.ll_my_prop://我的道具
                startActivity(new Intent(mActivity, PropActivity.class));
                break;
            case R.id.iv_edit_state://编辑求职状态
                // Passes the state label view, so a successful edit rewrites it with the chosen
                // label.
                ShowPick(optionsState,tv_my_state,"求职状态");
                break;
            case R.id.iv_resume_refresh://刷新简历
                DoRefresh();
                break;
            case R.id.rl_my_apply_record://申请记录
                startActivity(new Intent(mActivity, ApplyRecordActivity.class));
                break;
            case R.id.rl_resume_outsource://简历外包
                startActivity(new Intent(mActivity, ResumeOutSourceActivity.class));
                break;
            case R.id.rl_setting://设置
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.rl_discover://发现
                startActivity(new Intent(mActivity, DiscoverActivity.class));
                break;
            case R.id.rl_my_service://我的客服
                ShowServiceDilaog();
                break;
            case R.id.rl_feedback://意见反馈
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.rl_Artifact://神器
                ShowArtifactDilaog();
                break;
            case R.id.tv_check_rlzyxkz://查看人力资源许可证
                // Both license entries open the same activity. The index extra, 0 here and 1 for
                // the business license, selects what it shows.
                startActivity(new Intent(mActivity, CheckZZActivity.class).putExtra("index",0));
                break;
            case R.id.tv_check_yyzz://查看营业执照
                startActivity(new Intent(mActivity, CheckZZActivity.class).putExtra("index",1));
                break;
            case R.id.rl_integral_mall://积分商城
                startActivity(new Intent(mActivity, IntegralMallActivity.class));
                break;
            case R.id.rl_integral_order://积分订单
                startActivity(new Intent(mActivity,IntegralOrderActivity.class));
                break;
        }
    }

    // 获取数据
    private void PhomeInfo(){
        // Posts with no body. The views below are filled only when the callback runs after the
        // request completes.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hrportal.example/api/PerImportant/PHomeInfo", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PhomeInfo" + result);
                try {
                    JSONObject object =new JSONObject(result);
                    // Only Code 200 updates the screen; any other code shows the Messages text and
                    // leaves the previous values in place.
                    if (object.getInt("Code") == 200) {
                        // Parsed again with Gson into the model; the JSONObject above is used only
                        // to read Code and Messages.
                        PIM = mGson.fromJson(result, new TypeToken<PhomeInfoModle>() {}.getType());
                        // 获得轮播图
                        if (PIM.getData().getAdv_list()!=null
                                &&PIM.getData().getAdv_list().size()>0) {
                            my_banner.setVisibility(View.VISIBLE);
                            List<BannerModle> data = new ArrayList<>();
                            for (int i = 0; i < PIM.getData().getAdv_list().size(); i++) {
                                data.add(new BannerModle(PIM.getData().getAdv_list().get(i).getImg(),
                                        PIM.getData().getAdv_list().get(i).getLink()));
                            }
                            // The adapter and indicator are set again on each successful load,
                            // replacing what the previous resume built.
                            my_banner.setAdapter(new ImgBannerAdapter(mActivity, data));
                            my_banner.setIndicator(new CircleIndicator(mActivity), true);
                            // Dots are 6dp wide in both states with a 6dp radius, so selected and
                            // normal dots differ only in color.
                            my_banner.setIndicatorNormalWidth(AppUtil.dp2px(6));
                            my_banner.setIndicatorSelectedWidth(AppUtil.dp2px(6));
                            my_banner.setIndicatorRadius(AppUtil.dp2px(6));
                            my_banner.setIndicatorSelectedColor(Color.parseColor("#FE8000"));
                            IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
                            margins.bottomMargin = AppUtil.dp2px(7);
                            my_banner.setIndicatorMargins(margins);
                            my_banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                            my_banner.setIntercept(false);
                        }else {
                            my_banner.setVisibility(View.GONE);
                        }
                        // 是否弹出升级弹窗
                        if (PIM.getData().getMain_info().getVippop().equals("1")){
                            DialogUtil.ShowUpVipDilaog(mActivity);
                        }
                        // 求职者图像
                        Glide.with(mActivity)
                                .load(PIM.getData().getMain_info().getUser_icon()).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new CenterCrop())
                                .into(iv_my_head);
                        tv_my_name.setText(PIM.getData().getMain_info().getTrue_name());
                        //是否是会员
                        if (!PIM.getData().getMain_info().getP_lv().equals("0")) {
                            ll_is_vip.setVisibility(View.VISIBLE);
                            iv_my_isvip.setVisibility(View.VISIBLE);
                            try {
                                // The end date is parsed with the pattern yyyy.MM.dd and compared
                                // with the current time in milliseconds. If parsing throws, the
                                // text and icon keep whatever an earlier load set.
                                if (System.currentTimeMillis() <= AppUtil.dateToStamp(PIM.getData().getMain_info().getSer_etime(), "yyyy.MM.dd")) {
                                        tv_my_vip_time.setText("会员时间  " + PIM.getData().getMain_info().getSer_stime() + "-" + PIM.getData().getMain_info().getSer_etime());
                                        iv_my_isvip.setBackgroundResource(R.mipmap.is_vip);
                                } else {
                                    tv_my_vip_time.setText("会员时间  已到期");
                                    iv_my_isvip.setBackgroundResource(R.mipmap.is_no_vip);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ll_is_vip.setVisibility(View.GONE);
                            iv_my_isvip.setVisibility(View.GONE);
                        }
                        // 是否有更多会员
                        if (PIM.getData().getMain_info().getVip_enter().equals("0")) {
                            rl_is_vip_open.setVisibility(View.GONE);
                        } else {
                            rl_is_vip_open.setVisibility(View.VISIBLE);
                        }
                        // A percent sign is appended, so a degree of 80 reads as 简历完成度  80%.
                        tv_my_resume_completeness.setText("简历完成度  " + PIM.getData().getMain_info().getDegree() + "%");//简历完成度
                        tv_my_collect_number.setText(PIM.getData().getMain_info().getMy_fav());//我的收藏 个数
                        tv_my_send_resume_number.setText(PIM.getData().getMain_info().getApplys());//我的投递 个数
                        tv_my_interview_number.setText(PIM.getData().getMain_info().getExams());//面试邀约 个数
                        // 申请记录是否有新反馈
                        if (PIM.getData().getMain_info().getNewFeedback().equals("1")){
                            tv_my_apply_record.setVisibility(View.VISIBLE);
                        }else {
                            tv_my_apply_record.setVisibility(View.GONE);
                        }
                        // WorkState is derived from the label text. A label that matches none of
                        // the three leaves WorkState at its previous value, which is -1 on the
                        // first load.
                        tv_my_state.setText(PIM.getData().getMain_info().getJob_state());// 求职状态
                        if (tv_my_state.getText().toString().equals("正在找工作")){
                            WorkState="1";
                        }else if (tv_my_state.getText().toString().equals("急找工作")){
                            WorkState="3";
                        }else if (tv_my_state.getText().toString().equals("已找到工作")){
                            WorkState="5";
                        }
                    } else {
                        // 其余code 提示错误信息
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and the screen keeps its last values.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                // Failures are logged and passed to AppUtil.isTokenOutTime with the activity; no
                // view is changed here.
                LOG.E("PhomeInfo" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
    //刷新简历
    private void DoRefresh() {
        // Sends no parameters. A Code 200 reply only shows the refresh dialog; nothing on this
        // screen changes.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hrportal.example/api/PerImportant/DoRefresh", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DoRefresh" + result);
                try {
                    JSONObject object =new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        DialogUtil.ShowRefreshDilaog(mActivity);
                    } else {
                        // Any other code shows the server's Messages text.
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                LOG.E("DoRefresh"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }
    // 编辑求职状态
    private void JobStateEdit(String jobstate, TextView textView, String title) {
        // The state code goes in the jobstate field, for example 3 for the second label.
        Map<String, String> map = new HashMap<>();
        map.put("jobstate", jobstate);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hrportal.example/api/PerImportant/JobStateEdit", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("JobStateEdit"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code")==200){
                        // WorkState and the label change together only here, after the server
                        // accepts, so a failed edit also leaves the picker's next starting row
                        // unchanged.
                        WorkState = jobstate;
                        textView.setText(title);
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("JobStateEdit"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    private void ShowPick(ArrayList<String> list, TextView textView, String title) {
        // A new picker is built on every tap, so all styling below is applied each time.
        OptionPicker picker = new OptionPicker(mActivity);
        picker.setTitle(title);
        picker.getTitleView().setTextSize(16);
        picker.getTitleView().getPaint().setFakeBoldText(true);
        // The top line and wheel margins are set by casting their layout params to LinearLayout
        // ones, which works only while the picker places them inside a LinearLayout.
        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) picker.getTopLineView().getLayoutParams();
        line_params.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getTopLineView().setLayoutParams(line_params);
        picker.getWheelView().setIndicatorEnabled(false);
        picker.getWheelView().setCurtainEnabled(true);
        picker.getWheelView().setCurtainColor(Color.parseColor("#F4F4F4"));
        LinearLayout.LayoutParams wheel_params = (LinearLayout.LayoutParams) picker.getWheelView().getLayoutParams();
        wheel_params.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getWheelView().setLayoutParams(wheel_params);
        picker.getOkView().setTextColor(Color.parseColor("#FE8000"));
        picker.setData(list);
        // The starting row comes from WorkState: 1, 3 and 5 give rows 0, 1 and 2, and -1 or any
        // other code leaves the picker's own default.
        if (WorkState.equals("1")){
            picker.setDefaultPosition(0);
        }else if (WorkState.equals("3")){
            picker.setDefaultPosition(1);
        }else if (WorkState.equals("5")){
            picker.setDefaultPosition(2);
        }
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // Starts from the current code, so a label outside the three resends it unchanged.
                // Picking row 1 yields 3 and calls JobStateEdit with 3 and that row's label.
                String state = WorkState;
                if (list.get(position).equals("正在找工作")) {
                    state = "1";
                } else if (list.get(position).equals("急找工作")) {
                    state = "3";
                } else if (list.get(position).equals("已找到工作")) {
                    state = "5";
                }
                // WorkState takes the new code together with the label, only when JobStateEdit
                // gets Code 200.
                JobStateEdit(state,textView,list.get(position));
            }
        });
        picker.show();
    }

    private void ShowServiceDilaog() {
        // Inflated with no parent because the dialog supplies the window; this local view hides
        // the fragment's root view field inside the method.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.service_dilaog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        ImageView iv_cancel_service = view.findViewById(R.id.iv_cancel_service);
        LinearLayout ll_artificial_service = view.findViewById(R.id.ll_artificial_service);
        LinearLayout ll_intelligence_service = view.findViewById(R.id.ll_intelligence_service);
        iv_cancel_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each of the three views closes the dialog when tapped.
        ll_artificial_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_intelligence_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Outside taps do not close the dialog, which leaves its own views as the tap targets.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own background set the
        // visible shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Applied after show, as the last settings on the window: the dialog is centered and sized
        // to the inflated layout rather than to a fixed width.
        WindowManager.LayoutParams lp =  dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    private void ShowArtifactDilaog() {
        // Same window setup as the service dialog, with only a close icon; building it replaces
        // the dialog field.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.artifact_dilaog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        ImageView iv_cancel_artifact = view.findViewById(R.id.iv_cancel_artifact);
        iv_cancel_artifact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams lp =  dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads profile data on every resume, including the return from any activity started in
        // onClick, so counts, membership and job state show changes made there.
        PhomeInfo();
    }
}
