/*
 * Renders daily history records from ApplyStatisticsWxModle as wechat_recruit_item rows, each
 * showing the record's date text and its count. It is display-only: it has no click handlers or
 * callbacks, and mActivity is stored but never read. Rows come from the adapter's own list, which
 * is copied in at construction and swapped out by Updata.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Modle.ApplyStatisticsWxModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class WechatRecruitAdapter extends RecyclerView.Adapter<WechatRecruitAdapter.ListViewHolder> {
    private List<ApplyStatisticsWxModle.DataBean.DayhistoryBean> lists = new ArrayList<>();
    private Activity mActivity;

    public WechatRecruitAdapter(Activity mActivity, List<ApplyStatisticsWxModle.DataBean.DayhistoryBean> lists) {
        this.mActivity = mActivity;

        if (this.lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears and refills the adapter's own list, then rebinds every row through
     * notifyDataSetChanged.
     */
    public void Updata(List<ApplyStatisticsWxModle.DataBean.DayhistoryBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with a null parent, so RecyclerView attaches the row later.
        return new ListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wechat_recruit_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        holder.tv_wechat_recruit_time.setText(lists.get(position).getHdate());
        // Appending "" turns the count into text; if an int were passed directly, setText would
        // treat it as a string resource ID instead.
        holder.tv_wechat_recruit_number.setText(lists.get(position).getHcount() + "");
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_wechat_recruit_time;
        TextView tv_wechat_recruit_number;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_wechat_recruit_time = itemView.findViewById(R.id.tv_wechat_recruit_time);
            tv_wechat_recruit_number = itemView.findViewById(R.id.tv_wechat_recruit_number);
        }
    }
}
