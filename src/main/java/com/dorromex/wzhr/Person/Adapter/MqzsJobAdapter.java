/*
 * Feeds a ListView with one row per job, showing title and salary with a divider between rows, and
 * opens PostDetailsActivity with the job's jid on tap. getView follows the BaseAdapter holder
 * pattern. It inflates a row only when no recycled view is passed in and keeps a holder in the
 * view's tag, so later calls reuse both. The adapter holds its own copy of the jobs, filled by the
 * constructor and replaced by Updata.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Modle.FamousCmpModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 名企招聘岗位适配器
 */
public class MqzsJobAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<FamousCmpModle.DataBean.ChildrenBean> myList = new ArrayList<>();

    public MqzsJobAdapter(Activity activity, List<FamousCmpModle.DataBean.ChildrenBean> lists) {
        mActivity = activity;
        if (lists != null) {
            this.myList.addAll(lists);
        }
    }

    public void Updata(List<FamousCmpModle.DataBean.ChildrenBean> lists) {
        this.myList.clear();
        this.myList.addAll(lists);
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
        // The position doubles as the id, so an id stops matching its job after Updata reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // With no view to recycle, it inflates one and caches the children in a holder stored as
        // the view's tag.
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mqzs_job_item, null);
            holder.rl_mqzs_job_item = convertView.findViewById(R.id.rl_mqzs_job_item);
            holder.tv_mqzs_job_title = convertView.findViewById(R.id.tv_mqzs_job_title);
            holder.tv_mqzs_job_salary = convertView.findViewById(R.id.tv_mqzs_job_salary);
            holder.view_mqzs = convertView.findViewById(R.id.view_mqzs);
            convertView.setTag(holder);
        } else {
            // A recycled view's tag is the holder set when that view was first inflated.
            holder = (ListViewHolder) convertView.getTag();
        }

        holder.tv_mqzs_job_title.setText(myList.get(position).getJobname());
        holder.tv_mqzs_job_salary.setText(myList.get(position).getSalary());
        // Hides the divider under the last row, but only when there are at least two rows. With 3
        // jobs, position 2 hides it and positions 0 and 1 show it. With 1 job, the single row
        // keeps its divider.
        if (myList.size() > 1 && myList.size() - 1 == position) {
            holder.view_mqzs.setVisibility(View.GONE);
        } else {
            holder.view_mqzs.setVisibility(View.VISIBLE);
        }

        // Set on every call, so a recycled row opens the job now at this position rather than the
        // job it showed before.
        holder.rl_mqzs_job_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PostDetailsActivity.class)
                        .putExtra("jid", myList.get(position).getJid()));
            }
        });

        return convertView;
    }

    private class ListViewHolder {
        RelativeLayout rl_mqzs_job_item;
        TextView tv_mqzs_job_title;
        TextView tv_mqzs_job_salary;
        View view_mqzs;
    }
}
