/*
 * Tab of props in use, with type "1". OnEdit takes the row's itemcode from MILM and opens a time
 * picker. EditRefreshTime then posts that code with the picked hour, and reloadOn200 refreshes the
 * list when the server answers 200.
 */
package com.dorromex.wzhr.Person.Fragment.Prop;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Adapter.PropUsedAdapter;
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.xutils.view.annotation.ContentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用记录: the props in use. The hour a resume refresh refreshes at can be changed; the app has no
 * character test or report screens.
 */
@ContentView(R.layout.prop_used)
public class PropUsed extends PropList implements PropUsedAdapter.PropUsedListen {
    private PropUsedAdapter propUsedAdapter;

    public PropUsed() {
        super("1", R.id.rv_prop_used);
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return propUsedAdapter = new PropUsedAdapter(mActivity, null, this);
    }

    @Override
    protected void UpData(List<MyItemsListModle.DataBean> list) {
        propUsedAdapter.UpData(list);
    }

    //修改刷新时间
    @Override
    public void OnEdit(int positon) {
        // The itemcode is read before the picker opens. A reload that replaces MILM while the
        // picker is showing still edits the prop the user tapped.
        final String itemcode = MILM.getData().get(positon).getItemcode();
        DialogUtil.ShowTimePick(mActivity, "刷新时间", new OnTimePickedListener() {
            @Override
            public void onTimePicked(int hour, int minute, int second) {
                // Only the hour is passed on, and the picked minute and second are dropped.
                // Picking 08:30 sends hour 8.
                EditRefreshTime(itemcode, hour);
            }
        });
    }

    @Override
    public void OnCheckReport(int positon) {
    }

    @Override
    public void OnContinueTest(int positon) {
    }

    @Override
    public void OnDownloadReport(int positon) {
    }

    private void EditRefreshTime(String itemcode, int hour) {
        Map<String, String> map = new HashMap<>();
        map.put("itemcode", itemcode);
        // The hour is sent as decimal text, so 8 becomes "8" and 23 becomes "23".
        map.put("hour", hour + "");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/EditRefreshTime", map, true, reloadOn200("EditRefreshTime"));
    }
}
