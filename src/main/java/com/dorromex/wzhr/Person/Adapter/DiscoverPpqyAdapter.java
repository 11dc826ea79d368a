/*
 * Lists companies as rows with a logo, the company name, and a line joining scale and industry.
 * Tapping a row opens CompanyIndexActivity with that company's cid. Rows come from a private copy
 * that the constructor fills and Updata replaces, followed by a full redraw, and getItemCount
 * reports the copy's size.
 */
package com.dorromex.wzhr.Person.Adapter;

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
import com.dorromex.wzhr.Person.Activity.Home.CompanyIndexActivity;
import com.dorromex.wzhr.Person.Modle.CmpWeeklyModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPpqyAdapter extends RecyclerView.Adapter<DiscoverPpqyAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * Starts empty, so a null list passed to the constructor gives zero rows.
     */
    private List<CmpWeeklyModle.DataBean> lists=new ArrayList<>();

    public DiscoverPpqyAdapter(Activity mActivity, List<CmpWeeklyModle.DataBean> lists) {
        this.mActivity = mActivity;

        if (lists!=null)
        {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears and refills the copy, then redraws every row; a null argument throws from addAll.
     */
    public void  Updata(List<CmpWeeklyModle.DataBean>  list)
    {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_ppqy_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // Memory and disk caching are both off, so each bind fetches the logo again; no error
        // drawable is set for this request.
        Glide.with(mActivity).load(lists.get(position).getCmplogo()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_ppqy_logo);
        holder.tv_ppqy_title.setText(lists.get(position).getCmpname());
        // Scale and industry are joined by two spaces, a pipe and two spaces: "S" and "I" give "S
        // |  I".
        holder.tv_ppqy_introduce.setText(lists.get(position).getScale()+"  |  "+lists.get(position).getCmpindustry());
        // Set again on each bind, replacing the row's old listener; the cid is looked up by the
        // bound position when tapped.
        holder.rl_ppqy_item.setOnClickListener(new View.OnClickListener() {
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
        /**
         * The row layout is the tap target for the whole item.
         */
        RelativeLayout rl_ppqy_item;
        ImageView iv_ppqy_logo;
        TextView tv_ppqy_title,tv_ppqy_introduce;
        public ListViewHolder(View itemView) {
            super(itemView);
            rl_ppqy_item=itemView.findViewById(R.id.rl_ppqy_item);
            iv_ppqy_logo=itemView.findViewById(R.id.iv_ppqy_logo);
            tv_ppqy_title=itemView.findViewById(R.id.tv_ppqy_title);
            tv_ppqy_introduce=itemView.findViewById(R.id.tv_ppqy_introduce);
        }
    }
}
