/*
 * Shows a user's saved job postings in a RecyclerView and routes each row's actions. The adapter
 * keeps its own copy of the rows, filled by the constructor and replaced wholesale by Updata, and
 * every bind reads the row at the bound position from that copy. Cancelling a saved job and
 * applying are handed to the PostCollectListen callback. Tapping the row opens PostDetailsActivity
 * with the job's jid. Applying and opening details only proceed when the row's jobstate is 1; for
 * any other value a tip dialog is shown on mActivity instead.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Modle.MyFavJobsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class PostCollectAdapter extends RecyclerView.Adapter<PostCollectAdapter.ListViewHolder> {
    /**
     * Private copy of the rows: the constructor and Updata add the caller's elements here, so
     * later changes to the caller's list are not seen until Updata is called again.
     */
    private List<MyFavJobsModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;
    private PostCollectListen postCollectListen;

    public PostCollectAdapter(Activity mActivity, List<MyFavJobsModle.DataBean> list, PostCollectListen postCollectListen) {
        this.mActivity = mActivity;
        if (list != null) {
            lists.addAll(list);
        }
        this.postCollectListen = postCollectListen;
    }

    /**
     * Callback for the two actions the adapter does not carry out itself; the host decides how a
     * saved job is cancelled and how an application is sent.
     */
    public interface PostCollectListen {
        void OnCancelCollect(int position);
        void OnApplyPost(String jid);
    }

    /**
     * Replaces every row and redraws the whole list. Unlike the constructor, this does not check
     * for null, so list must be non-null or addAll throws NullPointerException.
     */
    public void Updata(List<MyFavJobsModle.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.post_collect_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_post_collect_name.setText(lists.get(position).getJobname());

        // The pause label is hidden only for jobstate 1 and shown for any other value, such as 0
        // or 2.
        holder.tv_post_collect_ispause.setVisibility(lists.get(position).getJobstate()==1 ? View.GONE : View.VISIBLE);
        holder.tv_post_collect_company.setText(lists.get(position).getCompanyname());
        holder.tv_post_collect_salary.setText(lists.get(position).getSalary());
        holder.tv_cancel_post_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time rather than the jid, so the host has
                // to map it back to the same rows this adapter holds.
                if (postCollectListen!=null)postCollectListen.OnCancelCollect(position);
            }
        });
        //申请职位
        holder.tv_post_collect_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same jobstate rule as the row click below: only 1 lets the apply request reach
                // the listener; otherwise the tip dialog is shown.
                if (lists.get(position).getJobstate() == 1){
                    if (postCollectListen!=null)postCollectListen.OnApplyPost(lists.get(position).getJid());
                }else{
                    DialogUtil.ShowTip(mActivity,"岗位不存在或已暂停");
                }
            }
        });


        holder.rl_post_collect_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lists.get(position).getJobstate() == 1) {
                    // The detail screen receives the job only through the "jid" extra.
                    mActivity.startActivity(new Intent(mActivity,PostDetailsActivity.class)
                            .putExtra("jid",lists.get(position).getJid()));
                }else{
                    DialogUtil.ShowTip(mActivity,"岗位不存在或已暂停");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_post_collect_item;
        TextView tv_post_collect_name,tv_post_collect_ispause,tv_post_collect_company,tv_post_collect_salary,tv_cancel_post_collect,tv_post_collect_send;
        public ListViewHolder(View itemView) {
            super(itemView);
            rl_post_collect_item = itemView.findViewById(R.id.rl_post_collect_item);
            tv_post_collect_name = itemView.findViewById(R.id.tv_post_collect_name);
            tv_post_collect_ispause = itemView.findViewById(R.id.tv_post_collect_ispause);
            tv_post_collect_company = itemView.findViewById(R.id.tv_post_collect_company);
            tv_post_collect_salary = itemView.findViewById(R.id.tv_post_collect_salary);
            tv_cancel_post_collect = itemView.findViewById(R.id.tv_cancel_post_collect);
            tv_post_collect_send = itemView.findViewById(R.id.tv_post_collect_send);

        }
    }

}
