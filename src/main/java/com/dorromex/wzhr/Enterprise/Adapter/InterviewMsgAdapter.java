/*
 * Fills a RecyclerView with interview invitation entries, one row per DataBean. Each row shows the
 * candidate's circular avatar, name and a summary line, then the appointment time, post, address,
 * message and submission time. The adapter keeps its own ArrayList copy of the beans: the
 * constructor seeds it, and Updata replaces it wholesale and then redraws every row. Tapping a
 * row's candidate area opens TalentsResumeActivity with that bean's pid as the "pid" extra.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Modle.InterviewCvModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class InterviewMsgAdapter extends RecyclerView.Adapter<InterviewMsgAdapter.ListViewHolder> {
    /**
     * The adapter's own copy of the rows. It starts empty, so getItemCount is 0 until data
     * arrives, and later edits to the caller's list do not show until Updata is called.
     */
    private List<InterviewCvModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;

    /**
     * A null list is accepted and leaves the adapter empty.
     */
    public InterviewMsgAdapter(Activity mActivity, List<InterviewCvModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears and then refills the copy before calling notifyDataSetChanged, so every visible row
     * is rebound and its click listener recaptures the current position. Unlike the constructor
     * there is no null check here, and ArrayList.addAll throws NullPointerException for a null
     * argument.
     */
    public void Updata(List<InterviewCvModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interview_msg_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // The avatar is cropped to a circle, and both Glide's memory and disk caches are bypassed,
        // so each bind fetches the image from its source again.
        Glide.with(mActivity).load(lists.get(position).getIcon()).transform(new CircleCrop()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_interview_msg_head);
        holder.tv_interview_msg_name.setText(lists.get(position).getTruename());
        // Joins work experience, education and salary with a spaced bar, so values a, b and c give
        // "a  |  b  |  c".
        holder.tv_interview_msg_details.setText(lists.get(position).getJobage() + "  |  " + lists.get(position).getEdu() + "  |  " + lists.get(position).getSalary());
        holder.tv_interview_msg_time.setText(lists.get(position).getAppointtime());
        holder.tv_interview_msg_post.setText(lists.get(position).getAppointjob());
        holder.tv_interview_msg_address.setText(lists.get(position).getSendaddress());
        holder.tv_interview_msg.setText(lists.get(position).getSendcontent());
        holder.tv_interview_msg_send_time.setText(lists.get(position).getSubtime());
        // The listener captures the position from this bind and is reinstalled on every bind, so a
        // recycled holder never opens the previous row's resume.
        holder.rl_interview_talents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class).putExtra("pid", lists.get(position).getPid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no view lookups.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_interview_talents;
        ImageView iv_interview_msg_head;
        TextView tv_interview_msg_name;
        TextView tv_interview_msg_details;
        TextView tv_interview_msg_time;
        TextView tv_interview_msg_post;
        TextView tv_interview_msg_address;
        TextView tv_interview_msg;
        TextView tv_interview_msg_send_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_interview_talents = itemView.findViewById(R.id.rl_interview_talents);
            iv_interview_msg_head = itemView.findViewById(R.id.iv_interview_msg_head);
            tv_interview_msg_name = itemView.findViewById(R.id.tv_interview_msg_name);
            tv_interview_msg_details = itemView.findViewById(R.id.tv_interview_msg_details);
            tv_interview_msg_time = itemView.findViewById(R.id.tv_interview_msg_time);
            tv_interview_msg_post = itemView.findViewById(R.id.tv_interview_msg_post);
            tv_interview_msg_address = itemView.findViewById(R.id.tv_interview_msg_address);
            tv_interview_msg = itemView.findViewById(R.id.tv_interview_msg);
            tv_interview_msg_send_time = itemView.findViewById(R.id.tv_interview_msg_send_time);
        }
    }
}
