/*
 * Lists expired props in a read-only RecyclerView with no click handlers. Each row picks its icon
 * image and icon size from itemclass and its title color from free. It then builds the code and
 * validity labels from the row's fields. Rows live in a private copy that the constructor fills
 * and UpData swaps out.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PropPastDueAdapter extends RecyclerView.Adapter<PropPastDueAdapter.ListViewHolder> {
    /**
     * Private copy of the rows; the caller's elements are added here, so the adapter only sees
     * changes that come through UpData.
     */
    private List<MyItemsListModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;

    public PropPastDueAdapter(Activity mActivity, List<MyItemsListModle.DataBean> list) {
        this.mActivity = mActivity;
        if (list != null) {
            lists.addAll(list);
        }
    }

    /**
     * Replaces all rows and redraws the list; list must be non-null, unlike in the constructor,
     * which skips null.
     */
    public void UpData(List<MyItemsListModle.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.prop_past_due_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {

        // itemclass 0 gets a 43x34 dp icon, and any other value gets a 36x38 dp icon with a
        // different image. Both branches set the width and height because a holder recycled from a
        // row of the other class keeps its old size.
        if (lists.get(position).getItemclass() == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_prop_past_due_icon.getLayoutParams();
            layoutParams.width = AppUtil.dp2px(43);
            layoutParams.height = AppUtil.dp2px(34);
            holder.iv_prop_past_due_icon.setLayoutParams(layoutParams);
            // This branch loads the image with neither memory nor disk caching, so it is decoded
            // again on each bind; the other branch keeps Glide's default caching.
            Glide.with(mActivity).load(R.mipmap.resume_refresh_icon)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_prop_past_due_icon);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_prop_past_due_icon.getLayoutParams();
            layoutParams.width = AppUtil.dp2px(36);
            layoutParams.height = AppUtil.dp2px(38);
            holder.iv_prop_past_due_icon.setLayoutParams(layoutParams);
            Glide.with(mActivity).load(R.mipmap.character_test_icon).into(holder.iv_prop_past_due_icon);
        }
        // free 0 gives the title color #977255, and every other value gives #333333. Both cases
        // set the color because recycled holders keep the last one used.
        if (lists.get(position).getFree() == 0) {
            holder.tv_prop_past_due_title.setTextColor(Color.parseColor("#977255"));
        } else {
            holder.tv_prop_past_due_title.setTextColor(Color.parseColor("#333333"));
        }
        holder.tv_prop_past_due_title.setText(lists.get(position).getItemname());
        holder.tv_prop_past_due_code.setText("编号：" + lists.get(position).getItemcode());
        // The validity label is startime and endtime joined by a dash, so start S and end E appear
        // as S—E after the label text.
        holder.tv_prop_past_due_time.setText("有效期：" + lists.get(position).getStartime() + "—" + lists.get(position).getEndtime());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_prop_past_due_icon;
        TextView tv_prop_past_due_title, tv_prop_past_due_code, tv_prop_past_due_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            iv_prop_past_due_icon = itemView.findViewById(R.id.iv_prop_past_due_icon);
            tv_prop_past_due_title = itemView.findViewById(R.id.tv_prop_past_due_title);
            tv_prop_past_due_code = itemView.findViewById(R.id.tv_prop_past_due_code);
            tv_prop_past_due_time = itemView.findViewById(R.id.tv_prop_past_due_time);
        }
    }

}
