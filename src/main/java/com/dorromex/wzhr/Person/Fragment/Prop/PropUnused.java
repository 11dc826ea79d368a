/*
 * Tab of unused props, with type "0". Each row's use button reports back through PropUnusedListen
 * to OnClick, which posts that row's itemcode to UseItem. The list reloads when the server answers
 * 200.
 */
package com.dorromex.wzhr.Person.Fragment.Prop;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Adapter.PropUnusedAdapter;
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.xutils.view.annotation.ContentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未使用: the props that can be used; a used prop moves to 使用记录.
 */
@ContentView(R.layout.prop_unused)
public class PropUnused extends PropList implements PropUnusedAdapter.PropUnusedListen {
    private PropUnusedAdapter propUnusedAdapter;

    public PropUnused() {
        super("0", R.id.rv_prop_unused);
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // This fragment is passed as the listener, which is how row taps reach OnClick.
        return propUnusedAdapter = new PropUnusedAdapter(mActivity, null, this);
    }

    @Override
    protected void UpData(List<MyItemsListModle.DataBean> list) {
        propUnusedAdapter.UpData(list);
    }

    //立即使用
    @Override
    public void OnClick(int position, int itemClass) {
        Map<String, String> map = new HashMap<>();
        // position indexes MILM's data, the list last loaded into the adapter. Tapping row 2 sends
        // the itemcode of the third prop.
        map.put("itemcode", MILM.getData().get(position).getItemcode());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/UseItem", map, true, reloadOn200("UseItem"));
    }
}
