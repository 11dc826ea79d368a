/*
 * Shows coupon entries in a RecyclerView from the used item layout: amount, name, a prefixed code
 * and a start-end range per row. The rows live in a private copy, filled by the constructor and
 * swapped wholesale by UpData, which then redraws the whole list.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.MyDiscountListModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 已使用
 */
public class DiscountUsedAdapter extends RecyclerView.Adapter<DiscountUsedAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * Starts empty, so passing null to the constructor gives an empty list rather than an
     * exception.
     */
    private List<MyDiscountListModle.DataBean>  lists=new ArrayList<>();


    public DiscountUsedAdapter(Activity mActivity, List<MyDiscountListModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists!=null)
        {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears, refills and redraws everything; it has no null guard, so a null argument throws from
     * addAll.
     */
    public void UpData(List<MyDiscountListModle.DataBean>  list)
    {
        this.lists.clear();
        this.lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call builds a new row view, which RecyclerView then reuses through onBindViewHolder
        // for other positions.
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_used_item, null));
    }



    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_discount_used_amount.setText(lists.get(position).getZk());
        holder.tv_discount_used_title.setText(lists.get(position).getDname());
        holder.tv_discount_used_code.setText("核销ID:"+lists.get(position).getDhxcode());
        // Times joined with a bare hyphen, for example "A-B".
        holder.tv_discount_used_time.setText(lists.get(position).getStartime()+"-"+lists.get(position).getEndtime());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once in the constructor below, so binding never repeats the view lookups.
         */
        TextView tv_discount_used_amount,tv_discount_used_title,tv_discount_used_code,tv_discount_used_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_discount_used_amount=itemView.findViewById(R.id.tv_discount_used_amount);
            tv_discount_used_title=itemView.findViewById(R.id.tv_discount_used_title);
            tv_discount_used_code=itemView.findViewById(R.id.tv_discount_used_code);
            tv_discount_used_time=itemView.findViewById(R.id.tv_discount_used_time);
        }
    }
}
