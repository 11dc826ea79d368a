/*
 * Shows a browsing history of jobs in a RecyclerView and routes taps on each row according to the
 * job's state. The adapter keeps its own copy of the beans. The constructor fills that copy,
 * Updata replaces it, and onBindViewHolder reads it by position. For a job whose getJobstate() is
 * 1, the send button reports the job through BrowsingListen and a row tap opens
 * PostDetailsActivity. For any other state, both show a tip dialog instead.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Modle.MyViewHistoryModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class BrowsingAdapter extends RecyclerView.Adapter<BrowsingAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Private copy of the rows. The caller's list is copied rather than kept, so later edits to it
     * only show up after Updata is called.
     */
    private List<MyViewHistoryModle.DataBean> lists = new ArrayList<>();
    private BrowsingListen browsingListen;

    /**
     * A null list leaves the adapter empty. browsingListen may be null, in which case the send
     * button does nothing for published jobs.
     */
    public BrowsingAdapter(Activity mActivity, List<MyViewHistoryModle.DataBean> list, BrowsingListen browsingListen) {
        this.mActivity = mActivity;
        if (list != null) {
            this.lists.addAll(list);
        }
        this.browsingListen = browsingListen;
    }

    /**
     * Replaces every row and redraws the whole list. list must be non-null, because addAll is
     * called on it directly.
     */
    public void Updata(List<MyViewHistoryModle.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browsing_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        holder.tv_browsing_name.setText(lists.get(position).getJobname());
        // Only state 1 counts as published; 0, 2 or any other value shows the paused label. This
        // matches the state checks in both click handlers below.
        holder.tv_browsing_post_ispause.setText(lists.get(position).getJobstate() == 1 ? "发布中" : "已暂停");
        holder.tv_browsing_post_time.setText("发布时间： " + lists.get(position).getPublish());
        holder.tv_browseing_company.setText(lists.get(position).getCompanyname());
        holder.tv_browsing_salary.setText(lists.get(position).getSalary());
        // Both handlers read the row at the position given to this bind. For example, a row bound
        // at position 3 applies with the jid of lists.get(3).
        holder.tv_browsing_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lists.get(position).getJobstate() == 1) {
                    if (browsingListen != null) {
                        // The callback's String argument receives the job's jid.
                        browsingListen.OnApply(lists.get(position).getJid());
                    }
                } else {
                    DialogUtil.ShowTip(mActivity, "岗位不存在或已暂停");
                }
            }
        });
        holder.rl_browsing_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lists.get(position).getJobstate() == 1) {
                    // PostDetailsActivity receives the job id under the extra key "jid", the same
                    // value the send button passes to OnApply.
                    mActivity.startActivity(new Intent(mActivity, PostDetailsActivity.class)
                            .putExtra("jid",lists.get(position).getJid()));
                } else {
                    DialogUtil.ShowTip(mActivity, "岗位不存在或已暂停");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_browsing_item;
        TextView tv_browsing_name, tv_browsing_post_ispause, tv_browsing_post_time, tv_browsing_send, tv_browseing_company, tv_browsing_salary;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_browsing_item = itemView.findViewById(R.id.rl_browsing_item);
            tv_browsing_name = itemView.findViewById(R.id.tv_browsing_name);
            tv_browsing_post_ispause = itemView.findViewById(R.id.tv_browsing_post_ispause);
            tv_browsing_post_time = itemView.findViewById(R.id.tv_browsing_post_time);
            tv_browseing_company = itemView.findViewById(R.id.tv_browseing_company);
            tv_browsing_salary = itemView.findViewById(R.id.tv_browsing_salary);
            tv_browsing_send = itemView.findViewById(R.id.tv_browsing_send);
        }

    }

    public interface BrowsingListen {

        void OnApply(String msg);
    }
}
