/*
 * Shows a monthly service report for a chosen year and month and lets the user rate it with one to
 * five stars and an optional comment. initView binds the views and sends the clicks of the back
 * icon, picker rows, query button, stars and submit button to onClick. initData then makes the
 * first report request and sets up the picker range. ServiceReport parses the reply into SRM,
 * fills four HTML text blocks, the star row and the comment box, and rebuilds two line charts and
 * a horizontal bar chart. The chart helpers read SRM, so they must run after it is assigned. The
 * score field gates SubServiceReport, which posts the rating for the year and month shown in the
 * labels.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.model.GradientColor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Modle.ServiceReportModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.MyHorizontalBarChart;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :服务报告
 */

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题部分
     */
    private ImageView iv_back;
    private TextView tv_head_title;

    private LinearLayout ll_select_year;
    private TextView tv_select_year;
    private LinearLayout ll_select_moth;
    private TextView tv_select_moth;
    private Button button_check;

    private TextView tv_p1;
    private TextView tv_p2;
    private LineChart click_linechart;
    private TextView tv_p3;
    private LineChart resume_linechart;
    private TextView tv_p4;
    private MyHorizontalBarChart barchart;

    private ImageView iv_start_1;
    private ImageView iv_start_2;
    private ImageView iv_start_3;
    private ImageView iv_start_4;
    private ImageView iv_start_5;
    private EditText ed_leave;
    private Button button_up_leave;

    private Activity mActivity;
    private Gson mGson;
    /**
     * Last parsed report. It is replaced on every successful query, and setLine and the bar
     * chart's axis formatter both read from it.
     */
    private ServiceReportModle SRM;
    /**
     * Current star rating. 0 means nothing is chosen and blocks submission; setStart stores
     * whatever value it receives, including one from the server.
     */
    private int score = 0;

    /**
     * Lower bound handed to the date picker; initData moves its year and month forward from the
     * current date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Starts at the current date and is moved back one month in initData, so it serves as both the
     * picker's upper limit and its preselected value.
     */
    private Calendar endCalendar = Calendar.getInstance();

    /**
     * Reused buffers for chart entries. They are cleared before each refill, so a repeated query
     * replaces the points instead of adding to them.
     */
    List<Entry> clickList = new ArrayList<>();
    List<Entry> resumeList = new ArrayList<>();
    List<BarEntry> barlist = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.report_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);

        ll_select_year = findViewById(R.id.ll_select_year);
        tv_select_year = findViewById(R.id.tv_select_year);
        ll_select_moth = findViewById(R.id.ll_select_moth);
        tv_select_moth = findViewById(R.id.tv_select_moth);
        button_check = findViewById(R.id.button_check);

        tv_p1 = findViewById(R.id.tv_p1);
        tv_p2 = findViewById(R.id.tv_p2);
        click_linechart = findViewById(R.id.click_linechart);
        tv_p3 = findViewById(R.id.tv_p3);
        resume_linechart = findViewById(R.id.resume_linechart);
        tv_p4 = findViewById(R.id.tv_p4);
        barchart = findViewById(R.id.barchart);

        iv_start_1 = findViewById(R.id.iv_start_1);
        iv_start_2 = findViewById(R.id.iv_start_2);
        iv_start_3 = findViewById(R.id.iv_start_3);
        iv_start_4 = findViewById(R.id.iv_start_4);
        iv_start_5 = findViewById(R.id.iv_start_5);
        ed_leave = findViewById(R.id.ed_leave);
        button_up_leave = findViewById(R.id.button_up_leave);

        iv_back.setOnClickListener(this);
        ll_select_year.setOnClickListener(this);
        ll_select_moth.setOnClickListener(this);
        button_check.setOnClickListener(this);

        iv_start_1.setOnClickListener(this);
        iv_start_2.setOnClickListener(this);
        iv_start_3.setOnClickListener(this);
        iv_start_4.setOnClickListener(this);
        iv_start_5.setOnClickListener(this);
        button_up_leave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("服务报告");

        // The first request sends "0" for both year and month instead of label text, because the
        // labels are only filled below.
        ServiceReport("0", "0");

        //默认显示上个月
        calendar.set(Calendar.YEAR, 2022);
        // Calendar months count from zero, so 6 is the seventh month of the year.
        calendar.set(Calendar.MONTH, 6);
        endCalendar.add(Calendar.MONTH, -1);
        // The +1 turns Calendar's zero-based month into the 1–12 number shown. For example, after
        // the subtraction on the line above, a date in March gives index 1 and the label shows
        // "2".
        tv_select_moth.setText(endCalendar.get(Calendar.MONTH) + 1 + "");
        tv_select_year.setText(endCalendar.get(Calendar.YEAR) + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_year:
                // The same endCalendar is passed as both the end limit and the initial selection,
                // so the picker opens on last month and cannot go beyond it.
                DialogUtil.ShowDataPicker(mActivity, "选择时间", calendar, endCalendar, endCalendar, 1, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int Year, int Month, int Day) {
                        tv_select_year.setText(Year + "");
                        // Both labels are overwritten as plain numbers, and the query and submit
                        // actions later send that text back unchanged.
                        tv_select_moth.setText(Month + "");
                    }
                });
                break;
            case R.id.ll_select_moth:
                // The month row has no picker of its own; it triggers the year row's click, so
                // both rows open the same year-and-month dialog.
                ll_select_year.performClick();
                break;
            case R.id.button_check:
                // The request uses the label text, not the Calendar fields, so whatever was last
                // written to the labels is what gets queried.
                ServiceReport(tv_select_year.getText().toString(), tv_select_moth.getText().toString());
                break;

            case R.id.iv_start_1:
                setStart(1);
                break;
            case R.id.iv_start_2:
                setStart(2);
                break;
            case R.id.iv_start_3:
                setStart(3);
                break;
            case R.id.iv_start_4:
                setStart(4);
                break;
            case R.id.iv_start_5:
                setStart(5);
                break;
            case R.id.button_up_leave:
                // score stays 0 until a star is tapped or the loaded report carries a rating from
                // 1 to 5, so an unrated report cannot be submitted.
                if (score == 0) {
                    AppUtil.myToast("请选择评分");
                } else {
                    SubServiceReport(tv_select_year.getText().toString(), tv_select_moth.getText().toString(), score, ed_leave.getText().toString());
                }
                break;
        }
    }

    /**
     * 获取服务报告
     */
    private void ServiceReport(String sryear, String srmonth) {
        Map<String, String> map = new HashMap<>();
        map.put("sryear", sryear);
        map.put("srmonth", srmonth);
        // The boolean passed to XutilsHttp and the way the callback is dispatched are defined in
        // that helper and not shown here.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs.example/api/CmpImportant/ServiceReport", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ServiceReport" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 counts as failure: the server's Messages text is
                    // shown, and the views keep their previous content.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        SRM = mGson.fromJson(result, new TypeToken<ServiceReportModle>() {}.getType());
                        tv_p1.setText(Html.fromHtml(SRM.getData().getP1()));
                        tv_p2.setText(Html.fromHtml(SRM.getData().getP2()));
                        tv_p3.setText(Html.fromHtml(SRM.getData().getP3()));
                        tv_p4.setText(Html.fromHtml(SRM.getData().getP4()));

                        // Sending the stored score through setStart lights the saved stars and
                        // also sets the score field. With a saved rating from 1 to 5, the user can
                        // resubmit without tapping a star.
                        setStart(SRM.getData().getScore());
                        ed_leave.setText(SRM.getData().getContent());

                        clickList.clear();
                        resumeList.clear();
                        //折线：岗位点击量、收到的简历数量
                        for (int i = 0; i < SRM.getData().getLinechartX().size(); i++) {
                            //            new Entry(X轴，Y轴)
                            clickList.add(new Entry(SRM.getData().getLinechartX().get(i), SRM.getData().getMonth_jhit().get(i)));
                            resumeList.add(new Entry(SRM.getData().getLinechartX().get(i), SRM.getData().getMonth_cv().get(i)));
                        }
                        setLine(click_linechart, clickList, "当月岗位点击量");
                        setLine(resume_linechart, resumeList, "当月收到的简历数量");

                        //直条：热门岗位
                        barlist.clear();
                        for (int i = 0; i < SRM.getData().getHotJobsData().size(); i++) {
                            // Bars use the list position as x (0, 1, 2, …). setBarchart's axis
                            // formatter turns that position back into the job name at the same
                            // index in HotJobsData.
                            barlist.add(new BarEntry(i, SRM.getData().getHotJobsData().get(i).getJhist()));
                        }
                        setBarchart(barchart, barlist);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ServiceReport" + ex.getMessage());
                // Network failures are logged, and the throwable goes to AppUtil.isTokenOutTime
                // together with the activity; what that helper checks is not part of this class.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 提交用户评分
     */
    private void SubServiceReport(String sryear, String srmonth, int score, String content) {
        // The map is left untyped so that it can hold both String values and the int score.
        Map map = new HashMap<>();
        map.put("sryear", sryear);
        map.put("srmonth", srmonth);
        map.put("score", score);
        // An empty comment leaves out the "content" key altogether rather than sending an empty
        // string.
        if (!content.equals("")) {
            map.put("content", content);
        }
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs.example/api/CmpImportant/SubServiceReport", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SubServiceReport" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // The confirmation dialog appears only on Code 200; the displayed report
                        // is not reloaded after submitting.
                        DialogUtil.ShowApplyReportDilaog(mActivity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SubServiceReport" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 设置折线
     */
    private void setLine(LineChart mLineChart, List<Entry> list, String title) {
        // Configures one of the two line charts with the given points and series title. Both
        // charts get the same styling, and the x-axis label count comes from the current SRM.
        XAxis xAxis = mLineChart.getXAxis();//x轴的标示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        YAxis axisRight = mLineChart.getAxisRight();
        YAxis axisLeft = mLineChart.getAxisLeft();

        /******************Y轴左边的坐标轴设置******************/
        axisLeft.setTextSize(5f);

        /******************X轴的坐标轴设置******************/
        xAxis.setTextSize(5f);
        xAxis.setYOffset(3f);//轴和值得间距
        axisLeft.setXOffset(3f);

        // Labels appear only on the left Y axis; the right axis stays drawn but shows no numbers.
        axisRight.setDrawLabels(false);

        //Y轴最小值
        axisLeft.setAxisMinimum(0f);
        axisLeft.setGridColor(Color.TRANSPARENT);

        // With force set to false, the number of x labels is only a target: one per x value in the
        // report, which the chart library may adjust.
        xAxis.setLabelCount(SRM.getData().getLinechartX().size(), false);//x轴上值的个数
        xAxis.setAxisMinimum(0f);//x轴显示范围最小值
        xAxis.setGridColor(Color.TRANSPARENT);

        mLineChart.setDrawGridBackground(false);//是否绘制网格背景
        Description description = mLineChart.getDescription();
        description.setEnabled(false);
        mLineChart.getLegend().setEnabled(false); //不显示图例
        /******************LineData 对象设置******************/
        LineData lineData = new LineData();//创建LineData
        LineDataSet lineDataSet = new LineDataSet(list, title);//创建一条线
        lineDataSet.setColor(Color.parseColor("#AFAFAF"));//设置线的颜色
        lineDataSet.setCircleColor(Color.parseColor("#B69D77"));//设置两点的颜色
        lineDataSet.setCircleRadius(1.5f);//设置两点的大小
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleHoleRadius(1f);//圆心大小
        lineDataSet.setDrawValues(false);//值是否显示
        lineData.addDataSet(lineDataSet);//将数据组添加入数组
        // setData replaces any earlier LineData, so calling this again for a new query does not
        // stack lines.
        mLineChart.setData(lineData); //将数组集合放入LineChart

        mLineChart.invalidate();
    }

    /**
     * 设置直条
     */
    private void setBarchart(MyHorizontalBarChart mChart, List<BarEntry> barlist) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(5f);
        // The label target of 10 is fixed and does not depend on how many hot jobs were returned.
        xAxis.setLabelCount(10);//x轴上值的个数
        xAxis.setTextColor(Color.parseColor("#CFCFCF"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is cast to int and used as an index into HotJobsData. For
                // example, value 2.0 gives the job name of the third item, matching the x assigned
                // in ServiceReport.
                return SRM.getData().getHotJobsData().get((int) value).getJobname();
            }
        });
        //Y轴左边-----------------------------------------
        YAxis axisRight = mChart.getAxisRight();
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setGridColor(Color.TRANSPARENT);
        axisRight.setGridColor(Color.TRANSPARENT);
        axisLeft.setAxisMinimum(0f);//设置Y轴最小值
        // Adds 15 percent headroom beyond the longest bar so that the value text drawn past its
        // end stays inside the chart.
        axisLeft.setSpaceTop(15f);
        // The left axis is turned off, so the value scale appears only on the right axis, styled
        // below.
        axisLeft.setEnabled(false);
        //Y轴右边------------------------------------------
        axisRight.setTextColor(Color.parseColor("#C4C4C4"));
        axisRight.setTextSize(5f);

        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setDrawBarShadow(true);
        mChart.getLegend().setEnabled(false);  //不显示图例
        Description description = mChart.getDescription();
        description.setEnabled(false);

        BarDataSet barDataSet = new BarDataSet(barlist, "");
        barDataSet.setBarShadowColor(Color.parseColor("#EBEBEB"));
        List<GradientColor> list = new ArrayList<>();
        list.add(new GradientColor(Color.parseColor("#AA8A57"), Color.parseColor("#EFE3D0")));
        // One gradient entry is given, so every bar uses the same two-color gradient.
        barDataSet.setGradientColors(list);

        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are shown as whole numbers by truncation; for example, 12.0 shows as "12"
                // and 12.9 would show as "12".
                return String.valueOf((int) value);
            }
        });
        BarData barData = new BarData(barDataSet);//创建BarData
        barData.setDrawValues(true);
        barData.setValueTextSize(6f);
        barData.setValueTextColor(Color.parseColor("#A8A8A8"));
        mChart.setData(barData);

        mChart.invalidate();
    }

    /**
     * Sets score to s and lights the first s stars, leaving the rest unlit. For example, s = 3
     * lights stars 1–3 and dims 4–5. Any value outside 1–5, including 0, dims all five.
     */
    private void setStart(int s) {
        score = s;
        if (s == 1) {
            iv_start_1.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_2.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_3.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_4.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_5.setBackgroundResource(R.mipmap.no_start_icon);
        } else if (s == 2) {
            iv_start_1.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_2.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_3.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_4.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_5.setBackgroundResource(R.mipmap.no_start_icon);
        } else if (s == 3) {
            iv_start_1.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_2.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_3.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_4.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_5.setBackgroundResource(R.mipmap.no_start_icon);
        } else if (s == 4) {
            iv_start_1.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_2.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_3.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_4.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_5.setBackgroundResource(R.mipmap.no_start_icon);
        } else if (s == 5) {
            iv_start_1.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_2.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_3.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_4.setBackgroundResource(R.mipmap.yes_start_icon);
            iv_start_5.setBackgroundResource(R.mipmap.yes_start_icon);
        } else {
            iv_start_1.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_2.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_3.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_4.setBackgroundResource(R.mipmap.no_start_icon);
            iv_start_5.setBackgroundResource(R.mipmap.no_start_icon);
        }
    }
}
