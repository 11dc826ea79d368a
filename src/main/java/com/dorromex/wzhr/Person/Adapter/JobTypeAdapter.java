/*
 * Lists the top-level job categories in a RecyclerView and marks selected ones with an indicator
 * view and orange text. Taps are only reported by position to JobTypeListen. Changing select flags
 * and calling Updata is left to the caller.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.JobSelectionsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class JobTypeAdapter extends RecyclerView.Adapter<JobTypeAdapter.ListViewHolder> {

    private List<JobSelectionsModle.DataBean> lists = new ArrayList<>();

    private Activity mActivity;
    /**
     * May be null; taps are then ignored.
     */
    private JobTypeListen jobTypeListen;

    public JobTypeAdapter(Activity activity, List<JobSelectionsModle.DataBean> list, JobTypeListen jobTypeListen) {
        this.mActivity=activity;
        if (lists!=null){
            lists.addAll(list);
        }
        this.jobTypeListen=jobTypeListen;
    }


    /**
     * Replaces every row and rebinds all of them, which refreshes the positions captured by click
     * listeners.
     */
    public void Updata(List<JobSelectionsModle.DataBean> list){
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root ignores the layout params of the item's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_type_item, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        holder.tv_job_type_title.setText(lists.get(position).getJname());
        // The flag is read from the model object, so the caller must change it before calling
        // Updata or a notify.
        if (lists.get(position).isSelect()){
            holder.view_type_select.setVisibility(View.VISIBLE);
            holder.tv_job_type_title.setTextColor(Color.parseColor("#FE8000"));
        }else {
            holder.view_type_select.setVisibility(View.GONE);
            holder.tv_job_type_title.setTextColor(Color.parseColor("#333333"));
        }

        holder.rl_job_type_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobTypeListen!=null){
                    // Passes the adapter position, which is an index into the list this adapter
                    // holds.
                    jobTypeListen.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }



    public static class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_job_type_item;
        TextView tv_job_type_title;
        View view_type_select;
        public ListViewHolder(View itemView) {
            super(itemView);
            rl_job_type_item=itemView.findViewById(R.id.rl_job_type_item);
            tv_job_type_title=itemView.findViewById(R.id.tv_job_type_title);
            view_type_select=itemView.findViewById(R.id.view_type_select);
        }
    }

    /**
     * Receives the index of the tapped category.
     */
    public interface JobTypeListen{
        void OnClick(int poision);
    }
}
