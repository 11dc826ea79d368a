/*
 * Shows AnniversaryBean entries from CmpVipListModle as znhd_item rows. Each row has a title, post
 * and resume counts, an optional points line and a price, with a gold background that follows the
 * entry's select flag. A row tap goes by position to ZnhdListen.OnZnhdSelect. The adapter never
 * toggles selection itself, so the caller updates the flags and passes the list back through
 * Updata, which rebinds every row. The rows are the adapter's own copy, filled in by the
 * constructor.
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

public class ZnhdAdapter extends RecyclerView.Adapter<ZnhdAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * The adapter's own copy of the rows; binds and getItemCount read only this list.
     */
    private List<CmpVipListModle.DataBean.AnniversaryBean> lists = new ArrayList<>();
    private ZnhdListen znhdListen;

    public ZnhdAdapter(Activity mActivity, List<CmpVipListModle.DataBean.AnniversaryBean> lists, ZnhdListen znhdListen) {
        this.mActivity = mActivity;

        if (this.lists != null) {
            this.lists.addAll(lists);
        }
        this.znhdListen = znhdListen;
    }

    /**
     * Keeps the same list object, swaps its contents and rebinds all rows, which is how a changed
     * select flag shows up.
     */
    public void Updata(List<CmpVipListModle.DataBean.AnniversaryBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Null parent: the row is inflated unattached and RecyclerView attaches it.
        return new ListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.znhd_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        holder.tv_znhd_title.setText(lists.get(position).getSername());
        holder.tv_znhd_post_number.setText(lists.get(position).getJobs());
        holder.tv_znhd_resume_number.setText(lists.get(position).getDowncvs());
        // An empty points string hides the points view and any other value shows it; for example
        // "" gives GONE, while "100" gives VISIBLE with the text 100. Both branches set visibility
        // because holders are recycled, so a row hidden earlier would otherwise stay hidden.
        if(lists.get(position).getIntegral().equals("")){
            holder.tv_znhd_integral.setVisibility(View.GONE);
        }else {
            holder.tv_znhd_integral.setVisibility(View.VISIBLE);
            holder.tv_znhd_integral.setText(lists.get(position).getIntegral());
        }
        holder.tv_znhd_price.setText(lists.get(position).getPricelimit());

        // The background reflects isSelect as it is at bind time; the gold selected and unselected
        // drawables are the only two choices.
        holder.rl_znhd_item.setBackgroundResource(lists.get(position).isSelect() ? R.drawable.gold_yes_select_bg : R.drawable.gold_no_select_bg);

        holder.rl_znhd_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position into this adapter's list; with no listener the tap is
                // ignored.
                if (znhdListen != null){
                    znhdListen.OnZnhdSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rl_znhd_item;
        TextView tv_znhd_title;//周年活动
        TextView tv_znhd_post_number;
        TextView tv_znhd_resume_number;//下载简历
        TextView tv_znhd_integral;//赠送积分
        TextView tv_znhd_price;


        public ListViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_znhd_item = itemView.findViewById(R.id.rl_znhd_item);
            tv_znhd_title = itemView.findViewById(R.id.tv_znhd_title);
            tv_znhd_post_number = itemView.findViewById(R.id.tv_znhd_post_number);
            tv_znhd_resume_number = itemView.findViewById(R.id.tv_znhd_resume_number);
            tv_znhd_integral = itemView.findViewById(R.id.tv_znhd_integral);
            tv_znhd_price = itemView.findViewById(R.id.tv_znhd_price);
        }
    }

    public interface ZnhdListen {
        void OnZnhdSelect(int position);
    }
}
