/*
 * Shows people who viewed a profile as RecyclerView rows, each with a name, a details line, a
 * position, a circular avatar and a view time, and opens the talent-resume screen when a row is
 * tapped. The adapter keeps its own copy of the entries, filled by the constructor and by Updata,
 * so later changes to the caller's list are not seen until Updata is called again.
 * onCreateViewHolder inflates a row, ListViewHolder looks up its views once, and onBindViewHolder
 * fills them from the entry at that position.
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
import com.dorromex.wzhr.Enterprise.Modle.HaveSeenMeModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyWhoSeeMeAdapter extends RecyclerView.Adapter<CompanyWhoSeeMeAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Owned copy of the rows that every bind and getItemCount read from; it starts empty, so it is
     * never null.
     */
    private List<HaveSeenMeModle.DataBean> lists = new ArrayList<>();

    public CompanyWhoSeeMeAdapter(Activity mActivity, List<HaveSeenMeModle.DataBean> lists) {
        this.mActivity = mActivity;
        // A null list is accepted here and leaves the adapter empty.
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Replaces all rows and redraws every visible one; unlike the constructor, it needs a non-null
     * list.
     */
    public void Updata(List<HaveSeenMeModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public CompanyWhoSeeMeAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_who_see_me_item, null));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.tv_company_see_me_name.setText(lists.get(position).getTruename());
        // Joins three fields with a spaced bar, so job age 3, education Bachelor and salary 5000
        // show as "3  |  Bachelor  |  5000".
        holder.tv_company_see_me_details.setText(lists.get(position).getJobage() + "  |  " + lists.get(position).getEdu() + "  |  " + lists.get(position).getSalary());
        holder.tv_company_see_me_post.setText(lists.get(position).getPos());

        // The avatar bypasses both Glide caches, so it is fetched again on every bind; it is
        // cropped to a circle and falls back to the error drawable if loading fails.
        Glide.with(mActivity).load(lists.get(position).getIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CircleCrop()).error(R.drawable.picture_icon_data_error).into(holder.iv_company_see_me_head);

        holder.tv_company_see_me_time.setText(lists.get(position).getViewtime());

        holder.rl_company_see_me_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The entry's pid travels as the "pid" extra, which tells the resume screen which
                // person to show.
                mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class).putExtra("pid", lists.get(position).getPid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_company_see_me_item;
        TextView tv_company_see_me_name;
        TextView tv_company_see_me_details;
        TextView tv_company_see_me_post;
        ImageView iv_company_see_me_head;
        TextView tv_company_see_me_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_company_see_me_item = itemView.findViewById(R.id.rl_company_see_me_item);
            tv_company_see_me_name = itemView.findViewById(R.id.tv_company_see_me_name);
            tv_company_see_me_details = itemView.findViewById(R.id.tv_company_see_me_details);
            tv_company_see_me_post = itemView.findViewById(R.id.tv_company_see_me_post);
            iv_company_see_me_head = itemView.findViewById(R.id.iv_company_see_me_head);
            tv_company_see_me_time = itemView.findViewById(R.id.tv_company_see_me_time);
        }
    }
}
