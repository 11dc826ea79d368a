/*
 * Shows one points-mall commodity with three parts: a picture banner with a page counter, a
 * sideways list of six comparable items, and a bottom exchange dialog. initView finds every view,
 * wires the back and exchange buttons to onClick, and fills the banner and list adapters. initData
 * then sets the header title, so it depends on initView having run first. The exchange button
 * calls ShowExchange, which builds a new dialog each time. There the user picks a style, a spec
 * and one of three payment options, and on confirm OrderAffirmActivity starts with the chosen
 * PayType, the only state the dialog's handlers share with the activity.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.CommodityPicBannerAdapter;
import com.dorromex.wzhr.Person.Adapter.ParityPriceCommodityAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.SpaceItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

//商品详情界面
public class CommodityDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title;
    private Banner banner_commodity;
    private TextView tv_banner_size;
    private TextView tv_commodity_details_price;
    private TextView tv_commodity_details_unit;
    private TextView tv_commodity_details_title;
    private TextView tv_commodity_details_desc;
    private TextView tv_commodity_details_sales;
    private TextView tv_commodity_details_explain;
    private RecyclerView rv_parity_price_commodity;
    private WebView web_commodity_details;
    private Button button_exchange_commodity;
    private Activity mActivity;
    private Gson mGson;
    private ParityPriceCommodityAdapter parityPriceCommodityAdapter;
    private List<String> parityPriceCommodityList = new ArrayList<>();
    /**
     * Holds the most recently built exchange dialog; each ShowExchange call replaces it, and the
     * cancel and confirm handlers dismiss whatever it holds at the moment they run.
     */
    private AlertDialog dialog;
    /**
     * Payment option chosen in the exchange dialog: 0 is all points, 1 is points plus money, 2 is
     * full money payment. Each new dialog resets it to 0, the option its layout shows chosen. It is
     * passed to OrderAffirmActivity under the key "PayType".
     */
    private int PayType = 0; //0全积分 1积分加钱 2全额支付

    @Override
    protected int setContentView() {
        return R.layout.commodity_details_activity;
    }

    @Override
    protected void initView() {
        // mActivity is this same activity, kept so the anonymous listeners and adapters below can
        // use it as their Context.
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        banner_commodity = findViewById(R.id.banner_commodity);
        tv_banner_size = findViewById(R.id.tv_banner_size);
        tv_commodity_details_price = findViewById(R.id.tv_commodity_details_price);
        tv_commodity_details_unit = findViewById(R.id.tv_commodity_details_unit);
        tv_commodity_details_title = findViewById(R.id.tv_commodity_details_title);
        tv_commodity_details_desc = findViewById(R.id.tv_commodity_details_desc);
        tv_commodity_details_sales = findViewById(R.id.tv_commodity_details_sales);
        tv_commodity_details_explain = findViewById(R.id.tv_commodity_details_explain);
        rv_parity_price_commodity = findViewById(R.id.rv_parity_price_commodity);
        web_commodity_details = findViewById(R.id.web_commodity_details);
        button_exchange_commodity = findViewById(R.id.button_exchange_commodity);

        iv_back.setOnClickListener(this);
        button_exchange_commodity.setOnClickListener(this);

        // Five fixed image addresses feed the banner; the size of this list is also the
        // denominator of the page counter.
        List<String> piclist = new ArrayList<>();
        piclist.add("https://tse2-mm.cn.bing.net/th/id/OIP-C.2zd6VjunSEhgIOVfmMFXZAHaNK?pid=ImgDet&rs=1");
        piclist.add("https://tse1-mm.cn.bing.net/th/id/OIP-C.cPSquTypXVdOp_Dy_cFFjQHaO0?pid=ImgDet&rs=1");
        piclist.add("https://ts1.cn.mm.bing.net/th/id/R-C.f0f03bea6f33c003274547e2a5f580d4?rik=nSPq6OHJobaRhA&riu=http%3a%2f%2fpic.bizhi360.com%2fbbpic%2f89%2f9689_11.jpg&ehk=Sbe5tzItH4Hcg5%2bURvEZEx26fX9Jfz7Ow7qId2uZiGs%3d&risl=&pid=ImgRaw&r=0");
        piclist.add("https://ts1.cn.mm.bing.net/th/id/R-C.40b20d7f957acd21816d8f2f4b6b281c?rik=t84hzwSRHZl76Q&riu=http%3a%2f%2fimg.keaitupian.cn%2fuploads%2f2020%2f07%2f27%2fvtba42j0ldr.jpg&ehk=koTk1dC89ASqZg8odeoC%2fVMcuv9IEfaf7JR0heevIpE%3d&risl=&pid=ImgRaw&r=0");
        piclist.add("https://tse4-mm.cn.bing.net/th/id/OIP-C.BpW8iopD2howR3C4ANl-_QHaQB?pid=ImgDet&rs=1");
        //设置轮播图适配器
        banner_commodity.setAdapter(new CommodityPicBannerAdapter(mActivity, piclist));
        //设置滑动监听
        banner_commodity.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Turns the zero-based page into a one-based label, e.g. position 2 of five
                // pictures shows "3/5". The text only changes while pages scroll, because the
                // other two callbacks are empty.
                tv_banner_size.setText((position + 1) + "/" + piclist.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Six empty strings give the comparable-items adapter six entries to bind; what each item
        // shows is decided by ParityPriceCommodityAdapter.
        for (int i = 0; i < 6; i++) {
            parityPriceCommodityList.add("");
        }
        //设置同类商品适配器
        //同类商品列表数据集合
        parityPriceCommodityAdapter = new ParityPriceCommodityAdapter(mActivity, parityPriceCommodityList);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the comparable items scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_parity_price_commodity.setLayoutManager(manager);
        // The spacing values go through AppUtil.dp2px, so the 8dp gaps scale with screen density.
        rv_parity_price_commodity.addItemDecoration(new SpaceItemDecoration(0, AppUtil.dp2px(8), AppUtil.dp2px(8), 0));
        rv_parity_price_commodity.setAdapter(parityPriceCommodityAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("商品详情");
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the exchange button register this activity as their listener, so
        // these two ids are the only ones handled: back closes the screen and exchange opens the
        // dialog.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_exchange_commodity:
                ShowExchange();
                break;
        }
    }

    //兑换商品弹窗
    private void ShowExchange() {
        PayType = 0; // a new dialog starts on 全积分, as its layout shows
        // Each call inflates a new view and builds a new dialog, so tag selections and payment
        // highlights start from the layout's defaults every time.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.exchange_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();

        ImageView iv_exchange_pic = view.findViewById(R.id.iv_exchange_pic);
        TextView tv_exchange_integral = view.findViewById(R.id.tv_exchange_integral);
        TextView tv_unit_integral = view.findViewById(R.id.tv_unit_integral);
        TextView tv_exchange_price = view.findViewById(R.id.tv_exchange_price);
        TextView tv_unit_yuan = view.findViewById(R.id.tv_unit_yuan);
        ImageView iv_exchange_cancel = view.findViewById(R.id.iv_exchange_cancel);
        TagFlowLayout style_flow = view.findViewById(R.id.style_flow);
        TagFlowLayout sku_flow = view.findViewById(R.id.sku_flow);
        TextView tv_all_integral = view.findViewById(R.id.tv_all_integral);
        TextView tv_integral_add_price = view.findViewById(R.id.tv_integral_add_price);
        TextView tv_all_price = view.findViewById(R.id.tv_all_price);
        TextView tv_number_minus = view.findViewById(R.id.tv_number_minus);
        TextView tv_buy_number = view.findViewById(R.id.tv_buy_number);
        TextView tv_number_add = view.findViewById(R.id.tv_number_add);
        Button button_exchange_srue = view.findViewById(R.id.button_exchange_srue);

        // Style and spec choices are fixed three-item lists, and each entry becomes one tag in its
        // TagFlowLayout.
        List<String> styleList = new ArrayList<>();
        styleList.add("白色");
        styleList.add("黑色");
        styleList.add("黄色");
        List<String> skuList = new ArrayList<>();
        skuList.add("小爱音箱");
        skuList.add("小度音箱");
        skuList.add("天猫精灵");

        style_flow.setAdapter(new TagAdapter(styleList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Each tag is built in code with text size 12, centred and on a single line, with
                // dp-based padding and a 54x28dp minimum size, so short labels still get the same
                // tap area. The drawable and the color state list let the tag's look vary with its
                // state.
                TextView tv_tag = new TextView(mActivity);
                tv_tag.setTextSize(12);
                tv_tag.setGravity(Gravity.CENTER);
                tv_tag.setPadding(AppUtil.dp2px(16), AppUtil.dp2px(6), AppUtil.dp2px(16), AppUtil.dp2px(6));
                tv_tag.setMinWidth(AppUtil.dp2px(54));
                tv_tag.setMinHeight(AppUtil.dp2px(28));
                tv_tag.setSingleLine();
                tv_tag.setText(styleList.get(position));
                tv_tag.setBackgroundResource(R.drawable.exchange_flow_selector);
                tv_tag.setTextColor(mActivity.getResources().getColorStateList(R.color.exchange_tv_bg));
                return tv_tag;
            }
        });
        // Preselects the first style, so a style counts as chosen even if the user taps none.
        style_flow.getAdapter().setSelectedList(0);
        style_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap on the first style reapplies setSelectedList(0); taps on any other
                // position are not handled in this listener.
                if (position == 0) {
                    style_flow.getAdapter().setSelectedList(0);
                }
                return false;
            }
        });

        sku_flow.setAdapter(new TagAdapter(skuList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Built the same way as the style tags, so both rows share size, padding and
                // colors.
                TextView tv_tag = new TextView(mActivity);
                tv_tag.setTextSize(12);
                tv_tag.setGravity(Gravity.CENTER);
                tv_tag.setPadding(AppUtil.dp2px(16), AppUtil.dp2px(6), AppUtil.dp2px(16), AppUtil.dp2px(6));
                tv_tag.setMinWidth(AppUtil.dp2px(54));
                tv_tag.setMinHeight(AppUtil.dp2px(28));
                tv_tag.setSingleLine();
                tv_tag.setText(skuList.get(position));
                tv_tag.setBackgroundResource(R.drawable.exchange_flow_selector);
                tv_tag.setTextColor(mActivity.getResources().getColorStateList(R.color.exchange_tv_bg));
                return tv_tag;
            }
        });
        // Preselects the first spec, as the style row does.
        sku_flow.getAdapter().setSelectedList(0);

        iv_exchange_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without starting an order; PayType keeps the option last
                // tapped until the next ShowExchange resets it.
                dialog.dismiss();
            }
        });
        tv_all_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-points mode keeps only the points amount and its unit visible and hides the
                // price pair. In each of the three handlers, the chosen option view gets the yes
                // background and #FE8000 text, and the other two get the no background and
                // #333333, so exactly one option looks selected.
                PayType = 0;
                tv_exchange_integral.setVisibility(View.VISIBLE);
                tv_unit_integral.setVisibility(View.VISIBLE);
                tv_unit_integral.setText("积分");
                tv_exchange_price.setVisibility(View.GONE);
                tv_unit_yuan.setVisibility(View.GONE);

                tv_all_integral.setBackgroundResource(R.drawable.exchange_pink_yes_bg);
                tv_integral_add_price.setBackgroundResource(R.drawable.exchange_pink_no_bg);
                tv_all_price.setBackgroundResource(R.drawable.exchange_pink_no_bg);
                tv_all_integral.setTextColor(Color.parseColor("#FE8000"));
                tv_integral_add_price.setTextColor(Color.parseColor("#333333"));
                tv_all_price.setTextColor(Color.parseColor("#333333"));
            }
        });
        tv_integral_add_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points-plus-money mode shows both amounts, and the points unit becomes "积分 +" so
                // it joins the points figure to the visible price.
                PayType = 1;
                tv_exchange_integral.setVisibility(View.VISIBLE);
                tv_unit_integral.setVisibility(View.VISIBLE);
                tv_unit_integral.setText("积分 +");
                tv_exchange_price.setVisibility(View.VISIBLE);
                tv_unit_yuan.setVisibility(View.VISIBLE);

                tv_all_integral.setBackgroundResource(R.drawable.exchange_pink_no_bg);
                tv_integral_add_price.setBackgroundResource(R.drawable.exchange_pink_yes_bg);
                tv_all_price.setBackgroundResource(R.drawable.exchange_pink_no_bg);
                tv_all_integral.setTextColor(Color.parseColor("#333333"));
                tv_integral_add_price.setTextColor(Color.parseColor("#FE8000"));
                tv_all_price.setTextColor(Color.parseColor("#333333"));
            }
        });
        tv_all_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-money mode hides the points pair and shows only the price and its unit; the
                // points unit keeps whatever text it last had, but it is hidden.
                PayType = 2;
                tv_exchange_integral.setVisibility(View.GONE);
                tv_unit_integral.setVisibility(View.GONE);
                tv_exchange_price.setVisibility(View.VISIBLE);
                tv_unit_yuan.setVisibility(View.VISIBLE);

                tv_all_integral.setBackgroundResource(R.drawable.exchange_pink_no_bg);
                tv_integral_add_price.setBackgroundResource(R.drawable.exchange_pink_no_bg);
                tv_all_price.setBackgroundResource(R.drawable.exchange_pink_yes_bg);
                tv_all_integral.setTextColor(Color.parseColor("#333333"));
                tv_integral_add_price.setTextColor(Color.parseColor("#333333"));
                tv_all_price.setTextColor(Color.parseColor("#FE8000"));
            }
        });
        tv_number_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_number_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // PayType is read at click time, so the last payment option tapped in this dialog, or 0
        // when none was tapped, is what the order screen receives.
        button_exchange_srue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only PayType travels in the Intent extras; the dialog is dismissed after the
                // start so it is not showing when the user comes back to this screen.
                startActivity(new Intent(mActivity, OrderAffirmActivity.class)
                        .putExtra("PayType", PayType));
                dialog.dismiss();
            }
        });

        // A tap outside the dialog also dismisses it, with the same effect on PayType as the
        // cancel icon.
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Window attributes are changed after show(), once the window holds its content, to dock
        // the dialog to the bottom edge at full width and content height.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
    }
}
