/*
 * Fills a RecyclerView with the user's job-application history: job name, apply time, read state,
 * salary, and area with company. The holder constructor looks up the child views once, and
 * onBindViewHolder sets their values and the tap handler on every bind. A jobstate of 0 drives two
 * things together: it shows the stopped badge and makes a tap show a tip instead of opening the
 * post details. The list is copied in the constructor and replaced wholesale by Updata.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Modle.ApplyForjobsHistoryModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyRecordAdapter extends RecyclerView.Adapter<ApplyRecordAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<ApplyForjobsHistoryModle.DataBean> lists = new ArrayList<>();

    public ApplyRecordAdapter(Activity mActivity, List<ApplyForjobsHistoryModle.DataBean> list) {
        this.mActivity = mActivity;
        // A null list gives an empty adapter rather than an exception.
        if (list != null) {
            lists.addAll(list);
        }
    }

    /**
     * Replaces the history and rebinds every visible row. The argument must not be null.
     */
    public void Updata(List<ApplyForjobsHistoryModle.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_record_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_record_title.setText(lists.get(position).getJobname());
        holder.tv_record_time.setText(lists.get(position).getApplytime());
        holder.tv_record_isread.setText(lists.get(position).getReadstate());
        holder.tv_record_salary.setText(lists.get(position).getSalary());
        // Area and company are joined by a spaced bar, e.g. area "Central" and company "Acme" give
        // "Central | Acme".
        holder.tv_record_address.setText(lists.get(position).getArea() + " | " + lists.get(position).getCompanyname());
        // The visibility is set on every bind, both ways, because holders are reused and would
        // otherwise keep a previous row's badge.
        holder.tv_record_isstop.setVisibility(lists.get(position).getJobstate() == 0 ? View.VISIBLE : View.GONE);

        holder.rl_apply_record_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //岗位详情
                if (lists.get(position).getJobstate() == 0) {
                    DialogUtil.ShowTip(mActivity, "岗位不存在或已暂停");
                } else {
                    mActivity.startActivity(new Intent(mActivity, PostDetailsActivity.class).putExtra("jid", lists.get(position).getJid()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_apply_record_item;
        private TextView tv_record_title;
        private TextView tv_record_isread;
        private TextView tv_record_time;
        private TextView tv_record_salary;
        private TextView tv_record_address;
        private TextView tv_record_isstop;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_apply_record_item = itemView.findViewById(R.id.rl_apply_record_item);
            tv_record_title = itemView.findViewById(R.id.tv_record_title);
            tv_record_isread = itemView.findViewById(R.id.tv_record_isread);
            tv_record_time = itemView.findViewById(R.id.tv_record_time);
            tv_record_salary = itemView.findViewById(R.id.tv_record_salary);
            tv_record_address = itemView.findViewById(R.id.tv_record_address);
            tv_record_isstop = itemView.findViewById(R.id.tv_record_isstop);
        }
    }
}
