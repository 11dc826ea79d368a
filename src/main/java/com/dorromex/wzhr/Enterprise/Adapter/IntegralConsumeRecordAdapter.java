/*
 * Shows a read-only list of integral consumption records, one row per entry with the service name,
 * amount, code and purchase time. The adapter copies the given entries into its own list, Updata
 * replaces them all and redraws, and rows have no click handling.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Modle.ConsumptionHistoryModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class IntegralConsumeRecordAdapter extends RecyclerView.Adapter<IntegralConsumeRecordAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Never null: a null list at construction leaves it empty, while Updata needs a non-null list.
     */
    private List<ConsumptionHistoryModle.DataBean> lists = new ArrayList<>();

    public IntegralConsumeRecordAdapter(Activity mActivity, List<ConsumptionHistoryModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears the old records before adding the new ones, so calling it twice with the same list
     * does not duplicate rows.
     */
    public void Updata(List<ConsumptionHistoryModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.integral_record_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        holder.tv_integral_record_title.setText(lists.get(position).getServicename());
        // Each value follows a fixed label, so a total of 20 shows as that label followed by 20;
        // getDes fills the code line and getFinish fills the time line.
        holder.tv_integral_record_sum.setText("消费积分：" + lists.get(position).getTotal());
        holder.tv_integral_record_code.setText("消费编号：" + lists.get(position).getDes());
        holder.tv_integral_record_time.setText("购买时间：" + lists.get(position).getFinish());

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_integral_record_title;
        TextView tv_integral_record_sum;
        TextView tv_integral_record_code;
        TextView tv_integral_record_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_integral_record_title = itemView.findViewById(R.id.tv_integral_record_title);
            tv_integral_record_sum = itemView.findViewById(R.id.tv_integral_record_sum);
            tv_integral_record_code = itemView.findViewById(R.id.tv_integral_record_code);
            tv_integral_record_time = itemView.findViewById(R.id.tv_integral_record_time);
        }
    }
}
