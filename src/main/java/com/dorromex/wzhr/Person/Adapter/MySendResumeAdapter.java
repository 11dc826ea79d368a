/*
 * Lists the jobs the user has applied to. Each row shows job name, apply time, read state, salary,
 * area and company, plus a label for stopped jobs. Tapping a row whose jobstate is 0 shows a tip
 * dialog. Any other state opens PostDetailsActivity with the job's jid. The adapter copies the
 * items given to the constructor or UpData into its own list, and UpData redraws all rows.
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

/**
 * 我的投递
 */
public class MySendResumeAdapter extends RecyclerView.Adapter<MySendResumeAdapter.ListViewHolder> {

    /**
     * The adapter owns this copy of the rows. It starts empty, so a null list at construction
     * gives zero rows.
     */
    private List<ApplyForjobsHistoryModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;

    public MySendResumeAdapter(Activity activity, List<ApplyForjobsHistoryModle.DataBean> lists) {
        mActivity = activity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * The argument must be non-null, because addAll is called on it directly. Every row is redrawn
     * afterwards.
     */
    public void UpData(List<ApplyForjobsHistoryModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_send_resume_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_my_send_resume_title.setText(lists.get(position).getJobname());
        holder.tv_my_send_resume_time.setText(lists.get(position).getApplytime());
        holder.tv_my_send_resume_isread.setText(lists.get(position).getReadstate());
        holder.tv_my_send_resume_salary.setText(lists.get(position).getSalary());
        // Uses the same "area | company" format as the matching-post rows. For example, "A" and
        // "B" give "A | B".
        holder.tv_my_send_resume_company_name.setText(lists.get(position).getArea() + " | " + lists.get(position).getCompanyname());
        // A jobstate of 0 shows the label. The click handler below uses the same test to block
        // opening the job.
        holder.tv_my_send_resume_isstop.setVisibility(lists.get(position).getJobstate() == 0 ? View.VISIBLE : View.GONE);
        holder.rl_my_send_resume_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time on the item at the captured position, so the tip dialog
                // matches the label shown.
                if (lists.get(position).getJobstate() == 0) {
                    DialogUtil.ShowTip(mActivity, "岗位不存在或已暂停");
                } else {
                    mActivity.startActivity(new Intent(mActivity, PostDetailsActivity.class)
                            .putExtra("jid", lists.get(position).getJid()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on every bind.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_my_send_resume_item;
        TextView tv_my_send_resume_title;
        TextView tv_my_send_resume_time;
        TextView tv_my_send_resume_isread;
        TextView tv_my_send_resume_salary;
        TextView tv_my_send_resume_company_name;
        TextView tv_my_send_resume_isstop;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_my_send_resume_item = itemView.findViewById(R.id.rl_my_send_resume_item);
            tv_my_send_resume_title = itemView.findViewById(R.id.tv_my_send_resume_title);
            tv_my_send_resume_time = itemView.findViewById(R.id.tv_my_send_resume_time);
            tv_my_send_resume_isread = itemView.findViewById(R.id.tv_my_send_resume_isread);
            tv_my_send_resume_salary = itemView.findViewById(R.id.tv_my_send_resume_salary);
            tv_my_send_resume_company_name = itemView.findViewById(R.id.tv_my_send_resume_company_name);
            tv_my_send_resume_isstop = itemView.findViewById(R.id.tv_my_send_resume_isstop);
        }
    }
}
