/*
 * Supplies one row from result_item per entry in a list of result strings, and opens
 * CommodityDetailsActivity when a row is tapped. The constructor copies the entries, treating null
 * as empty. UpData replaces them wholesale and redraws every row.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Integral.CommodityDetailsActivity;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Copied from the caller, and getItemCount reports its size as the row count.
     */
    private List<String> lists = new ArrayList<>();

    public SearchResultAdapter(Activity mActivity, List<String> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    public void UpData(List<String> lists) {
        this.lists.clear();
        // notifyDataSetChanged redraws every row, because the new list may differ in both size and
        // content.
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public SearchResultAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item, null));
    }

    @Override
    public void onBindViewHolder(SearchResultAdapter.ListViewHolder holder, int position) {
        holder.rl_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the detail screen from the hosting activity with an Intent that carries
                // no extras.
                mActivity.startActivity(new Intent(mActivity, CommodityDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the views of one result_item row once, when the holder is created, so binding does
     * not repeat findViewById lookups.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_result;
        ImageView iv_result_pic;
        TextView tv_result_title, tv_result_price, tv_result_unit;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_result = itemView.findViewById(R.id.rl_result);
            iv_result_pic = itemView.findViewById(R.id.iv_result_pic);
            tv_result_title = itemView.findViewById(R.id.tv_result_title);
            tv_result_price = itemView.findViewById(R.id.tv_result_price);
            tv_result_unit = itemView.findViewById(R.id.tv_result_unit);
        }
    }
}
