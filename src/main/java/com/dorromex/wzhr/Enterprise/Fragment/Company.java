/*
 * Shows a company account's home panel: it fetches a summary from the server, fills the header,
 * membership block, counters and ad banner from it, and turns taps into screen launches. onResume
 * and onHiddenChanged call HomeInfoC whenever the fragment is visible, and HomeInfoC stores the
 * parsed reply in HCM. The click handler then reads HCM to decide whether a feature opens, shows a
 * review tip or shows a membership toast. HCM, isHidden and the static cutListen are the state the
 * methods share. HomeInfoC writes into views found by initview, so onCreateView must have run
 * before any reply arrives. A support-contact dialog and a free-membership application popup are
 * built on demand from the same data.
 */
package com.dorromex.wzhr.Enterprise.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Activity.My.AuthenticationeActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.BlacklistAndWhitelistActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.CollectResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyDetailsActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyFeedbackActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanySettingActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyVipActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.InterviewMsgActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.ManagePostActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.MatchingResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.RecruitContactsActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.ReportActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.ResidueResourceActivity;
import com.dorromex.wzhr.Enterprise.Activity.Resume.DownloadResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.Resume.ReceiveResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.Resume.UnreadResumeActivity;
import com.dorromex.wzhr.Enterprise.Modle.HomeInfoCModle;
import com.dorromex.wzhr.Person.Activity.My.CheckZZActivity;
import com.dorromex.wzhr.Person.Activity.Setting.CutIdentityActivity;
import com.dorromex.wzhr.Person.Adapter.ImgBannerAdapter;
import com.dorromex.wzhr.Person.Modle.BannerModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.UrlHelp;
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
 * The xUtils ContentView annotation supplies the layout that x.view().inject inflates in
 * onCreateView, so the fragment never names R.layout.company itself.
 */
@ContentView(R.layout.company)
public class Company extends Fragment implements View.OnClickListener {
    /**
     * Widget references are filled once by initview and then written by HomeInfoC on every
     * successful reply.
     */
    private ImageView iv_cut, iv_report, iv_setting, iv_company_logo, iv_is_company_vip;
    private TextView tv_company_name, tv_company_vip_time, tv_check_company_vip, tv_company_communication_number, tv_company_interview_number,
            tv_company_collect_number, tv_company_receive_number, tv_company_unread_number, tv_company_download_number, tv_issue_post,
            tv_company_check_rlzyxkz, tv_company_check_yyzz;
    private RelativeLayout rl_company_vip_time, rl_company_communication, rl_company_interview, rl_company_collect, rl_company_receive,
            rl_company_unread, rl_company_download, rl_company_no_vip, rl_company_open_vip, rl_company_buy_serve, rl_manage_post,
            rl_residue_resource, rl_company_invoice, rl_company_serve, rl_company_feedback, rl_company_matching_resume,
            rl_company_recruit_contacts, rl_company_blacklist_and_whitelist, rl_company_no_authentication, rl_company_authentication,
            rl_company_buy, rl_company_discount_coupon;
    private LinearLayout ll_company_details;
    private RecyclerView rv_discount_coupon;
    /**
     * The host activity, taken in onCreateView and used as the Context for intents, dialogs, Glide
     * and HTTP calls.
     */
    private Activity mActivity;
    /**
     * Cached root view: onCreateView inflates only while this is null and returns the same
     * instance on later calls, so initview and the listener wiring run once per fragment object.
     */
    private View view;
    /**
     * One Gson instance serves every HomeInfoC reply.
     */
    private Gson mGson;
    /**
     * Last successful HomeInfoC reply. It stays null until the first Code 200 answer, so the
     * guarded click cases do nothing before then, and it is replaced wholesale on each refresh.
     */
    private HomeInfoCModle HCM;
    /**
     * Static, so every Company instance shares one listener, and the constructor, onAttach and
     * setListen overwrite it for all of them.
     */
    private static CutListen cutListen;
    /**
     * Shown only when the reply carries at least one advert; hidden otherwise.
     */
    private Banner banner_company;
    /**
     * Mirrors the last onHiddenChanged value. It stops onResume from refreshing a hidden fragment
     * and stops the free-membership popup from opening over another tab.
     */
    private Boolean isHidden = false;
    /**
     * Holds the support dialog built by ShowServe, so its click listeners can dismiss it; each
     * ShowServe call replaces it.
     */
    private AlertDialog dialog;

    /**
     * Callback to the container. The fragment calls OnCut with 2 when the communication row is
     * tapped.
     */
    public interface CutListen {
        public void OnCut(int i);
    }

    /**
     * No-argument constructor for system recreation; the listener then comes from onAttach or
     * setListen.
     */
    public Company() {
    }

    /**
     * Stores the listener in the static field, so it also applies to any other Company instance.
     */
    public Company(CutListen listen) {
        cutListen = listen;
    }

    /**
     * Replaces the shared listener after construction, for example when the no-argument
     * constructor was used.
     */
    public void setListen(CutListen listen) {
        cutListen = listen;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment the system recreates gets no listener from a constructor: the new host is it.
        if (context instanceof CutListen) cutListen = (CutListen) context;
    }

    /**
     * Inflation happens only on the first call. A later call, such as after the fragment returns
     * from the back stack, reuses the cached view with its already-filled widgets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            // Captured here rather than in onAttach, so mActivity is null until the first
            // onCreateView.
            mActivity = getActivity();
            mGson = new Gson();
            // A clickable root consumes touches, so taps on empty areas do not fall through to
            // views stacked beneath this fragment.
            view.setClickable(true);
            initview();
        }
        return view;
    }

    /**
     * Looks up every widget and points the tappable ones at this fragment's onClick.
     * rl_company_no_vip, rl_company_no_authentication, rl_company_buy and the banner are only
     * shown or hidden and get no listener.
     */
    private void initview() {
        iv_cut = view.findViewById(R.id.iv_cut);
        iv_report = view.findViewById(R.id.iv_report);
        iv_setting = view.findViewById(R.id.iv_setting);
        iv_company_logo = view.findViewById(R.id.iv_company_logo);
        ll_company_details = view.findViewById(R.id.ll_company_details);
        tv_company_name = view.findViewById(R.id.tv_company_name);
        iv_is_company_vip = view.findViewById(R.id.iv_is_company_vip);
        rl_company_vip_time = view.findViewById(R.id.rl_company_vip_time);
        tv_company_vip_time = view.findViewById(R.id.tv_company_vip_time);
        tv_check_company_vip = view.findViewById(R.id.tv_check_company_vip);
        rl_company_communication = view.findViewById(R.id.rl_company_communication);
        tv_company_communication_number = view.findViewById(R.id.tv_company_communication_number);
        rl_company_interview = view.findViewById(R.id.rl_company_interview);
        tv_company_interview_number = view.findViewById(R.id.tv_company_interview_number);
        rl_company_collect = view.findViewById(R.id.rl_company_collect);
        tv_company_collect_number = view.findViewById(R.id.tv_company_collect_number);
        rl_company_receive = view.findViewById(R.id.rl_company_receive);
        tv_company_receive_number = view.findViewById(R.id.tv_company_receive_number);
        rl_company_unread = view.findViewById(R.id.rl_company_unread);
        tv_company_unread_number = view.findViewById(R.id.tv_company_unread_number);
        rl_company_download = view.findViewById(R.id.rl_company_download);
        tv_company_download_number = view.findViewById(R.id.tv_company_download_number);
        rl_company_no_vip = view.findViewById(R.id.rl_company_no_vip);
        rl_company_open_vip = view.findViewById(R.id.rl_company_open_vip);
        rl_company_buy = view.findViewById(R.id.rl_company_buy);
        rl_company_buy_serve = view.findViewById(R.id.rl_company_buy_serve);
        rl_manage_post = view.findViewById(R.id.rl_manage_post);
        tv_issue_post = view.findViewById(R.id.tv_issue_post);
        rl_company_discount_coupon = view.findViewById(R.id.rl_company_discount_coupon);
        rv_discount_coupon = view.findViewById(R.id.rv_discount_coupon);
        banner_company = view.findViewById(R.id.banner_company);
        rl_residue_resource = view.findViewById(R.id.rl_residue_resource);
        rl_company_invoice = view.findViewById(R.id.rl_company_invoice);
        rl_company_serve = view.findViewById(R.id.rl_company_serve);
        rl_company_feedback = view.findViewById(R.id.rl_company_feedback);
        rl_company_matching_resume = view.findViewById(R.id.rl_company_matching_resume);
        rl_company_recruit_contacts = view.findViewById(R.id.rl_company_recruit_contacts);
        tv_company_check_rlzyxkz = view.findViewById(R.id.tv_company_check_rlzyxkz);
        tv_company_check_yyzz = view.findViewById(R.id.tv_company_check_yyzz);
        rl_company_blacklist_and_whitelist = view.findViewById(R.id.rl_company_blacklist_and_whitelist);
        rl_company_no_authentication = view.findViewById(R.id.rl_company_no_authentication);
        rl_company_authentication = view.findViewById(R.id.rl_company_authentication);

        iv_cut.setOnClickListener(this);
        iv_report.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        ll_company_details.setOnClickListener(this);
        tv_check_company_vip.setOnClickListener(this);
        rl_company_communication.setOnClickListener(this);
        rl_company_interview.setOnClickListener(this);
        rl_company_collect.setOnClickListener(this);
        rl_company_receive.setOnClickListener(this);
        rl_company_unread.setOnClickListener(this);
        rl_company_download.setOnClickListener(this);
        rl_company_open_vip.setOnClickListener(this);
        rl_company_buy_serve.setOnClickListener(this);
        rl_manage_post.setOnClickListener(this);
        rl_residue_resource.setOnClickListener(this);
        rl_company_invoice.setOnClickListener(this);
        rl_company_serve.setOnClickListener(this);
        rl_company_feedback.setOnClickListener(this);
        rl_company_matching_resume.setOnClickListener(this);
        rl_company_recruit_contacts.setOnClickListener(this);
        tv_company_check_rlzyxkz.setOnClickListener(this);
        tv_company_check_yyzz.setOnClickListener(this);
        rl_company_blacklist_and_whitelist.setOnClickListener(this);
        rl_company_authentication.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id. Every case either starts an activity, calls the
     * listener, shows a dialog or toast, or does nothing when HCM is still null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_company_authentication:
                //去认证
                startActivity(new Intent(mActivity, AuthenticationeActivity.class));
                break;
            case R.id.tv_company_check_rlzyxkz:
                //查看证照
                startActivity(new Intent(mActivity, CheckZZActivity.class).putExtra("index", 0));
                break;
            case R.id.tv_company_check_yyzz:
                startActivity(new Intent(mActivity, CheckZZActivity.class).putExtra("index", 1));
                break;
            case R.id.iv_cut:
                //切换身份
                startActivity(new Intent(mActivity, CutIdentityActivity.class));
                break;
            case R.id.iv_report:
                //经济人举报
                startActivity(new Intent(mActivity, ReportActivity.class));
                break;
            case R.id.iv_setting:
                //设置
                startActivity(new Intent(mActivity, CompanySettingActivity.class));
                break;
            case R.id.ll_company_details:
                //基本资料
                if (HCM == null) break;
                startActivity(new Intent(mActivity, CompanyDetailsActivity.class).putExtra("c_complete", HCM.getData().getMain_info().getC_complete()));
                break;
            case R.id.rl_company_blacklist_and_whitelist:
                //黑白名单
                startActivity(new Intent(mActivity, BlacklistAndWhitelistActivity.class));
                break;
            case R.id.rl_company_communication:
                //意向沟通
                if (cutListen != null) {
                    cutListen.OnCut(2);
                    UrlHelp.setIsHome(true);
                }
                break;

            case R.id.rl_company_collect:
                //收藏简历
                if (HCM == null) break;
                try {
                    // The null test on Serendtime comes first, so short-circuiting keeps
                    // dateToStamp from ever parsing a null string. A ParseException from a
                    // malformed date is caught below, and then neither the activity nor any tip
                    // appears.
                    if (HCM.getData().getMain_info().getSerendtime() == null ||
                            HCM.getData().getMain_info().getClv() == 0 ||
                            System.currentTimeMillis() > AppUtil.dateToStamp(HCM.getData().getMain_info().getSerendtime(), "yyyy.MM.dd") ||
                            HCM.getData().getMain_info().getSh_state() != 1) {
                        // The review state takes priority when several checks fail. With Sh_state
                        // 0 and a valid membership the authentication tip shows. With Sh_state 1
                        // and Clv 0 the membership toast shows instead.
                        if (HCM.getData().getMain_info().getSh_state() != 1){
                            DialogUtil.ShowAuthenticationeTip(mActivity);
                        }else {
                            AppUtil.myToast("暂未开通会员，无法使用该功能，请开通！");
                        }
                    } else {
                        startActivity(new Intent(mActivity, CollectResumeActivity.class));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_company_matching_resume:
                //匹配简历
                startActivity(new Intent(mActivity, MatchingResumeActivity.class));
                break;
            case R.id.rl_company_interview:
                //面试信
                if (HCM == null) break;
                try {
                    if (HCM.getData().getMain_info().getSerendtime() == null ||
                            HCM.getData().getMain_info().getClv() == 0 ||
                            System.currentTimeMillis() > AppUtil.dateToStamp(HCM.getData().getMain_info().getSerendtime(), "yyyy.MM.dd") ||
                            HCM.getData().getMain_info().getSh_state() != 1) {
                        if (HCM.getData().getMain_info().getSh_state() != 1){
                            DialogUtil.ShowAuthenticationeTip(mActivity);
                        }else {
                            AppUtil.myToast("暂未开通会员，无法使用该功能，请开通！");
                        }
                    } else {
                        startActivity(new Intent(mActivity, InterviewMsgActivity.class));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_company_open_vip:
                //立即开通
                startActivity(new Intent(mActivity, CompanyVipActivity.class).putExtra("type", 0));
                break;
            case R.id.rl_company_buy_serve:
                //购买服务
                startActivity(new Intent(mActivity, CompanyVipActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_company_receive:
                //待收简历
                if (HCM == null) break;
                try {
                    if (HCM.getData().getMain_info().getSerendtime() == null ||
                            HCM.getData().getMain_info().getClv() == 0 ||
                            System.currentTimeMillis() > AppUtil.dateToStamp(HCM.getData().getMain_info().getSerendtime(), "yyyy.MM.dd") ||
                            HCM.getData().getMain_info().getSh_state() != 1) {
                        if (HCM.getData().getMain_info().getSh_state() != 1){
                            DialogUtil.ShowAuthenticationeTip(mActivity);
                        }else {
                            AppUtil.myToast("暂未开通会员，无法使用该功能，请开通！");
                        }
                    } else {
                        startActivity(new Intent(mActivity, ReceiveResumeActivity.class));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_company_unread:
                //未读简历
                if (HCM == null) break;
                try {
                    if (HCM.getData().getMain_info().getSerendtime() == null ||
                            HCM.getData().getMain_info().getClv() == 0 ||
                            System.currentTimeMillis() > AppUtil.dateToStamp(HCM.getData().getMain_info().getSerendtime(), "yyyy.MM.dd") ||
                            HCM.getData().getMain_info().getSh_state() != 1) {
                        if (HCM.getData().getMain_info().getSh_state() != 1){
                            DialogUtil.ShowAuthenticationeTip(mActivity);
                        }else {
                            AppUtil.myToast("暂未开通会员，无法使用该功能，请开通！");
                        }
                    } else {
                        startActivity(new Intent(mActivity, UnreadResumeActivity.class));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_company_download:
                //下载简历
                if (HCM == null) break;
                try {
                    if (HCM.getData().getMain_info().getSerendtime() == null ||
                            HCM.getData().getMain_info().getClv() == 0 ||
                            System.currentTimeMillis() > AppUtil.dateToStamp(HCM.getData().getMain_info().getSerendtime(), "yyyy.MM.dd") ||
                            HCM.getData().getMain_info().getSh_state() != 1) {
                        if (HCM.getData().getMain_info().getSh_state() != 1){
                            DialogUtil.ShowAuthenticationeTip(mActivity);
                        }else {
                            AppUtil.myToast("暂未开通会员，无法使用该功能，请开通！");
                        }
                    } else {
                        startActivity(new Intent(mActivity, DownloadResumeActivity.class));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_manage_post:
                //管理岗位
                if (HCM == null) break;
                try {
                    if (HCM.getData().getMain_info().getSerendtime() == null ||
                            HCM.getData().getMain_info().getClv() == 0 ||
                            System.currentTimeMillis() > AppUtil.dateToStamp(HCM.getData().getMain_info().getSerendtime(), "yyyy.MM.dd") ||
                            HCM.getData().getMain_info().getSh_state() != 1) {
                        if (HCM.getData().getMain_info().getSh_state() != 1){
                            DialogUtil.ShowAuthenticationeTip(mActivity);
                        }else {
                            AppUtil.myToast("暂未开通会员，无法使用该功能，请开通！");
                        }
                    } else {
                        startActivity(new Intent(mActivity, ManagePostActivity.class));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_residue_resource:
                //剩余资源
                startActivity(new Intent(mActivity, ResidueResourceActivity.class));
                break;
            case R.id.rl_company_recruit_contacts:
                //招聘联系人
                startActivity(new Intent(mActivity, RecruitContactsActivity.class));
                break;
            case R.id.rl_company_serve:
                //在线客服
                if (HCM == null) break;
                ShowServe();
                break;
            case R.id.rl_company_feedback:
                //反馈建议
                startActivity(new Intent(mActivity, CompanyFeedbackActivity.class));
                break;
        }
    }

    /**
     * Posts with no parameters, and on Code 200 rebuilds the whole panel from the reply. Any other
     * code only shows the server's Messages text and leaves HCM and the views as they were.
     */
    private void HomeInfoC() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpImportant/HomeInfoC", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("HomeInfoC" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A reply that is not JSON or lacks Code throws JSONException, which is caught
                    // below, and nothing on screen changes.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // HCM is replaced before any view is touched, so click handlers see the
                        // new data even if a later step fails.
                        HCM = mGson.fromJson(result, new TypeToken<HomeInfoCModle>() {
                        }.getType());

                        // A null or empty advert list hides the banner. Otherwise each entry's
                        // image and link become one BannerModle, in the list's order.
                        if (HCM.getData().getAdv_list() != null && HCM.getData().getAdv_list().size() > 0) {
                            List<BannerModle> list = new ArrayList<>();
                            for (int i = 0; i < HCM.getData().getAdv_list().size(); i++) {
                                list.add(new BannerModle(HCM.getData().getAdv_list().get(i).getImg(), HCM.getData().getAdv_list().get(i).getLink()));
                            }
                            banner_company.setAdapter(new ImgBannerAdapter(mActivity, list));
                            banner_company.setIndicator(new CircleIndicator(mActivity), true);
                            // Normal and selected indicator widths are both 6dp, so the dots
                            // differ only by the selected colour.
                            banner_company.setIndicatorNormalWidth(AppUtil.dp2px(6));
                            banner_company.setIndicatorSelectedWidth(AppUtil.dp2px(6));
                            banner_company.setIndicatorRadius(AppUtil.dp2px(6));
                            banner_company.setIndicatorSelectedColor(Color.parseColor("#FE8000"));
                            IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
                            // Only the bottom margin is set, lifting the centred dots 7dp from the
                            // banner's bottom edge.
                            margins.bottomMargin = AppUtil.dp2px(7);
                            banner_company.setIndicatorMargins(margins);
                            banner_company.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                            banner_company.setIntercept(false);
                            banner_company.setVisibility(View.VISIBLE);
                        } else {
                            banner_company.setVisibility(View.GONE);
                        }

                        // Memory and disk caching are both off, so the logo is downloaded again on
                        // every refresh and a replaced image at the same URL shows at once.
                        // CircleCrop makes it round.
                        Glide.with(mActivity).load(HCM.getData().getMain_info().getCmplogo()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CircleCrop()).into(iv_company_logo);
                        tv_company_name.setText(HCM.getData().getMain_info().getCompanyname());
                        // Passes the company name to UrlHelp as well as the header.
                        UrlHelp.setCompanyName(HCM.getData().getMain_info().getCompanyname());
                        // Any non-zero Clv counts as having a membership level: the buy row, VIP
                        // badge and time row show and the no-VIP row hides. Clv 0 gives the
                        // reverse.
                        if (HCM.getData().getMain_info().getClv() != 0) {
                            rl_company_buy.setVisibility(View.VISIBLE);
                            rl_company_no_vip.setVisibility(View.GONE);
                            iv_is_company_vip.setVisibility(View.VISIBLE);
                            rl_company_vip_time.setVisibility(View.VISIBLE);
                            try {
                                // The membership still shows as current on the end date itself,
                                // because the test is less-than-or-equal against the parsed
                                // Serendtime stamp. Only a later time switches the text to expired
                                // and the badge to is_no_vip.
                                if (System.currentTimeMillis() <= AppUtil.dateToStamp(HCM.getData().getMain_info().getSerendtime(), "yyyy.MM.dd")) {
                                    tv_company_vip_time.setText("会员时间  " + HCM.getData().getMain_info().getSerstarttime() + "-" + HCM.getData().getMain_info().getSerendtime());
                                    iv_is_company_vip.setBackgroundResource(R.mipmap.is_vip);
                                } else {
                                    tv_company_vip_time.setText("会员时间  已到期");
                                    iv_is_company_vip.setBackgroundResource(R.mipmap.is_no_vip);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            rl_company_buy.setVisibility(View.GONE);
                            rl_company_no_vip.setVisibility(View.VISIBLE);
                            iv_is_company_vip.setVisibility(View.GONE);
                            rl_company_vip_time.setVisibility(View.GONE);
                        }
                        tv_company_communication_number.setText(HCM.getData().getMain_info().getGtg());
                        tv_company_interview_number.setText(HCM.getData().getMain_info().getInterview());
                        tv_company_collect_number.setText(HCM.getData().getMain_info().getFav());
                        tv_company_receive_number.setText(HCM.getData().getMain_info().getReceive());
                        tv_company_unread_number.setText(HCM.getData().getMain_info().getUnreadcv());
                        tv_company_download_number.setText(HCM.getData().getMain_info().getDowncv());
                        // IsFB 0 picks the no-posts-yet text; any other value picks the
                        // view-published-posts text.
                        if (HCM.getData().getMain_info().getIsFB() == 0) {
                            tv_issue_post.setText("暂未发布岗位");
                        } else {
                            tv_issue_post.setText("查看已发布岗位");
                        }

                        // Sh_state -2, -1 and 0 show the not-authenticated row; every other value,
                        // 1 included, hides it.
                        if (HCM.getData().getMain_info().getSh_state() == -2 ||
                                HCM.getData().getMain_info().getSh_state() == -1 ||
                                HCM.getData().getMain_info().getSh_state() == 0) {
                            rl_company_no_authentication.setVisibility(View.VISIBLE);

                        } else {
                            rl_company_no_authentication.setVisibility(View.GONE);
                        }
                        // The free-membership popup opens on every refresh that returns Mfsqhy_pop
                        // 1 while the fragment is visible, so it can appear again on each resume
                        // or tab return.
                        if (HCM.getData().getMain_info().getMfsqhy_pop() == 1 && !isHidden) {
                            DialogUtil.ShowOldMember(mActivity, new DialogUtil.ApplyFreeVipListen() {
                                @Override
                                public void OnApply(String cname, String contact, String mobile, Dialog dialog) {
                                    // The three form values go to the server under the keys cname,
                                    // contact and mobile. The dialog is passed along so it can be
                                    // closed only after success.
                                    Map map = new HashMap();
                                    map.put("cname", cname);
                                    map.put("contact", contact);
                                    map.put("mobile", mobile);
                                    ApplyForFreevip(map, dialog);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network or HTTP failures leave HCM and the views untouched. The throwable goes to
            // AppUtil.isTokenOutTime with the activity.
            @Override
            public void onError(Throwable ex) {
                LOG.E("HomeInfoC" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Sends the popup's form and always shows the server's Messages text.
     */
    private void ApplyForFreevip(Map map, Dialog dialog) {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpOthers/ApplyForFreeVip", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ApplyForFreevip" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                        // The dialog closes only on Code 200. A rejected application leaves it
                        // open with its entered values, so the user can correct them and submit
                        // again.
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ApplyForFreevip" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Builds a new support dialog on each call from HCM's My_help entry. Tapping the mobile or
     * landline text dials that number and closes the dialog.
     */
    private void ShowServe() {
        // This local view is the dialog's layout and shadows the fragment's root field of the same
        // name within this method.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.serve_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        ImageView iv_cancel_serve = view.findViewById(R.id.iv_cancel_serve);
        TextView tv_serve_name = view.findViewById(R.id.tv_serve_name);
        TextView tv_serve_phone = view.findViewById(R.id.tv_serve_phone);
        TextView tv_serve_tel = view.findViewById(R.id.tv_serve_tel);
        tv_serve_name.setText("客服姓名:" + HCM.getData().getMy_help().getName());
        tv_serve_phone.setText("手机号码:" + HCM.getData().getMy_help().getMobile());
        tv_serve_tel.setText("座机号码:" + HCM.getData().getMy_help().getLandline());
        iv_cancel_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_serve_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.dialPhone(mActivity, HCM.getData().getMy_help().getMobile());
                dialog.dismiss();
            }
        });
        tv_serve_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.dialPhone(mActivity, HCM.getData().getMy_help().getLandline());
                dialog.dismiss();
            }
        });
        // Taps outside the dialog do not close it, leaving the cancel icon and the two number taps
        // as its on-screen ways out.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the serve_dialog layout's own shape show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The window's attributes are read after show() and written back centred and wrap-content,
        // so the dialog is sized to its layout rather than the default dialog width.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wlp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden: with show/hide transactions a hidden fragment still gets onResume,
        // and onHiddenChanged performs the refresh when it is shown again.
        if (!isHidden) {
            HomeInfoC();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LOG.E("isShow" + hidden);
        // Recorded before the refresh, so HomeInfoC's popup check sees the current visibility.
        // Becoming hidden only records the state and sends no request.
        isHidden = hidden;
        if (!hidden) {
            HomeInfoC();
        }
    }
}
