/*
 * Shows company rows, each a logo over a nested non-scrolling list of that company's child jobs.
 * On every bind the company's children are copied into a new list, a fresh MqzsJobAdapter is built
 * on that copy and set on the nested list, and then AppUtil.setListViewHeightBasedOnChildren runs
 * on that list. Tapping the logo opens CompanyIndexActivity with the company's cid. The outer
 * entries are a private copy that the constructor fills and Updata swaps out before redrawing
 * everything.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.dorromex.wzhr.Person.Activity.Home.CompanyIndexActivity;
import com.dorromex.wzhr.Person.Modle.FamousCmpModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverMqzsAdapter extends RecyclerView.Adapter<DiscoverMqzsAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * Starts empty, so a null constructor argument simply means no rows.
     */
    private List<FamousCmpModle.DataBean> lists=new ArrayList<>();

    private boolean isInternship=false;

    public DiscoverMqzsAdapter(Activity mActivity, List<FamousCmpModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists!=null)
        {
            this.lists.addAll(lists);
        }
    }

    /**
     * Replaces all companies and redraws; a null list throws from addAll.
     */
    public void Updata(List<FamousCmpModle.DataBean>  list)
    {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_mqzs_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // The children are copied, so the nested adapter holds this new list and not the bean's
        // own; if getChildren returns null, addAll throws here.
        List<FamousCmpModle.DataBean.ChildrenBean> jobList = new ArrayList<FamousCmpModle.DataBean.ChildrenBean>();
        jobList.addAll(lists.get(position).getChildren());
        // A new nested adapter on every bind keeps a reused row from showing the previous
        // company's jobs.
        MqzsJobAdapter madapter = new MqzsJobAdapter(mActivity, jobList);
        holder.list_mqzs_job.setAdapter(madapter);
        // Runs after setAdapter, so it works with this row's jobs already in place.
        AppUtil.setListViewHeightBasedOnChildren(holder.list_mqzs_job);

        // FitCenter scales the logo to fit inside the view while keeping its aspect ratio; both
        // caches are skipped, so it reloads on each bind.
        Glide.with(mActivity).load(lists.get(position).getCmplogo()).transform(new FitCenter()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_mqzs_logo);
        // Only the logo responds to taps; the position is fixed at bind time and the cid is read
        // when tapped.
        holder.iv_mqzs_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, CompanyIndexActivity.class).putExtra("cid",lists.get(position).getCid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_mqzs_logo;
        NoScrollListView list_mqzs_job;
        public ListViewHolder(View itemView) {
            super(itemView);
            iv_mqzs_logo=itemView.findViewById(R.id.iv_mqzs_logo);
            list_mqzs_job=itemView.findViewById(R.id.list_mqzs_job);
        }
    }
}
