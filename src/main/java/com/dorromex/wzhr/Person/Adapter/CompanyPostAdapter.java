/*
 * Supplies a ListView with a company's current job openings, showing the name, salary, experience
 * and education of each. When the ListView offers a view for reuse, getView takes the cached
 * ListViewHolder from its tag. Otherwise it inflates company_post_item and stores a new holder in
 * the tag. Tapping a row opens PostDetailsActivity for that job.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Modle.CompanyDetailModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyPostAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Own copy of the openings. A null list at construction gives an empty adapter.
     */
    private List<CompanyDetailModle.DataBean.ThisHiringBean> myList = new ArrayList<>();

    public CompanyPostAdapter(Activity mActivity, List<CompanyDetailModle.DataBean.ThisHiringBean> myList) {
        this.mActivity = mActivity;
        if (myList != null) {
            this.myList.addAll(myList);
        }
    }

    /**
     * Replaces all openings and redraws. The argument must be non-null.
     */
    public void Updata(List<CompanyDetailModle.DataBean.ThisHiringBean> myList) {
        this.myList.clear();
        this.myList.addAll(myList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int i) {
        return myList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so the same id can refer to a different job after Updata.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ListViewHolder holder;
        // A null view means no row is available for reuse. The holder is then built once and kept
        // in the tag, so later reuse skips the findViewById lookups.
        if (view == null) {
            holder = new ListViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.company_post_item, null);
            holder.ll_company_post_item = view.findViewById(R.id.ll_company_post_item);
            holder.tv_company_post_name = view.findViewById(R.id.tv_company_post_name);
            holder.tv_company_post_salary = view.findViewById(R.id.tv_company_post_salary);
            holder.tv_company_post_exp = view.findViewById(R.id.tv_company_post_exp);
            holder.tv_company_post_edu = view.findViewById(R.id.tv_company_post_edu);
            view.setTag(holder);
        } else {
            holder = (ListViewHolder) view.getTag();
        }

        holder.tv_company_post_name.setText(myList.get(i).getJobname());
        holder.tv_company_post_salary.setText(myList.get(i).getSalary());
        holder.tv_company_post_exp.setText(myList.get(i).getJobage());
        holder.tv_company_post_edu.setText(myList.get(i).getEdu());
        // The handler is replaced on every getView call, so a reused row always opens the job at
        // index i. That job's id is sent as the "jid" extra.
        holder.ll_company_post_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, PostDetailsActivity.class)
                        .putExtra("jid", myList.get(i).getJid()));
            }
        });
        return view;
    }

    private class ListViewHolder {
        RelativeLayout ll_company_post_item;
        TextView tv_company_post_name, tv_company_post_salary, tv_company_post_exp, tv_company_post_edu;

    }
}
