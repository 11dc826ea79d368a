/*
 * Shows coupon entries in a RecyclerView, one row per entry, inflated from the past-due item
 * layout. Each row shows the amount, the name with a fixed suffix, a prefixed code and a start-end
 * range. The adapter keeps its own list: the constructor copies what it is given, UpData swaps the
 * contents, and getItemCount reads that copy, so changes made to the caller's list show only after
 * UpData.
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
 * 优惠券 已过期
 */
public class DiscountPastDueAdapter extends RecyclerView.Adapter<DiscountPastDueAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * Private copy of the rows; it starts empty, so a null list given to the constructor leaves
     * zero rows instead of failing.
     */
    private List<MyDiscountListModle.DataBean>  lists=new ArrayList<>();


    public DiscountPastDueAdapter(Activity mActivity, List<MyDiscountListModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists!=null)
        {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears and refills the copy, then asks for a full redraw; unlike the constructor there is no
     * null check, so a null list throws from addAll.
     */
    public void UpData(List<MyDiscountListModle.DataBean>  list)
    {
        this.lists.clear();
        this.lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_past_due_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // The amount view gets getZk unchanged, with no prefix or unit added.
        holder.tv_discount_past_due_amount.setText(lists.get(position).getZk());
        holder.tv_discount_past_due_title.setText(lists.get(position).getDname()+"（已过期）");
        holder.tv_discount_past_due_code.setText("核销ID:"+lists.get(position).getDhxcode());
        // Start and end are joined by a bare hyphen, so "A" and "B" show as "A-B".
        holder.tv_discount_past_due_time.setText(lists.get(position).getStartime()+"-"+lists.get(position).getEndtime());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_discount_past_due_amount,tv_discount_past_due_title,tv_discount_past_due_code,tv_discount_past_due_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_discount_past_due_amount=itemView.findViewById(R.id.tv_discount_past_due_amount);
            tv_discount_past_due_title=itemView.findViewById(R.id.tv_discount_past_due_title);
            tv_discount_past_due_code=itemView.findViewById(R.id.tv_discount_past_due_code);
            tv_discount_past_due_time=itemView.findViewById(R.id.tv_discount_past_due_time);
        }
    }
}
