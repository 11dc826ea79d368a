/*
 * Shows TsfwBean entries from CmpVipListModle in a RecyclerView, one tsfw_item row each with the
 * entry's name, its product text and a background chosen by the entry's select flag. The adapter
 * keeps its own copy of the rows. The constructor fills that copy, and Updata replaces it whole
 * and asks the view to rebind. Taps are not acted on here: a row tap and a tap on the explain text
 * are forwarded by position to the TsfwListen given to the constructor. The caller decides what
 * selection means and must pass the changed list back through Updata for the highlight to move.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Modle.CmpVipListModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class TsfwAdapter extends RecyclerView.Adapter<TsfwAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * The adapter's own copy of the rows; getItemCount and every bind read only this list, never
     * the list the caller passed in.
     */
    private List<CmpVipListModle.DataBean.TsfwBean> lists = new ArrayList<>();
    private TsfwListen tsfwListen;

    public TsfwAdapter(Activity mActivity, List<CmpVipListModle.DataBean.TsfwBean> lists, TsfwListen tsfwListen) {
        this.mActivity=mActivity;

        if (this.lists != null) {
            this.lists.addAll(lists);
        }

        this.tsfwListen = tsfwListen;
    }

    /**
     * Keeps the same list object but swaps its contents; notifyDataSetChanged makes RecyclerView
     * rebind every visible row, which is how a changed select flag reaches the background.
     */
    public void Updata(List<CmpVipListModle.DataBean.TsfwBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing null as the parent inflates the row without attaching it, since RecyclerView
        // attaches the row itself.
        return new ListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tsfw_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        holder.tv_tsfw_title.setText(lists.get(position).getSername());
        holder.tv_tsfw_price.setText(lists.get(position).getProductname());
        // The adapter never changes isSelect; the background only mirrors the flag as it was at
        // bind time.
        holder.rl_tsfw_item.setBackgroundResource(lists.get(position).isSelect() ? R.drawable.gary_yes_select_bg : R.drawable.gary_no_select_bg);
        holder.rl_tsfw_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the index into this adapter's list, captured at bind; with a
                // null listener the tap does nothing.
                if (tsfwListen != null){
                    tsfwListen.OnTsfwSelect(position);
                }
            }
        });

        holder.tv_tsfw_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tsfwListen != null){
                    tsfwListen.OnTsfwExplain(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rl_tsfw_item;
        TextView tv_tsfw_explain;
        TextView tv_tsfw_title;
        TextView tv_tsfw_price;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_tsfw_item = itemView.findViewById(R.id.rl_tsfw_item);
            tv_tsfw_explain = itemView.findViewById(R.id.tv_tsfw_explain);
            tv_tsfw_title = itemView.findViewById(R.id.tv_tsfw_title);
            tv_tsfw_price = itemView.findViewById(R.id.tv_tsfw_price);
        }
    }

    public interface TsfwListen {
        void OnTsfwSelect(int position);
        void OnTsfwExplain(int position);
    }
}
