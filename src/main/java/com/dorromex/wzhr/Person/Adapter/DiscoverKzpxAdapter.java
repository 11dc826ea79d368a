/*
 * Shows training entries as rows with an image and a title; tapping a row opens LinkActivity with
 * that entry's link under the "link" extra. Entries sit in a private copy that the constructor
 * fills and Updata replaces, each replacement triggering a full redraw. Images load through Glide
 * bound to the activity, without caching.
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
import com.dorromex.wzhr.Person.Activity.LinkActivity;
import com.dorromex.wzhr.Person.Modle.TrainingModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverKzpxAdapter extends RecyclerView.Adapter<DiscoverKzpxAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * Starts empty, so a null list in the constructor leaves zero rows.
     */
    private List<TrainingModle.DataBean> lists=new ArrayList<>();

    public DiscoverKzpxAdapter(Activity mActivity, List<TrainingModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists!=null)
        {
            this.lists.addAll(lists);
        }
    }

    /**
     * Full replacement plus redraw; a null list throws from addAll, because only the constructor
     * skips null.
     */
    public void Updata(List<TrainingModle.DataBean>  list)
    {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_kzpx_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // Turning off both memory and disk cache makes the image load again on every bind; a
        // failed load shows the error drawable.
        Glide.with(mActivity).load(lists.get(position).getImg()).error(R.drawable.picture_icon_data_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_kzpx_pic);
        holder.tv_kzpx_title.setText(lists.get(position).getTitle());
        // Each bind sets a new listener in place of the one left by the row's previous entry; it
        // keeps this bind's position and reads the link only when tapped.
        holder.rl_kzpx_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, LinkActivity.class).putExtra("link",lists.get(position).getLink()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_kzpx_item;
        ImageView iv_kzpx_pic;
        TextView tv_kzpx_title;
        public ListViewHolder(View itemView) {
            super(itemView);
            // The whole row layout is the click target, not just the image or title.
            rl_kzpx_item=itemView.findViewById(R.id.rl_kzpx_item);
            iv_kzpx_pic=itemView.findViewById(R.id.iv_kzpx_pic);
            tv_kzpx_title=itemView.findViewById(R.id.tv_kzpx_title);
        }
    }
}
