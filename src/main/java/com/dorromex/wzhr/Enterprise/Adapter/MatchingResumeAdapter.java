/*
 * Shows resumes matched to the employer as RecyclerView rows. Each row has the candidate's name,
 * circular avatar, a summary line, the wanted positions and the update time. Rows come from an
 * owned ArrayList that the constructor seeds and Updata replaces, after which every row is
 * redrawn. Tapping a row opens TalentsResumeActivity with the bean's pid as the "pid" extra.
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
import com.dorromex.wzhr.Enterprise.Modle.MatchingCvModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class MatchingResumeAdapter extends RecyclerView.Adapter<MatchingResumeAdapter.ListViewHolder> {
    /**
     * The adapter's own copy of the rows; it stays empty when the constructor receives null.
     */
    private List<MatchingCvModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;

    public MatchingResumeAdapter(Activity mActivity, List<MatchingCvModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears and refills before notifyDataSetChanged, so rebinding refreshes each row's click
     * position. A null argument throws NullPointerException from addAll.
     */
    public void Updata(List<MatchingCvModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_resume_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_matching_resume_name.setText(lists.get(position).getTruename());
        // Loads a circle-cropped avatar with Glide's memory and disk caching turned off, so the
        // image is reloaded on each bind.
        Glide.with(mActivity).load(lists.get(position).getIcon()).transform(new CircleCrop()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_matching_resume_head);
        holder.tv_matching_resume_details.setText(lists.get(position).getJobage() + "  |  " + lists.get(position).getEdu() + "  |  " +
                lists.get(position).getSalary());
        // Appends every position followed by three spaces, so ["Java", "Android"] becomes "Java
        // Android   " with trailing spaces. An empty list gives an empty label.
        String s = "";
        for (int i = 0; i < lists.get(position).getPos().size(); i++) {
            s += lists.get(position).getPos().get(i) + "   ";
        }
        holder.tv_matching_resume_post.setText(s);
        holder.tv_matching_resume_time.setText(lists.get(position).getUpdatetime());
        // The listener is set again on each bind, so a recycled holder opens the resume for its
        // current row.
        holder.rl_matching_resume_item.setOnClickListener(new View.OnClickListener() {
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
     * Finds the row's views once per inflated layout for reuse across binds.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_matching_resume_item;
        TextView tv_matching_resume_name;
        ImageView iv_matching_resume_head;
        TextView tv_matching_resume_details;
        TextView tv_matching_resume_post;
        TextView tv_matching_resume_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_matching_resume_item = itemView.findViewById(R.id.rl_matching_resume_item);
            tv_matching_resume_name = itemView.findViewById(R.id.tv_matching_resume_name);
            tv_matching_resume_details = itemView.findViewById(R.id.tv_matching_resume_details);
            tv_matching_resume_post = itemView.findViewById(R.id.tv_matching_resume_post);
            iv_matching_resume_head = itemView.findViewById(R.id.iv_matching_resume_head);
            tv_matching_resume_time = itemView.findViewById(R.id.tv_matching_resume_time);
        }
    }
}
