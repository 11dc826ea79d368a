/*
 * Lists unused props in a RecyclerView and lets the user use one. Each row chooses its icon image
 * and size by itemclass and its title color by free, and shows code and validity labels. The use
 * button reports the row's position and itemclass to the PropUnusedListen given at construction.
 * Rows live in a private copy that the constructor fills and UpData swaps out.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PropUnusedAdapter extends RecyclerView.Adapter<PropUnusedAdapter.ListViewHolder> {
    private List<MyItemsListModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * May be null; the click handler then does nothing.
     */
    private PropUnusedListen propUnusedListen;

    /**
     * Single callback; itemClass lets the host choose what using the prop means for its type
     * without reading this adapter's rows.
     */
    public interface PropUnusedListen {
        void OnClick(int position,int itemClass);
    }

    public PropUnusedAdapter(Activity mActivity, List<MyItemsListModle.DataBean> list, PropUnusedListen propUnusedListen) {
        this.mActivity = mActivity;
        if (list != null) {
            lists.addAll(list);
        }
        this.propUnusedListen = propUnusedListen;
    }

    /**
     * Replaces all rows and redraws; list must be non-null, or addAll throws NullPointerException.
     */
    public void UpData(List<MyItemsListModle.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.prop_unused_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // itemclass 0 gets a 43x34 dp icon, and any other value gets a 36x38 dp icon with the
        // other image. Both sizes are always set so that a recycled holder drops the size from its
        // previous row.
        if (lists.get(position).getItemclass() == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_prop_unused_icon.getLayoutParams();
            layoutParams.width = AppUtil.dp2px(43);
            layoutParams.height = AppUtil.dp2px(34);
            holder.iv_prop_unused_icon.setLayoutParams(layoutParams);
            Glide.with(mActivity).load(R.mipmap.resume_refresh_icon).into(holder.iv_prop_unused_icon);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_prop_unused_icon.getLayoutParams();
            layoutParams.width = AppUtil.dp2px(36);
            layoutParams.height = AppUtil.dp2px(38);
            holder.iv_prop_unused_icon.setLayoutParams(layoutParams);
            Glide.with(mActivity).load(R.mipmap.character_test_icon).into(holder.iv_prop_unused_icon);
        }
        // free 0 gives title color #977255, and any other value gives #333333. Setting both keeps
        // recycled holders from showing the previous row's color.
        if (lists.get(position).getFree() == 0) {
            holder.tv_prop_unused_title.setTextColor(Color.parseColor("#977255"));
        } else {
            holder.tv_prop_unused_title.setTextColor(Color.parseColor("#333333"));
        }
        holder.tv_prop_unused_title.setText(lists.get(position).getItemname());
        holder.tv_prop_unused_code.setText("编号：" + lists.get(position).getItemcode());
        // The validity text joins startime and endtime with a dash after the label, so start S and
        // end E read S—E.
        holder.tv_prop_validity_time.setText("有效期：" + lists.get(position).getStartime() + "—" + lists.get(position).getEndtime());
        // A new listener is attached on every bind and replaces the one left on the holder from
        // its previous row.
        holder.button_at_once_used.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, while itemclass is read
                // from the list at click time.
                if (propUnusedListen!=null)propUnusedListen.OnClick(position,lists.get(position).getItemclass());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_prop_unused_icon;
        TextView tv_prop_unused_title, tv_prop_unused_code, tv_prop_validity_time;
        Button button_at_once_used;

        public ListViewHolder(View itemView) {
            super(itemView);
            iv_prop_unused_icon = itemView.findViewById(R.id.iv_prop_unused_icon);
            tv_prop_unused_title = itemView.findViewById(R.id.tv_prop_unused_title);
            tv_prop_unused_code = itemView.findViewById(R.id.tv_prop_unused_code);
            tv_prop_validity_time = itemView.findViewById(R.id.tv_prop_validity_time);
            button_at_once_used = itemView.findViewById(R.id.button_at_once_used);
        }
    }

}
