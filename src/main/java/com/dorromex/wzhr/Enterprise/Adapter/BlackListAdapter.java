/*
 * Shows blacklist entries in a RecyclerView and reports row taps to an optional listener. The
 * adapter keeps its own list. The constructor and Updata copy entries into it with addAll, so
 * later changes to the caller's list appear only after another Updata. Each bind fills the three
 * text views and installs a click listener that forwards the row position to BlackListListen; with
 * no listener a tap does nothing.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Modle.BlackListModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Blacklist entries: name, gender and remark. With a listener (the company's own list) a tap on a
 * row reports its position for editing.
 */
public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Starts empty and is never replaced, only cleared and refilled, so getItemCount returns zero
     * until data arrives.
     */
    private List<BlackListModle.DataBean> lists = new ArrayList<>();
    private BlackListListen blackListListen;

    public BlackListAdapter(Activity mActivity, List<BlackListModle.DataBean> lists, BlackListListen blackListListen) {
        this.mActivity = mActivity;
        // A null list, as both blacklist fragments pass at creation, leaves the adapter empty.
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.blackListListen = blackListListen;
    }

    /**
     * Replaces every entry and redraws all rows. The argument must not be null, because addAll is
     * called on it.
     */
    public void Updata(List<BlackListModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.black_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // Every field is read by position from the adapter's own list, never from the caller's.
        holder.tv_blacklist_name.setText(lists.get(position).getTname());
        holder.tv_blacklist_gender.setText(lists.get(position).getGender());
        holder.tv_blacklist_remark.setText("评价：" + lists.get(position).getRemark());
        // A fresh listener is set on each bind because a recycled holder still carries the one
        // from its previous row.
        holder.rl_blacklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps the rows inert when listen() returned null, as it does for
                // CheckBlackList.
                if (blackListListen != null) {
                    blackListListen.OnEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_blacklist_item;
        TextView tv_blacklist_name, tv_blacklist_gender, tv_blacklist_remark;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_blacklist_item = itemView.findViewById(R.id.rl_blacklist_item);
            tv_blacklist_name = itemView.findViewById(R.id.tv_blacklist_name);
            tv_blacklist_gender = itemView.findViewById(R.id.tv_blacklist_gender);
            tv_blacklist_remark = itemView.findViewById(R.id.tv_blacklist_remark);
        }
    }

    /**
     * The int is the adapter position, which callers use to index their own parsed reply.
     */
    public interface BlackListListen {
        void OnEdit(int position);
    }
}
