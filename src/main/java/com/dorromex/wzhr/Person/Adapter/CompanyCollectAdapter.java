/*
 * Backs a RecyclerView of saved companies, with one company_collect_item row for each string in
 * its list. The list is copied in at construction and replaced by UpData, and the row count comes
 * from its size. Each holder looks up the row layout, the logo image and two text views once, when
 * it is created.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyCollectAdapter extends RecyclerView.Adapter<CompanyCollectAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<String> lists = new ArrayList<>();

    /**
     * A null list leaves the adapter with no rows.
     */
    public CompanyCollectAdapter(Activity mActivity, List<String> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Clears and refills the list, then redraws every row. list must be non-null.
     */
    public void UpData(List<String> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_collect_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once per holder rather than on each bind.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_collect_company;
        ImageView iv_collect_company_head;
        TextView tv_collect_company_name, tv_collect_company_details;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_collect_company = itemView.findViewById(R.id.rl_collect_company);
            iv_collect_company_head = itemView.findViewById(R.id.iv_collect_company_head);
            tv_collect_company_name = itemView.findViewById(R.id.tv_collect_company_name);
            tv_collect_company_details = itemView.findViewById(R.id.tv_collect_company_details);
        }
    }
}
