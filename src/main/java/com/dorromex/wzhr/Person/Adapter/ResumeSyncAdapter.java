/*
 * Lists account entries in a RecyclerView, each row showing a circular avatar and a three-line
 * summary of account name, last login and completion degree. Tapping a row passes that entry's pid
 * to the ResumeSyncListen, rather than a position. Rows come from an adapter-owned copy that
 * Updata replaces.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ResumeSyncAdapter extends RecyclerView.Adapter<ResumeSyncAdapter.ListViewHolder>{

    private Activity mActivity;
    private ResumeSyncListen resumeSyncListen;
    private List<AccountModle.DataBean.SameCvsBean.ListBean> lists= new ArrayList<>();

    public ResumeSyncAdapter(Activity activity, List<AccountModle.DataBean.SameCvsBean.ListBean> list, ResumeSyncListen resumeSyncListen) {
        this.mActivity=activity;
        if (list!=null){
            lists.addAll(list);
        }
        this.resumeSyncListen=resumeSyncListen;
    }

    /**
     * Replaces the rows and redraws the list; the argument must not be null.
     */
    public void Updata(List<AccountModle.DataBean.SameCvsBean.ListBean> list){
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resume_sync_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // Glide loads the icon in the background and crops it to a circle. Binding the same
        // ImageView again replaces any earlier request still pending for that view.
        Glide.with(mActivity)
                .load(lists.get(position).getIcon())
                .transform(new CircleCrop())
                .into(holder.iv_resume_sync_pic);
        // Builds a single string with line breaks between the three fields; for example, a degree
        // of 80 ends the text with "80%".
        holder.tv_resume_sync_content.setText("账号："+lists.get(position).getUname()+"\n最后登录："+lists.get(position)
                .getLatest()+"\n简历完成度："+lists.get(position).getDegree()+"%");
        holder.rl_resume_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pid is read when the tap happens, from the row at the position captured at
                // bind time.
                if (resumeSyncListen!=null){
                    resumeSyncListen.OnClick(lists.get(position).getPid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_resume_sync;
        ImageView iv_resume_sync_pic;
        TextView tv_resume_sync_content;
        public ListViewHolder(View itemView) {
            super(itemView);
            rl_resume_sync=itemView.findViewById(R.id.rl_resume_sync);
            iv_resume_sync_pic=itemView.findViewById(R.id.iv_resume_sync_pic);
            tv_resume_sync_content=itemView.findViewById(R.id.tv_resume_sync_content);
        }
    }

    /**
     * Receives the pid of the tapped row.
     */
    public interface ResumeSyncListen{
        void OnClick(String pid);
    }
}
