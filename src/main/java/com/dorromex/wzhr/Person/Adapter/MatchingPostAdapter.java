/*
 * Binds a list of job posts to RecyclerView rows that show name, salary, area and company, up to
 * three benefit tags and an optional internship label. Tapping a row opens PostDetailsActivity
 * with the post's jid. The adapter keeps its own copy of the list, filled by the constructor and
 * by Updata, so later changes to the caller's list do not reach the rows until Updata runs again.
 * setInternship sets one flag for all rows and redraws them, so the label shows on every row or on
 * none.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Modle.JxWeeklyModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 精选周招岗位适配器
 */
public class MatchingPostAdapter extends RecyclerView.Adapter<MatchingPostAdapter.ListViewHolder> {

    /**
     * The adapter owns this copy of the rows. It starts empty, so getItemCount returns 0 until
     * data arrives.
     */
    private List<JxWeeklyModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * This flag covers every row, not single items, and onBindViewHolder reads it on each bind.
     */
    private boolean isInternship = false;

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public MatchingPostAdapter(Activity activity, List<JxWeeklyModle.DataBean> lists) {
        mActivity = activity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Replaces all content and redraws every row. The argument must be non-null, because addAll is
     * called on it directly.
     */
    public void Updata(List<JxWeeklyModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so rows already on screen pick up the new label state.
     */
    public void setInternship(boolean isInternship) {
        this.isInternship = isInternship;
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_post_item, null));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        // Both branches set visibility because holders are reused, and a recycled row would
        // otherwise keep the label from its previous item.
        if (isInternship) {
            holder.tv_is_internship.setVisibility(View.VISIBLE);
        } else {
            holder.tv_is_internship.setVisibility(View.GONE);
        }

        holder.tv_matching_post_name.setText(lists.get(position).getJobname());
        holder.tv_matching_post_salary.setText(lists.get(position).getSalary());
        // For example, area "A" and company "B" show as "A | B".
        holder.tv_matching_post_address.setText(lists.get(position).getArea() + " | " + lists.get(position).getCompanyname());

        //福利待遇
        if (lists.get(position).getBenefits().equals("")) {
            // Reached only when benefits is exactly the empty string. The whole tag row is hidden
            // so tags left in a reused holder do not show.
            holder.ll_matching_post_welfare.setVisibility(View.GONE);
        } else {
            holder.ll_matching_post_welfare.setVisibility(View.VISIBLE);

            // Benefits arrive as one comma-separated string. For example, "x,y" splits into two
            // tags that fill the first and second views and hide the third; four or more show the
            // first three.
            List<String> welfares = Arrays.asList(lists.get(position).getBenefits().split(","));
            // Each branch sets all three visibilities, because a recycled holder may still show
            // tags from another post.
            if (welfares.size() == 1) {
                holder.tv_post_welfare_one.setVisibility(View.VISIBLE);
                holder.tv_post_welfare_two.setVisibility(View.GONE);
                holder.tv_post_welfare_three.setVisibility(View.GONE);
                holder.tv_post_welfare_one.setText(welfares.get(0));
            } else if (welfares.size() == 2) {
                holder.tv_post_welfare_one.setVisibility(View.VISIBLE);
                holder.tv_post_welfare_two.setVisibility(View.VISIBLE);
                holder.tv_post_welfare_three.setVisibility(View.GONE);
                holder.tv_post_welfare_one.setText(welfares.get(0));
                holder.tv_post_welfare_two.setText(welfares.get(1));
            } else {
                // With three or more tags, the first three are shown and the rest are dropped.
                holder.tv_post_welfare_one.setVisibility(View.VISIBLE);
                holder.tv_post_welfare_two.setVisibility(View.VISIBLE);
                holder.tv_post_welfare_three.setVisibility(View.VISIBLE);
                holder.tv_post_welfare_one.setText(welfares.get(0));
                holder.tv_post_welfare_two.setText(welfares.get(1));
                holder.tv_post_welfare_three.setText(welfares.get(2));
            }
        }

        // A new listener is set on each bind and replaces the one left from the holder's earlier
        // item. It reads the jid using the position captured at bind time.
        holder.rl_matching_post_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PostDetailsActivity.class)
                        .putExtra("jid", lists.get(position).getJid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the row's child views once per holder, so binds do not search the layout again.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_matching_post_item;
        TextView tv_matching_post_name;
        TextView tv_matching_post_salary;
        LinearLayout ll_matching_post_welfare;
        TextView tv_post_welfare_one;
        TextView tv_post_welfare_two;
        TextView tv_post_welfare_three;
        TextView tv_matching_post_address;
        TextView tv_matching_post_distance;
        TextView tv_is_internship;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_matching_post_item = itemView.findViewById(R.id.rl_matching_post_item);
            tv_matching_post_name = itemView.findViewById(R.id.tv_matching_post_name);
            tv_is_internship = itemView.findViewById(R.id.tv_is_internship);
            tv_matching_post_salary = itemView.findViewById(R.id.tv_matching_post_salary);
            ll_matching_post_welfare = itemView.findViewById(R.id.ll_matching_post_welfare);
            tv_post_welfare_one = itemView.findViewById(R.id.tv_post_welfare_one);
            tv_post_welfare_two = itemView.findViewById(R.id.tv_post_welfare_two);
            tv_post_welfare_three = itemView.findViewById(R.id.tv_post_welfare_three);
            tv_matching_post_address = itemView.findViewById(R.id.tv_matching_post_address);
            tv_matching_post_distance = itemView.findViewById(R.id.tv_matching_post_distance);
        }
    }
}
