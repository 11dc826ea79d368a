/*
 * Shows a purchase screen for membership items and services, fetched from a server as one JSON
 * response and shown in six horizontal lists: dqzp, qnzp, znhd (from the anniversary data), zzfw,
 * ggfw and tsfw. The activity receives every adapter callback and keeps a single selection across
 * all six lists. Each select handler marks one item, resets the other five lists, and stores the
 * item's id in serid. It then sets the price label and enables or disables the two pay buttons.
 * Paying either spends points through IntegralUsing or opens CompanyPayActivity for a result.
 * After either path succeeds, selections are cleared and the list is fetched again, which at that
 * point only refreshes the points count.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Adapter.DqzpAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.GgfwAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.QnzpAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.TsfwAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.ZnhdAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.ZzfwAdapter;
import com.dorromex.wzhr.Enterprise.Modle.CmpVipListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.FocusLinearLayoutManager;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SpaceItemDecoration;
import com.dorromex.wzhr.Utils.WindowSoftModeAdjustResizeExecutor;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.dorromex.wzhr.Utils.keyboardWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements each adapter's listener interface, so every adapter constructed in initView with this
 * as its listener reports taps, explain requests and quantity edits back to the matching On...
 * method here.
 */
public class CompanyVipActivity extends BaseActivity implements View.OnClickListener, keyboardWatcher.OnKeyboardToggleListener, DqzpAdapter.DqzpListen, QnzpAdapter.QnzpListen,
        ZnhdAdapter.ZnhdListen, ZzfwAdapter.ZzfwListen, GgfwAdapter.GgfwListen, TsfwAdapter.TsfwListen {
    /**
     * Set to the current instance in initView before any adapter is built, since every adapter,
     * dialog and HTTP call uses it as its context and the launching intent is read through it.
     */
    public static Activity mActivity;
    private ImageView iv_company_vip_back;//返回键
    private Gson mGson;
    private keyboardWatcher mKeyboardWatcher;

    /**
     * Read again from the launching intent's "type" extra after the first load, after an
     * IntegralUsing response and after a successful payment; 0 opens tab index 0, 1 opens tab
     * index 3, and any other value leaves the visible tab as it was.
     */
    private int type = -1;  //0 当前招聘   1 增值服务

    private TextView tv_integral_number;//积分数量
    private TextView tv_dqzp, tv_qnzp, tv_znhd, tv_zzfw, tv_ggfw, tv_tsfw;
    private RecyclerView rv_dqzp, rv_qnzp, rv_znhd, rv_zzfw, rv_ggfw, rv_tsfw;
    private TextView tv_need_pay, tv_company_price, tv_company_integral_pay, tv_company_pay;
    private TextView tv_dqzp_nodata, tv_qnzp_nodata, tv_znhd_nodata, tv_zzfw_nodata, tv_ggfw_nodata, tv_tsfw_nodata;
    private DqzpAdapter dqzpAdapter;
    private QnzpAdapter qnzpAdapter;
    private ZnhdAdapter znhdAdapter;
    private ZzfwAdapter zzfwAdapter;
    private GgfwAdapter ggfwAdapter;
    private TsfwAdapter tsfwAdapter;

    /**
     * Last successful server response parsed by Gson; it stays null until CmpVipList succeeds.
     * setUi and both selection dialogs read it, and the dialogs keep their radio state in its
     * AssemblyInfo entries.
     */
    private CmpVipListModle CVLM;
    /**
     * Each list is given to its adapter in initView and passed again through Updata after every
     * change. The first load fills a list only when the server returns a non-empty array for it.
     */
    private List<CmpVipListModle.DataBean.DqzpBean> dqzpList = new ArrayList<>();
    private AlertDialog dialog;
    /**
     * Counts entered in the post and resume dialogs; each dialog's total uses both, so a confirmed
     * count from one dialog carries into the price worked out by the other (0 if that dialog was
     * never confirmed).
     */
    private int libertyPost = 0, libertyResume = 0;
    /**
     * serid holds the id of the single selected item or zzfw selection and is sent by both pay
     * paths; remake is "0" only when the last dqzp item is selected at pay time; postCode and
     * resumeCode take AssemblyInfo product codes when a dialog is confirmed.
     */
    private String serid = "", remake = "", postCode = "", resumeCode = "";
    private int selectType = 0;
    /**
     * Last quantity field reported through OnEditNumber, kept so onKeyboardClosed can take focus
     * away from it.
     */
    private EditText editText;

    /**
     * Request code for CompanyPayActivity; onActivityResult acts only when this code comes back
     * with RESULT_OK.
     */
    private static final int TO_PAY = 10090;
    private List<CmpVipListModle.DataBean.QnzpBean> qnzpList = new ArrayList<>();
    private List<CmpVipListModle.DataBean.AnniversaryBean> znhdList = new ArrayList<>();
    private List<CmpVipListModle.DataBean.ZzfwBean> zzfwList = new ArrayList<>();
    private List<CmpVipListModle.DataBean.GgfwBean> ggfwList = new ArrayList<>();
    private List<CmpVipListModle.DataBean.TsfwBean> tsfwList = new ArrayList<>();

    /**
     * False until the first successful CmpVipList. That first load fills the lists and picks the
     * starting tab; later loads (from onResume or after a purchase) only update the points count,
     * which keeps the user's current lists and tab in place.
     */
    private boolean isrefresh = false;


    @Override
    protected int setContentView() {
        return R.layout.company_vip_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        mKeyboardWatcher = new keyboardWatcher(this);
        mKeyboardWatcher.setListener(this);

        WindowSoftModeAdjustResizeExecutor.assistActivity(this);

        iv_company_vip_back = findViewById(R.id.iv_company_vip_back);
        tv_integral_number = findViewById(R.id.tv_integral_number);
        tv_dqzp = findViewById(R.id.tv_dqzp);
        rv_dqzp = findViewById(R.id.rv_dqzp);

        tv_qnzp = findViewById(R.id.tv_qnzp);
        rv_qnzp = findViewById(R.id.rv_qnzp);

        tv_znhd = findViewById(R.id.tv_znhd);
        rv_znhd = findViewById(R.id.rv_znhd);

        tv_zzfw = findViewById(R.id.tv_zzfw);
        rv_zzfw = findViewById(R.id.rv_zzfw);

        tv_ggfw = findViewById(R.id.tv_ggfw);
        rv_ggfw = findViewById(R.id.rv_ggfw);

        tv_tsfw = findViewById(R.id.tv_tsfw);
        rv_tsfw = findViewById(R.id.rv_tsfw);

        tv_need_pay = findViewById(R.id.tv_need_pay);
        tv_company_price = findViewById(R.id.tv_company_price);
        tv_company_integral_pay = findViewById(R.id.tv_company_integral_pay);
        tv_company_pay = findViewById(R.id.tv_company_pay);


        tv_dqzp_nodata = findViewById(R.id.tv_dqzp_nodata);
        tv_qnzp_nodata = findViewById(R.id.tv_qnzp_nodata);
        tv_znhd_nodata = findViewById(R.id.tv_znhd_nodata);
        tv_zzfw_nodata = findViewById(R.id.tv_zzfw_nodata);
        tv_ggfw_nodata = findViewById(R.id.tv_ggfw_nodata);
        tv_tsfw_nodata = findViewById(R.id.tv_tsfw_nodata);

        iv_company_vip_back.setOnClickListener(this);
        tv_dqzp.setOnClickListener(this);
        tv_qnzp.setOnClickListener(this);
        tv_znhd.setOnClickListener(this);
        tv_zzfw.setOnClickListener(this);
        tv_ggfw.setOnClickListener(this);
        tv_tsfw.setOnClickListener(this);
        tv_company_integral_pay.setOnClickListener(this);
        tv_company_pay.setOnClickListener(this);

        dqzpAdapter = new DqzpAdapter(mActivity, dqzpList, this);
        LinearLayoutManager dqzpManager = new LinearLayoutManager(mActivity);
        dqzpManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_dqzp.setLayoutManager(dqzpManager);
        rv_dqzp.addItemDecoration(new SpaceItemDecoration(0, 0, AppUtil.dp2px(16), 0));
        rv_dqzp.setAdapter(dqzpAdapter);

        qnzpAdapter = new QnzpAdapter(mActivity, qnzpList, this);
        LinearLayoutManager qnzpManager = new LinearLayoutManager(mActivity);
        qnzpManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_qnzp.setLayoutManager(qnzpManager);
        rv_qnzp.addItemDecoration(new SpaceItemDecoration(0, 0, AppUtil.dp2px(16), 0));
        rv_qnzp.setAdapter(qnzpAdapter);

        znhdAdapter = new ZnhdAdapter(mActivity, znhdList, this);
        LinearLayoutManager znhdManager = new LinearLayoutManager(mActivity);
        znhdManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_znhd.setLayoutManager(znhdManager);
        rv_znhd.addItemDecoration(new SpaceItemDecoration(0, 0, AppUtil.dp2px(16), 0));
        rv_znhd.setAdapter(znhdAdapter);

        zzfwAdapter = new ZzfwAdapter(mActivity, zzfwList, this);
        // zzfw is the only list that uses FocusLinearLayoutManager; it is also the list whose
        // adapter reports quantity edits through OnEditNumber and gets UpFocus calls from
        // OnZzfwSelect.
        FocusLinearLayoutManager zzfwManager = new FocusLinearLayoutManager(mActivity);
        zzfwManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_zzfw.setLayoutManager(zzfwManager);
        rv_zzfw.addItemDecoration(new SpaceItemDecoration(0, 0, AppUtil.dp2px(16), 0));
        rv_zzfw.setAdapter(zzfwAdapter);
        // With the item animator removed, the frequent Updata calls on this list redraw rows
        // without RecyclerView's default change animation.
        rv_zzfw.setItemAnimator(null);

        ggfwAdapter = new GgfwAdapter(mActivity, ggfwList, this);
        LinearLayoutManager ggfwManager = new LinearLayoutManager(mActivity);
        ggfwManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ggfw.setLayoutManager(ggfwManager);
        rv_ggfw.addItemDecoration(new SpaceItemDecoration(0, 0, AppUtil.dp2px(16), 0));
        rv_ggfw.setAdapter(ggfwAdapter);

        tsfwAdapter = new TsfwAdapter(mActivity, tsfwList, this);
        LinearLayoutManager tsfwManager = new LinearLayoutManager(mActivity);
        tsfwManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tsfw.setLayoutManager(tsfwManager);
        rv_tsfw.addItemDecoration(new SpaceItemDecoration(0, 0, AppUtil.dp2px(16), 0));
        rv_tsfw.setAdapter(tsfwAdapter);
    }

    @Override
    protected void initData() {
        // Loading is started here and nowhere else until the first success sets isrefresh;
        // CmpVipList needs the adapters from initView to exist already.
        CmpVipList();
    }

    @Override
    public void onClick(View view) {
        // The six tab texts map in order to setUi indices 0 to 5, the same indices setUi uses for
        // its lists and no-data texts.
        switch (view.getId()) {
            case R.id.iv_company_vip_back://返回
                finish();
                break;
            case R.id.tv_dqzp:
                setUi(0);
                break;
            case R.id.tv_qnzp:
                setUi(1);
                break;
            case R.id.tv_znhd:
                setUi(2);
                break;
            case R.id.tv_zzfw:
                setUi(3);
                break;
            case R.id.tv_ggfw:
                setUi(4);
                break;
            case R.id.tv_tsfw:
                setUi(5);
                break;
            case R.id.tv_company_integral_pay:
                // Cleared on every click so a "0" from an earlier tap is not sent when the last
                // dqzp item is no longer selected; IntegralUsing leaves the remark out when it is
                // empty.
                remake = "";
                if (!dqzpList.isEmpty() && dqzpList.get(dqzpList.size() - 1).isSelect()) {
                    remake = "0";
                }
                // The purchase runs only when the user confirms, and IntegralUsing receives serid
                // and remake as they are at that moment.
                DialogUtil.ShowSure(mActivity, "确认用积分购买吗？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        IntegralUsing(serid, remake);
                    }
                });
                break;
            case R.id.tv_company_pay:
                remake = "";
                // Both branches start the same screen with serid and remake; the only difference
                // is that remake becomes "0" when the last dqzp item is selected. The result
                // returns through onActivityResult with TO_PAY.
                if (!dqzpList.isEmpty() && dqzpList.get(dqzpList.size() - 1).isSelect()) {
                    remake = "0";
                    startActivityForResult(new Intent(mActivity, CompanyPayActivity.class)
                            .putExtra("serid", serid)
                            .putExtra("remake", remake)
                            , TO_PAY);
                } else {
                    startActivityForResult(new Intent(mActivity, CompanyPayActivity.class)
                            .putExtra("serid", serid)
                            .putExtra("remake", remake)
                            , TO_PAY);
                }
                break;
        }
    }

    /*  公司vip查询接口 */
    private void CmpVipList() {
        // Posts with no parameters; the whole body is parsed into CVLM only when its "Code" is
        // 200, otherwise the server's "Messages" text is shown. A JSONException is printed and the
        // screen is left unchanged, and network errors are passed to AppUtil.isTokenOutTime.
        XutilsHttp.getInstance().postJson(mActivity,
                "https://api.jobs.example/api/CmpVIP/CmpVIPlist",
                null, true, new XutilsHttp.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        LOG.E("CmpVipList" + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getInt("Code") == 200) {
                                CVLM = mGson.fromJson(result, new TypeToken<CmpVipListModle>() {
                                }.getType());
                                // Only the first successful response rebuilds the lists. A list
                                // whose array is null or empty keeps its current contents, which
                                // on the first load is the empty list created with the field.
                                if (!isrefresh) {
                                    if (CVLM.getData().getDqzp() != null && CVLM.getData().getDqzp().size() != 0) {
                                        dqzpList.clear();
                                        dqzpList.addAll(CVLM.getData().getDqzp());
                                        dqzpAdapter.Updata(dqzpList);
                                    }

                                    if (CVLM.getData().getQnzp() != null && CVLM.getData().getQnzp().size() != 0) {
                                        qnzpList.clear();
                                        qnzpList.addAll(CVLM.getData().getQnzp());
                                        qnzpAdapter.Updata(qnzpList);
                                    }

                                    if (CVLM.getData().getAnniversary() != null && CVLM.getData().getAnniversary().size() != 0) {
                                        znhdList.clear();
                                        znhdList.addAll(CVLM.getData().getAnniversary());
                                        znhdAdapter.Updata(znhdList);
                                    }

                                    if (CVLM.getData().getZzfw() != null && CVLM.getData().getZzfw().size() != 0) {
                                        zzfwList.clear();
                                        zzfwList.addAll(CVLM.getData().getZzfw());
                                        // zzfw goes through resetZzfw instead of a plain Updata,
                                        // so new items start unselected, the "短信数" entry gets
                                        // quantity 100 and each style 2 item has its first
                                        // selection marked.
                                        resetZzfw();
                                    }

                                    if (CVLM.getData().getGgfw() != null && CVLM.getData().getGgfw().size() != 0) {
                                        ggfwList.clear();
                                        ggfwList.addAll(CVLM.getData().getGgfw());
                                        ggfwAdapter.Updata(ggfwList);
                                    }

                                    if (CVLM.getData().getTsfw() != null && CVLM.getData().getTsfw().size() != 0) {
                                        tsfwList.clear();
                                        tsfwList.addAll(CVLM.getData().getTsfw());
                                        tsfwAdapter.Updata(tsfwList);
                                    }

                                    // Tab choice happens after the lists are filled so setUi sees
                                    // the new CVLM; for example an intent with type 1 opens index
                                    // 3, the zzfw list.
                                    type = mActivity.getIntent().getIntExtra("type", -1);
                                    if (type == 0) {
                                        setUi(0);
                                    } else if (type == 1) {
                                        setUi(3);
                                    }
                                }

                                // Runs on every successful load, including the refreshes that skip
                                // the list rebuild, so the points count stays current after
                                // purchases and when the screen resumes.
                                tv_integral_number.setText(CVLM.getData().getPoints() + "");
                                isrefresh = true;
                            } else {
                                AppUtil.myToast(obj.getString("Messages"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LOG.E("CmpVipList" + ex.getMessage());
                        AppUtil.isTokenOutTime(ex, mActivity);
                    }
                });
    }

    /*  公司vip用积分购买接口 */
    private void IntegralUsing(String serid, String remark) {
        // remark is sent only when non-empty, so a request from the points path carries remark "0"
        // only when the last dqzp item was selected.
        Map<String, String> maps = new HashMap<>();
        maps.put("serid", serid);
        if (!remark.equals("")) {
            maps.put("remark", remark);
        }
        XutilsHttp.getInstance().postJson(mActivity,
                "https://api.jobs.example/api/CmpVIP/IntegralUsing",
                maps, true, new XutilsHttp.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        LOG.E("CmpVipList" + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            // After a successful points purchase every selection is cleared, the
                            // data is fetched again, and both pay buttons are disabled. Because
                            // isrefresh is already true, the fetch only updates the points count.
                            if (obj.getInt("Code") == 200) {
                                AppUtil.myToast(obj.getString("Messages"));
                                resetDqzp();
                                resetQnzp();
                                resetZnhd();
                                resetZzfw();
                                resetGgfw();
                                resetTsfw();
                                CmpVipList();
                                setPay(0);
                                setintegral(0);
                            } else {
                                AppUtil.myToast(obj.getString("Messages"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after both success and failure responses, using the CVLM loaded
                        // before this call because the reload started above completes later.
                        type = mActivity.getIntent().getIntExtra("type", -1);
                        if (type == 0) {
                            setUi(0);
                        } else if (type == 1) {
                            setUi(3);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LOG.E("CmpVipList" + ex.getMessage());
                        AppUtil.isTokenOutTime(ex, mActivity);
                    }
                });
    }

    /*
     *   设置View显示
     * */
    private void setUi(int type) {
        // Shows only the list for tab index 0 to 5 and hides the rest. Whether a tab shows its
        // no-data text depends on the last CVLM response, not on the local lists, so nothing
        // changes until a successful CmpVipList has loaded CVLM.
        if (CVLM == null) return;
        // A type outside 0 to 5 hides all six lists and shows no no-data text.
        rv_dqzp.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        rv_qnzp.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        rv_znhd.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        rv_zzfw.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        rv_ggfw.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        rv_tsfw.setVisibility(type == 5 ? View.VISIBLE : View.GONE);

        // All no-data texts are hidden first so that at most one, the one for the chosen index,
        // can be visible afterwards.
        tv_dqzp_nodata.setVisibility(View.GONE);
        tv_qnzp_nodata.setVisibility(View.GONE);
        tv_znhd_nodata.setVisibility(View.GONE);
        tv_zzfw_nodata.setVisibility(View.GONE);
        tv_ggfw_nodata.setVisibility(View.GONE);
        tv_tsfw_nodata.setVisibility(View.GONE);

        // For the chosen index the list stays visible only when the matching CVLM array is
        // non-null and non-empty; otherwise the list is hidden and its no-data text shown.
        if (type == 0 && CVLM.getData().getDqzp() != null && CVLM.getData().getDqzp().size() != 0) {
            rv_dqzp.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            rv_dqzp.setVisibility(View.GONE);
            tv_dqzp_nodata.setVisibility(View.VISIBLE);
        }

        if (type == 1 && CVLM.getData().getQnzp() != null && CVLM.getData().getQnzp().size() != 0) {
            rv_qnzp.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            rv_qnzp.setVisibility(View.GONE);
            tv_qnzp_nodata.setVisibility(View.VISIBLE);
        }

        if (type == 2 && CVLM.getData().getAnniversary() != null && CVLM.getData().getAnniversary().size() != 0) {
            rv_znhd.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            rv_znhd.setVisibility(View.GONE);
            tv_znhd_nodata.setVisibility(View.VISIBLE);
        }

        if (type == 3 && CVLM.getData().getZzfw() != null && CVLM.getData().getZzfw().size() != 0) {
            rv_zzfw.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            rv_zzfw.setVisibility(View.GONE);
            tv_zzfw_nodata.setVisibility(View.VISIBLE);
        }

        if (type == 4 && CVLM.getData().getGgfw() != null && CVLM.getData().getGgfw().size() != 0) {
            rv_ggfw.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            rv_ggfw.setVisibility(View.GONE);
            tv_ggfw_nodata.setVisibility(View.VISIBLE);
        }


        if (type == 5 && CVLM.getData().getTsfw() != null && CVLM.getData().getTsfw().size() != 0) {
            rv_tsfw.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            rv_tsfw.setVisibility(View.GONE);
            tv_tsfw_nodata.setVisibility(View.VISIBLE);
        }
    }

    /*
     *   展示选择岗位弹窗
     * */
    private void ShowSelectPost() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.select_post_dialog, null);
        // Stored in the shared dialog field so the button handlers can dismiss it; opening the
        // other dialog replaces the reference.
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        TextView tv_post_title = view.findViewById(R.id.tv_post_title);
        final EditText ed_select_post_number = view.findViewById(R.id.ed_select_post_number);
        Button button_sure_select_post = view.findViewById(R.id.button_sure_select_post);
        Button button_cancel_select_post = view.findViewById(R.id.button_cancel_select_post);
        tv_post_title.setText(CVLM.getData().getAssemblyInfo().get(0).getProductname());

        button_sure_select_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = ed_select_post_number.getText().toString();
                // 未填写数量按0处理
                libertyPost = number.isEmpty() ? 0 : Integer.valueOf(number);
                // A count of 0 is rejected with a toast and the dialog stays open so the user can
                // correct it.
                if (libertyPost != 0) {
                    int postPrice = CVLM.getData().getAssemblyInfo().get(0).getPrice() * libertyPost;
                    int resumePrice = 0;
                    // Only the first selected entry among indexes 1 to 3 adds a resume cost, using
                    // libertyResume from the resume dialog. Example: entry 0 price 100 with count
                    // 2 gives 200, entry 2 selected with price 50 and libertyResume 3 gives 150,
                    // so the first dqzp item shows 350元.
                    if (CVLM.getData().getAssemblyInfo().get(1).isSelect()) {
                        resumePrice = CVLM.getData().getAssemblyInfo().get(1).getPrice() * libertyResume;
                    } else if (CVLM.getData().getAssemblyInfo().get(2).isSelect()) {
                        resumePrice = CVLM.getData().getAssemblyInfo().get(2).getPrice() * libertyResume;
                    } else if (CVLM.getData().getAssemblyInfo().get(3).isSelect()) {
                        resumePrice = CVLM.getData().getAssemblyInfo().get(3).getPrice() * libertyResume;
                    }
                    // The total and the typed count are stored on the first dqzp item and shown in
                    // the price label. Selection, serid and the pay buttons are left as they were.
                    dqzpList.get(0).setPrice(postPrice + resumePrice);
                    dqzpList.get(0).setJobs(ed_select_post_number.getText().toString());
                    dqzpAdapter.Updata(dqzpList);
                    tv_need_pay.setVisibility(View.VISIBLE);
                    tv_company_price.setText(dqzpList.get(0).getPrice() + "元");
                    postCode = CVLM.getData().getAssemblyInfo().get(0).getProductcode();
                    dialog.dismiss();
                } else {
                    AppUtil.myToast("数量不能为0");
                }
            }
        });
        button_cancel_select_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);//设置点击dialog外部不会dismiss
        // A transparent window background lets the inflated layout's own drawable define the
        // dialog's look.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // Centers the dialog window and sizes it to its content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /*
     *   展示选择简历包和自由充弹窗
     * */
    private void ShowSelectResume() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.select_resume_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        final TextView tv_resume_title_one = view.findViewById(R.id.tv_resume_title_one);
        final TextView tv_resume_title_two = view.findViewById(R.id.tv_resume_title_two);
        final TextView tv_resume_title_three = view.findViewById(R.id.tv_resume_title_three);
        final EditText ed_select_resume_number = view.findViewById(R.id.ed_select_resume_number);
        final Button button_sure_select_resume = view.findViewById(R.id.button_sure_select_resume);
        Button button_cancel_select_resume = view.findViewById(R.id.button_cancel_select_resume);

        tv_resume_title_one.setText(CVLM.getData().getAssemblyInfo().get(1).getProductname());
        tv_resume_title_two.setText(CVLM.getData().getAssemblyInfo().get(2).getProductname());
        tv_resume_title_three.setText(CVLM.getData().getAssemblyInfo().get(3).getProductname());

        // Each option sets its own entry's flag and clears the other two, and gives itself the
        // gold background and light text while the other two get the grey outline and dark text.
        tv_resume_title_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CVLM.getData().getAssemblyInfo().get(1).setSelect(true);
                CVLM.getData().getAssemblyInfo().get(2).setSelect(false);
                CVLM.getData().getAssemblyInfo().get(3).setSelect(false);
                tv_resume_title_one.setBackgroundResource(R.drawable.gold_tv_bg);
                tv_resume_title_two.setBackgroundResource(R.drawable.gary_stroke_tv_bg);
                tv_resume_title_three.setBackgroundResource(R.drawable.gary_stroke_tv_bg);
                tv_resume_title_one.setTextColor(Color.parseColor("#F9E3BB"));
                tv_resume_title_two.setTextColor(Color.parseColor("#ff333333"));
                tv_resume_title_three.setTextColor(Color.parseColor("#ff333333"));
            }
        });

        tv_resume_title_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CVLM.getData().getAssemblyInfo().get(1).setSelect(false);
                CVLM.getData().getAssemblyInfo().get(2).setSelect(true);
                CVLM.getData().getAssemblyInfo().get(3).setSelect(false);
                tv_resume_title_one.setBackgroundResource(R.drawable.gary_stroke_tv_bg);
                tv_resume_title_two.setBackgroundResource(R.drawable.gold_tv_bg);
                tv_resume_title_three.setBackgroundResource(R.drawable.gary_stroke_tv_bg);
                tv_resume_title_one.setTextColor(Color.parseColor("#ff333333"));
                tv_resume_title_two.setTextColor(Color.parseColor("#F9E3BB"));
                tv_resume_title_three.setTextColor(Color.parseColor("#ff333333"));
            }
        });

        tv_resume_title_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CVLM.getData().getAssemblyInfo().get(1).setSelect(false);
                CVLM.getData().getAssemblyInfo().get(2).setSelect(false);
                CVLM.getData().getAssemblyInfo().get(3).setSelect(true);
                tv_resume_title_one.setBackgroundResource(R.drawable.gary_stroke_tv_bg);
                tv_resume_title_two.setBackgroundResource(R.drawable.gary_stroke_tv_bg);
                tv_resume_title_three.setBackgroundResource(R.drawable.gold_tv_bg);
                tv_resume_title_one.setTextColor(Color.parseColor("#ff333333"));
                tv_resume_title_two.setTextColor(Color.parseColor("#ff333333"));
                tv_resume_title_three.setTextColor(Color.parseColor("#F9E3BB"));
            }
        });

        button_sure_select_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = ed_select_resume_number.getText().toString();
                // 未填写数量按0处理
                libertyResume = number.isEmpty() ? 0 : Integer.valueOf(number);
                // A count of 0 is rejected with a toast and the dialog stays open.
                if (libertyResume != 0) {
                    int postPrice = CVLM.getData().getAssemblyInfo().get(0).getPrice() * libertyPost;
                    int resumePrice = 0;
                    int downcvs = 0;
                    // The chosen entry gives the price per package, the quantity per package and
                    // the product code; example with quantity 10, price 50 and count 3 gives
                    // resumePrice 150 and downcvs 30.
                    if (CVLM.getData().getAssemblyInfo().get(1).isSelect()) {
                        resumePrice = CVLM.getData().getAssemblyInfo().get(1).getPrice() * libertyResume;
                        downcvs = CVLM.getData().getAssemblyInfo().get(1).getQuantity() * libertyResume;
                        resumeCode = CVLM.getData().getAssemblyInfo().get(1).getProductcode();
                    } else if (CVLM.getData().getAssemblyInfo().get(2).isSelect()) {
                        resumePrice = CVLM.getData().getAssemblyInfo().get(2).getPrice() * libertyResume;
                        downcvs = CVLM.getData().getAssemblyInfo().get(2).getQuantity() * libertyResume;
                        resumeCode = CVLM.getData().getAssemblyInfo().get(2).getProductcode();
                    } else if (CVLM.getData().getAssemblyInfo().get(3).isSelect()) {
                        resumePrice = CVLM.getData().getAssemblyInfo().get(3).getPrice() * libertyResume;
                        downcvs = CVLM.getData().getAssemblyInfo().get(3).getQuantity() * libertyResume;
                        resumeCode = CVLM.getData().getAssemblyInfo().get(3).getProductcode();
                    } else {
                        AppUtil.myToast("请选择一项简历自由充");
                        return;
                    }

                    // The total also includes the post count from ShowSelectPost: entry 0 price
                    // 100 with libertyPost 2 plus resumePrice 150 gives 350, stored on the first
                    // dqzp item with its downcvs text.
                    dqzpList.get(0).setPrice(postPrice + resumePrice);
                    dqzpList.get(0).setDowncvs(downcvs + "");
                    dqzpAdapter.Updata(dqzpList);
                    tv_need_pay.setVisibility(View.VISIBLE);
                    tv_company_price.setText(dqzpList.get(0).getPrice() + "元");
                    dialog.dismiss();
                } else {
                    AppUtil.myToast("数量不能为0");
                }
            }
        });
        button_cancel_select_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);//设置点击dialog外部不会dismiss
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /*
     *   设置支付样式
     * */
    private void setPay(int type) {
        if (type == 1) {//有购买
            tv_need_pay.setVisibility(View.VISIBLE);
            tv_company_pay.setEnabled(true);
            tv_company_pay.setTextColor(Color.parseColor("#754E31"));
            tv_company_pay.setBackgroundResource(R.drawable.button_yes_pay_bg);
        } else {//还未购买
            tv_need_pay.setVisibility(View.GONE);
            tv_company_price.setText("");
            tv_company_pay.setEnabled(false);
            tv_company_pay.setTextColor(Color.parseColor("#ffffffff"));
            tv_company_pay.setBackgroundResource(R.drawable.button_no_pay_bg);
        }
    }

    /*
     *   设置积分支付设置
     * */
    private void setintegral(int type) {
        if (type > 0) {//有购买
            tv_company_integral_pay.setEnabled(true);
            tv_company_integral_pay.setTextColor(Color.parseColor("#754E31"));
            tv_company_integral_pay.setBackgroundResource(R.drawable.button_yes_pay_bg);
        } else {//还未购买
            tv_company_integral_pay.setEnabled(false);
            tv_company_integral_pay.setTextColor(Color.parseColor("#ffffffff"));
            tv_company_integral_pay.setBackgroundResource(R.drawable.button_no_pay_bg);
        }
    }

    /*
     *   清空选择状态
     * */
    private void resetDqzp() {
        for (int j = 0; j < dqzpList.size(); j++) {
            dqzpList.get(j).setSelect(false);
        }
        dqzpAdapter.Updata(dqzpList);
    }

    private void resetQnzp() {
        for (int j = 0; j < qnzpList.size(); j++) {
            qnzpList.get(j).setSelect(false);
        }
        qnzpAdapter.Updata(qnzpList);
    }

    private void resetZnhd() {
        for (int j = 0; j < znhdList.size(); j++) {
            znhdList.get(j).setSelect(false);
        }
        znhdAdapter.Updata(znhdList);
    }

    /**
     * Besides clearing item flags it restores defaults: quantity 100 on the entry named "短信数" and,
     * for style 2 items, selection 0 marked with the rest cleared. A style 2 item with no
     * selections is left as is.
     */
    private void resetZzfw() {
        for (int j = 0; j < zzfwList.size(); j++) {
            zzfwList.get(j).setSelect(false);
            if (zzfwList.get(j).getSername().equals("短信数")) {
                zzfwList.get(j).setQuantity(100);
            }

            if (zzfwList.get(j).getStyle() == 2) {
                for (int k = 0; k < zzfwList.get(j).getSelections().size(); k++) {
                    if (k==0){
                        zzfwList.get(j).getSelections().get(k).setSelect(true);
                    }else {
                        zzfwList.get(j).getSelections().get(k).setSelect(false);
                    }
                }
            }
        }
        zzfwAdapter.Updata(zzfwList);
    }

    private void resetGgfw() {
        for (int j = 0; j < ggfwList.size(); j++) {
            ggfwList.get(j).setSelect(false);
        }
        ggfwAdapter.Updata(ggfwList);
    }

    private void resetTsfw() {
        for (int j = 0; j < tsfwList.size(); j++) {
            tsfwList.get(j).setSelect(false);
        }
        tsfwAdapter.Updata(tsfwList);
    }

    /*
     *   当前招聘选择
     * */
    @Override
    public void OnPost() {//弹出选择岗位
        ShowSelectPost();
    }

    @Override
    public void OnResume() {//简历包和自由充选择
        ShowSelectResume();
    }

    @Override
    public void OnDqzpSelect(int i) {
        for (int j = 0; j < dqzpList.size(); j++) {
            if (i == j) {
                dqzpList.get(j).setSelect(true);
                serid = dqzpList.get(j).getSerid() + "";
            } else {
                dqzpList.get(j).setSelect(false);
            }
        }
        dqzpAdapter.Updata(dqzpList);
        tv_company_price.setText(dqzpList.get(i).getPrice() + "元");
        setPay(1);

        resetQnzp();
        resetZnhd();
        resetZzfw();
        resetGgfw();
        resetTsfw();
        setintegral(0);
    }

    @Override
    public void OnQnzpSelect(int i) {
        for (int j = 0; j < qnzpList.size(); j++) {
            if (i == j) {
                qnzpList.get(j).setSelect(true);
                serid = qnzpList.get(j).getSerid() + "";
            } else {
                qnzpList.get(j).setSelect(false);
            }
        }
        resetDqzp();
        resetZnhd();
        resetZzfw();
        resetGgfw();
        resetTsfw();
        qnzpAdapter.Updata(qnzpList);
        tv_company_price.setText(qnzpList.get(i).getPrice() + "元");
        setPay(1);
        setintegral(0);
    }

    /*
     *   周年活动选择
     * */
    @Override
    public void OnZnhdSelect(int i) {
        for (int j = 0; j < znhdList.size(); j++) {
            if (i == j) {
                znhdList.get(j).setSelect(true);
                serid = znhdList.get(j).getSerid() + "";
            } else {
                znhdList.get(j).setSelect(false);
            }
        }
        resetDqzp();
        resetQnzp();
        resetZzfw();
        resetGgfw();
        resetTsfw();
        znhdAdapter.Updata(znhdList);
        tv_company_price.setText(znhdList.get(i).getPrice() + "元");
        setPay(1);
        setintegral(0);
    }

    /*
     *   增值服务选择
     * */
    @Override
    public void OnTvOne(int position) {
        for (int i = 0; i < zzfwList.size(); i++) {
            if (position == i) {
                zzfwList.get(i).setSelect(true);
                zzfwList.get(i).getSelections().get(0).setSelect(true);
                zzfwList.get(i).getSelections().get(1).setSelect(false);
                zzfwList.get(i).getSelections().get(2).setSelect(false);
                serid = zzfwList.get(i).getSelections().get(0).getSelectionsid();
            } else {
                zzfwList.get(i).setSelect(false);
            }
        }
        resetDqzp();
        resetQnzp();
        resetZnhd();
        resetGgfw();
        resetTsfw();
        zzfwAdapter.Updata(zzfwList);
        // Price comes from the chosen selection, while the points button depends on the item's
        // needpoints, for example needpoints 0 leaves points payment disabled.
        tv_company_price.setText(zzfwList.get(position).getSelections().get(0).getPrice() + "元");
        setPay(1);
        setintegral(zzfwList.get(position).getNeedpoints());
    }

    @Override
    public void OnTvTwo(int position) {
        for (int i = 0; i < zzfwList.size(); i++) {
            if (position == i) {
                zzfwList.get(i).setSelect(true);
                zzfwList.get(i).getSelections().get(0).setSelect(false);
                zzfwList.get(i).getSelections().get(1).setSelect(true);
                zzfwList.get(i).getSelections().get(2).setSelect(false);
                serid = zzfwList.get(i).getSelections().get(1).getSelectionsid();
            } else {
                zzfwList.get(i).setSelect(false);
            }
        }
        resetDqzp();
        resetQnzp();
        resetZnhd();
        resetGgfw();
        resetTsfw();
        zzfwAdapter.Updata(zzfwList);
        tv_company_price.setText(zzfwList.get(position).getSelections().get(1).getPrice() + "元");
        setPay(1);
        setintegral(zzfwList.get(position).getNeedpoints());
    }

    @Override
    public void OnTvThree(int position) {
        for (int i = 0; i < zzfwList.size(); i++) {
            if (position == i) {
                zzfwList.get(i).setSelect(true);
                zzfwList.get(i).getSelections().get(0).setSelect(false);
                zzfwList.get(i).getSelections().get(1).setSelect(false);
                zzfwList.get(i).getSelections().get(2).setSelect(true);
                serid = zzfwList.get(i).getSelections().get(2).getSelectionsid();
            } else {
                zzfwList.get(i).setSelect(false);
            }
        }
        resetDqzp();
        resetQnzp();
        resetZnhd();
        resetGgfw();
        resetTsfw();
        zzfwAdapter.Updata(zzfwList);
        tv_company_price.setText(zzfwList.get(position).getSelections().get(2).getPrice() + "元");
        setPay(1);
        setintegral(zzfwList.get(position).getNeedpoints());
    }

    @Override
    public void OnZzfwExplain(int i) {
        DialogUtil.ShowTip(mActivity, zzfwList.get(i).getContent());
    }

    @Override
    public void OnEditNumber(int n, int i, EditText editText) {
        this.editText = editText;
        zzfwList.get(i).setQuantity(n);
        if ((n & 1) == 1) {
            tv_company_price.setText(n * 0.5 + "元");
        } else {
            tv_company_price.setText((int) (n * 0.5) + "元");
        }
        setPay(1);
    }

    @Override
    public void OnZzfwSelect(int i) {
        for (int j = 0; j < zzfwList.size(); j++) {
            if (i == j) {
                zzfwList.get(j).setSelect(true);
                if (!zzfwList.get(j).getSername().equals("短信数")) {
                    zzfwAdapter.UpFocus();
                }
            } else {
                zzfwList.get(j).setSelect(false);
            }
        }
        resetDqzp();
        resetQnzp();
        resetZnhd();
        resetGgfw();
        resetTsfw();
        zzfwAdapter.Updata(zzfwList);

        // Style 1 items have one price: "短信数" is priced from its quantity with the same 0.5 rule
        // (default 100 gives 50元), others use needprice, and serid is the item's own serid.
        if (zzfwList.get(i).getStyle() == 1) {
            if (zzfwList.get(i).getSername().equals("短信数")) {
                if ((zzfwList.get(i).getQuantity() & 1) == 1) {
                    tv_company_price.setText(zzfwList.get(i).getQuantity() * 0.5 + "元");
                } else {
                    tv_company_price.setText((int) (zzfwList.get(i).getQuantity() * 0.5) + "元");
                }
            } else {
                tv_company_price.setText(zzfwList.get(i).getNeedprice() + "元");
            }
            serid = zzfwList.get(i).getSerid() + "";
        } else {
            // Other styles use the marked selection's price and selectionsid; after resetZzfw that
            // is selection 0. If several were marked the last one wins, and with none marked the
            // previous price text and serid stay.
            for (int n = 0; n < zzfwList.get(i).getSelections().size(); n++) {
                if (zzfwList.get(i).getSelections().get(n).isSelect()) {
                    tv_company_price.setText(zzfwList.get(i).getSelections().get(n).getPrice() + "元");
                    serid = zzfwList.get(i).getSelections().get(n).getSelectionsid();
                }
            }
        }
        setPay(1);
        setintegral(zzfwList.get(i).getNeedpoints());
    }

    /*
     *   广告服务选择
     * */
    @Override
    public void OnGgfwExplain(int i) {
        // Unlike the zzfw and tsfw explain callbacks, the ggfw item's content is used as an image
        // source and opened in ImagePreview.
        ImagePreview
                .getInstance()
                // 上下文
                .setContext(mActivity)
                // 图片地址
                .setImage(ggfwList.get(i).getContent())
                // 不显示下载按钮
                .setShowDownButton(false)
                // 开启预览
                .start();
    }

    @Override
    public void OnGgfwSelect(int i) {
        for (int j = 0; j < ggfwList.size(); j++) {
            if (i == j) {
                ggfwList.get(j).setSelect(true);
                serid = ggfwList.get(j).getSerid() + "";
            } else {
                ggfwList.get(j).setSelect(false);
            }
        }
        ggfwAdapter.Updata(ggfwList);
        tv_company_price.setText(ggfwList.get(i).getNeedprice() + "元");
        setPay(1);
        setintegral(ggfwList.get(i).getNeedpoints());
        resetDqzp();
        resetQnzp();
        resetZnhd();
        resetZzfw();
        resetTsfw();
    }

    /*
     *   推送服务选择
     * */
    @Override
    public void OnTsfwExplain(int i) {
        // Shows the tsfw item's content as text in a tip dialog.
        DialogUtil.ShowTip(mActivity, tsfwList.get(i).getContent());
    }

    @Override
    public void OnTsfwSelect(int i) {
        for (int j = 0; j < tsfwList.size(); j++) {
            if (i == j) {
                tsfwList.get(j).setSelect(true);
                serid = tsfwList.get(j).getSerid() + "";
            } else {
                tsfwList.get(j).setSelect(false);
            }
        }
        tsfwAdapter.Updata(tsfwList);
        tv_company_price.setText(tsfwList.get(i).getNeedprice() + "元");
        setPay(1);
        setintegral(tsfwList.get(i).getNeedpoints());
        resetDqzp();
        resetQnzp();
        resetZnhd();
        resetZzfw();
        resetGgfw();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        LOG.E("弹出软键盘");
    }

    @Override
    public void onKeyboardClosed() {
        LOG.E("收起软键盘");
        if (editText != null) {
            if (editText.hasFocus()) {
                editText.clearFocus();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mKeyboardWatcher.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isrefresh) {
            CmpVipList();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == TO_PAY) {
            resetDqzp();
            resetQnzp();
            resetZnhd();
            resetZzfw();
            resetGgfw();
            resetTsfw();
            CmpVipList();
            setPay(0);
            setintegral(0);
            type = mActivity.getIntent().getIntExtra("type", -1);
            if (type == 0) {
                setUi(0);
            } else if (type == 1) {
                setUi(3);
            }
        }
    }
}
