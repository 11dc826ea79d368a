/*
 * Two-level job picker list. Each row is a ChildrenBeanX group whose title turns orange and whose
 * nested NoScrollListView becomes visible when the group is selected. Every bind builds a new
 * JobChllderenContentAdapter for that group's children and passes it the full Alllists tree and
 * the maxSelect limit. Row taps go back by position to the JobChildrenListen. AllList and
 * setMaxSelect do not notify, so their values reach the nested lists only at the next bind, for
 * example through Updata.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.JobSelectionsModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class JobChildrenAdapter extends RecyclerView.Adapter<JobChildrenAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<JobSelectionsModle.DataBean.ChildrenBeanX> lists = new ArrayList<>();
    private JobChildrenListen jobChildrenListen;
    /**
     * The full DataBean tree, shared by every nested adapter this class creates. It is filled only
     * through AllList and stays empty until then.
     */
    private List<JobSelectionsModle.DataBean> Alllists = new ArrayList<>();
    /**
     * Selection limit handed to each nested adapter, 3 unless setMaxSelect changes it before the
     * next bind.
     */
    private int maxSelect = 3;

    public JobChildrenAdapter(Activity mActivity, List<JobSelectionsModle.DataBean.ChildrenBeanX> lists, JobChildrenListen jobChildrenListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.jobChildrenListen = jobChildrenListen;
    }

    public void Updata(List<JobSelectionsModle.DataBean.ChildrenBeanX> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Replaces the shared tree without calling notify, so rows that are already bound keep nested
     * adapters built from the old tree.
     */
    public void AllList(List<JobSelectionsModle.DataBean> Alllists) {
        this.Alllists.clear();
        this.Alllists.addAll(Alllists);
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.job_childeren_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        holder.tv_chllderen_title.setText(lists.get(position).getJname());
        // Both states set the colour and the nested list's visibility together, because recycled
        // holders keep the previous group's state.
        if (lists.get(position).isSelect()) {
            holder.tv_chllderen_title.setTextColor(Color.parseColor("#FE8000"));
            holder.list_chllderen.setVisibility(View.VISIBLE);
        } else {
            holder.tv_chllderen_title.setTextColor(Color.parseColor("#333333"));
            holder.list_chllderen.setVisibility(View.GONE);
        }
        // A fresh nested adapter is built on every bind, including for collapsed groups, so each
        // nested list always reflects the current children, Alllists and maxSelect. The height
        // helper and setMaxselect run only after setAdapter, on the adapter just attached.
        JobChllderenContentAdapter jobChllderenContentAdapter = new JobChllderenContentAdapter(mActivity, lists.get(position).getChildren(), Alllists);
        holder.list_chllderen.setAdapter(jobChllderenContentAdapter);
        AppUtil.setListViewHeightBasedOnChildren(holder.list_chllderen);
        jobChllderenContentAdapter.setMaxselect(maxSelect);
        // The tap reports only the group position; expanding or collapsing depends on the listener
        // changing isSelect and rebinding.
        holder.rl_chllderen_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobChildrenListen != null) {
                    jobChildrenListen.OnClickChildren(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Static because it uses no adapter state; it holds the row container, the title and the
     * nested list.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_chllderen_item;
        private TextView tv_chllderen_title;
        private NoScrollListView list_chllderen;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_chllderen_item = itemView.findViewById(R.id.rl_chllderen_item);
            tv_chllderen_title = itemView.findViewById(R.id.tv_chllderen_title);
            list_chllderen = itemView.findViewById(R.id.list_chllderen);

        }
    }

    /**
     * Receives the adapter position of the tapped group row.
     */
    public interface JobChildrenListen {
        void OnClickChildren(int position);
    }
}
