/*
 * Lists paid purchase records in a RecyclerView, showing the product, finish time and price of
 * each. Rows react to taps only while invoice mode is on. setInvoice flips isinvoice and rebinds
 * every row. onBindViewHolder then either installs a listener that reports the row index through
 * BuyRecordListen, or strips the listener and the clickability.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.PaidHistoryModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordAdapter extends RecyclerView.Adapter<BuyRecordAdapter.ListViewHolder> {
    private Activity mActivity;
    private BuyRecordListen buyRecordListen;
    /**
     * Own copy of the records. OnClick positions index into this list, so the caller's list must
     * hold the same rows in the same order.
     */
    private List<PaidHistoryModle.DataBean> lists = new ArrayList<>();
    /**
     * Off by default, so rows start out unclickable until setInvoice(true) is called.
     */
    private boolean isinvoice = false;

    public BuyRecordAdapter(Activity mActivity, List<PaidHistoryModle.DataBean> list, BuyRecordListen buyRecordListen) {
        this.mActivity = mActivity;
        if (list != null) {
            this.lists.addAll(list);
        }
        this.buyRecordListen = buyRecordListen;
    }

    /**
     * Swaps in a new set of records and redraws. dataBeans must be non-null.
     */
    public void UpData(List<PaidHistoryModle.DataBean> dataBeans) {
        lists.clear();
        lists.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, so turning invoice mode on gives each row a click handler and turning it
     * off takes it away.
     */
    public void setInvoice(boolean isinvoice) {
        this.isinvoice = isinvoice;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.record_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        holder.tv_buy_record_title.setText(lists.get(position).getProduct());
        holder.tv_buy_record_time.setText(lists.get(position).getFinish());
        // The price is shown with a yuan sign in front, so a price of 25 becomes "¥25".
        holder.tv_buy_record_price.setText("¥" + lists.get(position).getPrice());
        if (isinvoice) {
            holder.rl_buy_record_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps in invoice mode do nothing.
                    if (buyRecordListen != null) {
                        buyRecordListen.OnClick(position);
                    }
                }
            });
        } else {
            // Both steps are needed for recycled holders. A holder bound earlier in invoice mode
            // still carries its listener, and setOnClickListener marks the view clickable even
            // when given null. So setClickable(false) has to come after it.
            holder.rl_buy_record_item.setOnClickListener(null);
            holder.rl_buy_record_item.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_buy_record_item;
        TextView tv_buy_record_title, tv_buy_record_time, tv_buy_record_price;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_buy_record_item = itemView.findViewById(R.id.rl_buy_record_item);
            tv_buy_record_title = itemView.findViewById(R.id.tv_buy_record_title);
            tv_buy_record_time = itemView.findViewById(R.id.tv_buy_record_time);
            tv_buy_record_price = itemView.findViewById(R.id.tv_buy_record_price);
        }
    }

    public interface BuyRecordListen {

        void OnClick(int position);
    }
}
