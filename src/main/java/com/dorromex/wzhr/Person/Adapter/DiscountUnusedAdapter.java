/*
 * Shows coupon entries in a RecyclerView from the unused item layout, each row holding the amount,
 * the name, a prefixed code and a start-end range. Rows come from a private copy that the
 * constructor fills and UpData replaces before a full redraw, and getItemCount reports its size.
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
 * 优惠券 未使用
 */
public class DiscountUnusedAdapter extends RecyclerView.Adapter<DiscountUnusedAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * Starts empty, so a null constructor argument yields zero rows.
     */
    private List<MyDiscountListModle.DataBean> lists=new ArrayList<>();


    public DiscountUnusedAdapter(Activity mActivity, List<MyDiscountListModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists!=null)
        {
            this.lists.addAll(lists);
        }
    }

    /**
     * Replaces every row and redraws all of them; a null list throws from addAll, since only the
     * constructor checks for null.
     */
    public void UpData(List<MyDiscountListModle.DataBean> list)
    {
        this.lists.clear();
        this.lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_unused_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_discount_unused_amount.setText(lists.get(position).getZk());
        // Unlike the past-due adapter, the name is shown as is, with no suffix.
        holder.tv_discount_unused_title.setText(lists.get(position).getDname());
        holder.tv_discount_unused_code.setText("核销ID:"+lists.get(position).getDhxcode());
        // Bare hyphen between the two times: "A" and "B" become "A-B".
        holder.tv_discount_unused_time.setText(lists.get(position).getStartime()+"-"+lists.get(position).getEndtime());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_discount_unused_amount,tv_discount_unused_title,tv_discount_unused_code,tv_discount_unused_time;

        /**
         * Looks up the four text views once per created row, so each bind only sets text.
         */
        public ListViewHolder(View itemView) {
            super(itemView);
            tv_discount_unused_amount=itemView.findViewById(R.id.tv_discount_unused_amount);
            tv_discount_unused_title=itemView.findViewById(R.id.tv_discount_unused_title);
            tv_discount_unused_code=itemView.findViewById(R.id.tv_discount_unused_code);
            tv_discount_unused_time=itemView.findViewById(R.id.tv_discount_unused_time);
        }
    }
}
