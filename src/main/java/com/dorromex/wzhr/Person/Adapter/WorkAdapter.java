/*
 * ListView adapter for work experience rows, each showing the company, the time span and the job
 * name of one WorkexplistBean. It keeps its own copy of the list, filled in the constructor and
 * replaced by Updata. getView recycles rows through a holder kept in the view's tag.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Modle.CvDetailModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作经历
 */
public class WorkAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * An owned copy: later changes to the caller's list show only after Updata.
     */
    private List<CvDetailModle.DataBean.WorkexplistBean> myList = new ArrayList<>();

    public WorkAdapter(Activity mActivity, List<CvDetailModle.DataBean.WorkexplistBean> myList) {
        this.mActivity = mActivity;
        // A null list gives an empty adapter.
        if (myList != null) {
            this.myList.addAll(myList);
        }
    }

    public void Updata(List<CvDetailModle.DataBean.WorkexplistBean> lists) {
        myList.clear();
        // lists must not be null; addAll throws on null after the old rows have already been
        // cleared.
        myList.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListViewHolder listViewHolder;
        // A new row is inflated only when no recycled one is offered; otherwise the holder saved
        // in the tag gives its TextViews without another lookup.
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.add_work_item, null);
            listViewHolder.tv_work_company = convertView.findViewById(R.id.tv_work_company);
            listViewHolder.tv_work_time = convertView.findViewById(R.id.tv_work_time);
            listViewHolder.tv_work_post = convertView.findViewById(R.id.tv_work_post);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }
        listViewHolder.tv_work_company.setText(myList.get(position).getCompanyname());
        // Begin and end are joined as they come; for example, "a" and "b" show as "a - b".
        listViewHolder.tv_work_time.setText(myList.get(position).getBegintime() + " - " + myList.get(position).getEndtime());
        listViewHolder.tv_work_post.setText(myList.get(position).getJobname());
        return convertView;
    }

    private class ListViewHolder {
        TextView tv_work_company, tv_work_time, tv_work_post;
    }
}
