/*
 * Shows one order row per string held and turns taps on each row's four buttons into calls on an
 * OrderListen, passing the row's position. The adapter keeps its own copy of the strings: the
 * constructor and Updata copy the caller's list into lists, and getItemCount reports that copy's
 * size, so later changes to the caller's list only appear after Updata. Rows are inflated from
 * order_item, and the holder looks up each view once. Binding only attaches the click listeners,
 * so no row text or image is set here.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ListViewHolder> {

    /**
     * Private copy of the row data; its size alone decides how many rows appear.
     */
    private List<String> lists = new ArrayList<>();

    private Activity mActivity;

    private OrderListen orderListen;

    /**
     * Callbacks for the four row buttons; each receives the adapter position from the most recent
     * bind of that row.
     */
    public interface OrderListen{
        void OnCheck(int position);

        void OnCancel(int position);

        void OnTake(int position);

        void OnPay(int position);
    }

    /**
     * A null data list leaves the adapter empty instead of failing; orderListen may also be null,
     * in which case every button tap is ignored.
     */
    public OrderAdapter(Activity activity, List<String> data, OrderListen orderListen){
        this.mActivity = activity;
        if (data != null){
            lists.addAll(data);
        }
        this.orderListen = orderListen;
    }

    /**
     * Replaces every row. Clearing and copying keeps lists separate from the caller's list, and
     * notifyDataSetChanged rebinds the visible rows so their listeners carry the new positions.
     * Unlike the constructor, this does not check for null, so callers must pass a list; an empty
     * one removes all rows.
     */
    public void Updata(List<String> data){
        lists.clear();
        lists.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item,null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {

        // Listeners are set again on every bind because holders are recycled; each new listener
        // replaces the one left from the row the holder showed before.
        holder.button_order_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderListen!=null){
                    orderListen.OnCheck(position);
                }
            }
        });

        holder.button_order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderListen!=null){
                    orderListen.OnCancel(position);
                }
            }
        });

        holder.button_order_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderListen!=null){
                    orderListen.OnTake(position);
                }
            }
        });

        holder.button_order_now_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderListen!=null){
                    orderListen.OnPay(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder{

        TextView tv_order_state;

        ImageView iv_order_pic;

        TextView tv_order_title;

        TextView tv_order_style;

        TextView tv_order_sku;

        TextView tv_order_shipping;

        TextView tv_order_price;

        Button button_order_check;

        Button button_order_cancel;

        Button button_order_take;

        Button button_order_now_pay;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_order_state = itemView.findViewById(R.id.tv_order_state);
            iv_order_pic = itemView.findViewById(R.id.iv_order_pic);
            tv_order_title = itemView.findViewById(R.id.tv_order_title);
            tv_order_style = itemView.findViewById(R.id.tv_order_style);
            tv_order_sku = itemView.findViewById(R.id.tv_order_sku);
            tv_order_shipping = itemView.findViewById(R.id.tv_order_shipping);
            tv_order_price = itemView.findViewById(R.id.tv_order_price);
            button_order_check = itemView.findViewById(R.id.button_order_check);
            button_order_cancel = itemView.findViewById(R.id.button_order_cancel);
            button_order_take = itemView.findViewById(R.id.button_order_take);
            button_order_now_pay = itemView.findViewById(R.id.button_order_now_pay);
        }
    }
}
