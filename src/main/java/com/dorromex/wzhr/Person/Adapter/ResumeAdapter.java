/*
 * Shows the job application history in a RecyclerView, one row per application, with the job name,
 * apply time, read state, salary and a combined area and company line. Tapping a row either shows
 * a tip dialog or opens the job's details screen, depending on the row's jobstate. Rows come from
 * an adapter-owned copy that Updata replaces.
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

public class ResumeAdapter extends RecyclerView.Adapter<ResumeAdapter.ListViewHolder>{

    private Activity mActivity;
    private List<ApplyForjobsHistoryModle.DataBean> lists= new ArrayList<>();

    public ResumeAdapter(Activity activity, List<ApplyForjobsHistoryModle.DataBean> list) {
        this.mActivity=activity;
        if (list!=null){
            lists.addAll(list);
        }
    }

    /**
     * Replaces every row and redraws the list; the argument must not be null.
     */
    public void Updata(List<ApplyForjobsHistoryModle.DataBean> list){
        this.lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ResumeAdapter.ListViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return new ResumeAdapter.ListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resume_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_post_name.setText(lists.get(position).getJobname());
        holder.tv_resume_time.setText(lists.get(position).getApplytime());
        holder.tv_resume_isread.setText(lists.get(position).getReadstate());
        holder.tv_resume_salary.setText(lists.get(position).getSalary());
        // Joins area and company name with " | "; for example, area A and company B show as "A |
        // B".
        holder.tv_resume_company.setText(lists.get(position).getArea()+" | "+lists.get(position).getCompanyname());
        holder.rl_resume_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A jobstate of 0 shows a tip dialog instead of navigating. Any other value opens
                // PostDetailsActivity and passes the row's jid under the "jid" extra.
                if (lists.get(position).getJobstate()==0){
                    DialogUtil.ShowTip(mActivity,"岗位不存在或已暂停");
                }else {
                    mActivity.startActivity(new Intent(mActivity,PostDetailsActivity.class)
                            .putExtra("jid",lists.get(position).getJid()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds each row's views, found once when the row is inflated. Taps are taken on the whole row
     * layout, not on a single text.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_resume_item;
        TextView tv_post_name,tv_resume_time,tv_resume_isread,tv_resume_salary,tv_resume_company;
        public ListViewHolder(View itemView) {
            super(itemView);
            rl_resume_item=itemView.findViewById(R.id.rl_resume_item);
            tv_post_name=itemView.findViewById(R.id.tv_post_name);
            tv_resume_time=itemView.findViewById(R.id.tv_resume_time);
            tv_resume_isread=itemView.findViewById(R.id.tv_resume_isread);
            tv_resume_salary=itemView.findViewById(R.id.tv_resume_salary);
            tv_resume_company=itemView.findViewById(R.id.tv_resume_company);
        }
    }
}
