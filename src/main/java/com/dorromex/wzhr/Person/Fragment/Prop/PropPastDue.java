/*
 * Past-due tab of PropList. It uses type "2" and the list rv_prop_past_due, and its adapter only
 * displays each loaded list.
 */
package com.dorromex.wzhr.Person.Fragment.Prop;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Adapter.PropPastDueAdapter;
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.R;

import org.xutils.view.annotation.ContentView;

import java.util.List;

/**
 * 过期记录: the props that ran out unused.
 */
@ContentView(R.layout.prop_past_due)
public class PropPastDue extends PropList {
    private PropPastDueAdapter propPastDueAdapter;

    public PropPastDue() {
        super("2", R.id.rv_prop_past_due);
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Created with a null list and kept in the field so UpData can reach it. The first rows
        // arrive through UpData once the request returns.
        return propPastDueAdapter = new PropPastDueAdapter(mActivity, null);
    }

    @Override
    protected void UpData(List<MyItemsListModle.DataBean> list) {
        propPastDueAdapter.UpData(list);
    }
}
