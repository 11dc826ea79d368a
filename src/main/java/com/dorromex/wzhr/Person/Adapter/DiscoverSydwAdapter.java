/*
 * Lists entries from RecruitsModle by their getRetitle text; tapping a row opens
 * SydwDetailsActivity with that entry's reid under the "reid" extra. The entries are a private
 * copy that the constructor fills and Updata replaces before a full redraw.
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

import com.dorromex.wzhr.Person.Activity.Discover.SydwDetailsActivity;
import com.dorromex.wzhr.Person.Modle.RecruitsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSydwAdapter  extends RecyclerView.Adapter<DiscoverSydwAdapter.LsitViewHolder>{

    private Activity  mActivity;
    /**
     * Starts empty, so a null constructor argument gives zero rows.
     */
    private List<RecruitsModle.DataBean> lists=new ArrayList<>();

    public DiscoverSydwAdapter(Activity mActivity, List<RecruitsModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists!=null)
        {
            this.lists.addAll(lists);
        }
    }

    /**
     * Swaps every entry and redraws; a null list throws from addAll.
     */
    public  void Updata(List<RecruitsModle.DataBean>  list)
    {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LsitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call inflates a new row, which RecyclerView then reuses across positions through
        // onBindViewHolder.
        return new LsitViewHolder(LayoutInflater.from((parent.getContext())).inflate(R.layout.discover_sydw_item,null));
    }



    @Override
    public void onBindViewHolder(LsitViewHolder holder, final int position) {
        // Each bind sets only the title text.
        holder.tv_sydw_title.setText(lists.get(position).getRetitle());
        // A fresh listener per bind replaces the one left from the row's earlier entry; the
        // position is captured here, and reid is read when tapped.
        holder.rl_sydw_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, SydwDetailsActivity.class).putExtra("reid",lists.get(position).getReid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class LsitViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_sydw_item;
        ImageView iv_sydw_pic;
        TextView tv_sydw_title;
        public LsitViewHolder(View itemView) {
            super(itemView);
            // The row layout receives the taps.
            rl_sydw_item=itemView.findViewById(R.id.rl_sydw_item);
            iv_sydw_pic=itemView.findViewById(R.id.iv_sydw_pic);
            tv_sydw_title=itemView.findViewById(R.id.tv_sydw_title);
        }
    }
}
