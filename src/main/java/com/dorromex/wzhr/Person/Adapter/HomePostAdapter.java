/*
 * RecyclerView adapter for a list of job postings, keeping its own copy of
 * HiringJobsModle.DataBean items. Each row shows the job name and salary, an "area|company" line,
 * and up to three benefit tags taken from a comma-separated benefits string. Tapping a row starts
 * PostDetailsActivity with that posting's jid. Updata swaps the whole list and rebinds every row.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Modle.HiringJobsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePostAdapter extends RecyclerView.Adapter<HomePostAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<HiringJobsModle.DataBean> lists = new ArrayList<>();

    public HomePostAdapter(Activity mActivity, List<HiringJobsModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Unlike the constructor, this does not check for null, so a null list makes addAll throw
     * NullPointerException.
     */
    public void Updata(List<HiringJobsModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_post_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        holder.tv_home_post_name.setText(lists.get(position).getJobname());
        holder.tv_home_post_salary.setText(lists.get(position).getSalary());
        // The two fields are joined with a bar and no spaces, so area "North" and company "X" give
        // "North|X".
        holder.tv_post_firm_name.setText(lists.get(position).getArea()+"|"+lists.get(position).getCompanyname());
        // An empty benefits string hides the whole tag row, so the three tags inside it are not
        // reset on that path. equals on a null value would throw, so getBenefits must return
        // non-null.
        if (lists.get(position).getBenefits().equals("")){
            holder.ll_welfare.setVisibility(View.GONE);
        }else {
            holder.ll_welfare.setVisibility(View.VISIBLE);
            // String.split drops trailing empty pieces, so "Meals,Housing" gives 2 tags and
            // "Meals," gives 1. A leading comma is kept as an empty first tag: ",Meals" gives ""
            // and "Meals".
            List<String> welfares=Arrays.asList(lists.get(position).getBenefits().split(","));
            // Up to three benefits are laid out; four or more show the first three. Each case
            // sets every tag's visibility because rows are recycled.
            if (welfares.size()==1){
                holder.tv_welfare_one.setVisibility(View.VISIBLE);
                holder.tv_welfare_two.setVisibility(View.GONE);
                holder.tv_welfare_three.setVisibility(View.GONE);
                holder.tv_welfare_one.setText(welfares.get(0));
            }else if (welfares.size()==2){
                holder.tv_welfare_one.setVisibility(View.VISIBLE);
                holder.tv_welfare_two.setVisibility(View.VISIBLE);
                holder.tv_welfare_three.setVisibility(View.GONE);
                holder.tv_welfare_one.setText(welfares.get(0));
                holder.tv_welfare_two.setText(welfares.get(1));
            }else {
                holder.tv_welfare_one.setVisibility(View.VISIBLE);
                holder.tv_welfare_two.setVisibility(View.VISIBLE);
                holder.tv_welfare_three.setVisibility(View.VISIBLE);
                holder.tv_welfare_one.setText(welfares.get(0));
                holder.tv_welfare_two.setText(welfares.get(1));
                holder.tv_welfare_three.setText(welfares.get(2));
            }
        }
        // The tap reads the posting at the position captured during this bind; every Updata
        // rebinds all rows, so that position matches the current list.
        holder.rl_home_post_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posting is passed on only by its jid, under the extra key "jid".
                mActivity.startActivity(new Intent(mActivity, PostDetailsActivity.class)
                .putExtra("jid",lists.get(position).getJid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds one row's views, looked up once when the holder is created.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_home_post_item;
        private TextView tv_home_post_name;
        private TextView tv_home_post_salary;
        private TextView tv_post_firm_name;
        private LinearLayout ll_welfare;
        private TextView tv_welfare_one;
        private TextView tv_welfare_two;
        private TextView tv_welfare_three;


        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_home_post_item = itemView.findViewById(R.id.rl_home_post_item);
            tv_home_post_name = itemView.findViewById(R.id.tv_home_post_name);
            tv_home_post_salary = itemView.findViewById(R.id.tv_home_post_salary);
            ll_welfare = itemView.findViewById(R.id.ll_welfare);
            tv_welfare_one = itemView.findViewById(R.id.tv_welfare_one);
            tv_welfare_two = itemView.findViewById(R.id.tv_welfare_two);
            tv_welfare_three = itemView.findViewById(R.id.tv_welfare_three);
            tv_post_firm_name = itemView.findViewById(R.id.tv_post_firm_name);
        }
    }
}
