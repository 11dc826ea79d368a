/*
 * Lists CmpWhiteListModle entries as white_list_item rows. Each row shows the name, post, working
 * duration in months, salary in yuan and a remark, each after a Chinese label. Tapping a row opens
 * TalentsResumeActivity for that entry's pid directly from the adapter. The edit and delete
 * buttons only report the row position to the WhiteListListen. The ismy flag, set at construction,
 * decides whether those two buttons appear. Rows live in the adapter's own list, copied in by the
 * constructor and replaced by Updata, which rebinds every row.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Modle.CmpWhiteListModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class WhiteListAdapter extends RecyclerView.Adapter<WhiteListAdapter.ListViewHolder> {

    private List<CmpWhiteListModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * Fixed for the adapter's lifetime, so every row shows both buttons or hides both buttons.
     */
    private boolean ismy = false;
    private WhiteListListen whiteListListen;

    public WhiteListAdapter(Activity mActivity, List<CmpWhiteListModle.DataBean> lists,boolean ismy, WhiteListListen whiteListListen) {
        this.mActivity = mActivity;
        this.ismy = ismy;
        if (this.lists != null) {
            this.lists.addAll(lists);
        }
        this.whiteListListen = whiteListListen;
    }

    /**
     * Replaces every row at once, then notifyDataSetChanged rebinds them; the positions later sent
     * to OnEdit and OnDel index this new list.
     */
    public void Updata(List<CmpWhiteListModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.white_list_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        // Both branches set visibility explicitly, so a recycled holder never keeps a state left
        // over from a different setting.
        if(ismy){
            holder.button_edit_blacklist.setVisibility(View.VISIBLE);
            holder.button_del_blacklist.setVisibility(View.VISIBLE);
        }else{
            holder.button_edit_blacklist.setVisibility(View.GONE);
            holder.button_del_blacklist.setVisibility(View.GONE);
        }

        holder.tv_whitelist_name.setText("姓名:  "+lists.get(position).getTname());
        holder.tv_whitelist_post.setText("岗位："+lists.get(position).getJname());
        // Duration and salary are joined as text with their unit suffixes, so a duration of 6
        // shows as 6 followed by the month character.
        holder.tv_whitelist_work_time.setText("工作时长："+lists.get(position).getDuration()+"月");
        holder.tv_whitelist_salary.setText("薪资："+lists.get(position).getSalary()+"元");
        holder.tv_whitelist_evaluate.setText("评价："+lists.get(position).getRemark());

        holder.rl_whitelist_to_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pid of the tapped entry is the only extra passed to the resume screen, under
                // the key "pid".
                mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class)
                        .putExtra("pid",lists.get(position).getPid())
                );
            }
        });

        holder.button_edit_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whiteListListen != null){
                    // Only the position is reported; any editing or confirmation is the listener's
                    // job, and a null listener makes the button do nothing.
                    whiteListListen.OnEdit(position);
                }
            }
        });

        holder.button_del_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whiteListListen != null){
                    // Removing the row is left to the listener, which must pass the shorter list
                    // back through Updata for the display to change.
                    whiteListListen.OnDel(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rl_whitelist_to_details;
        TextView tv_whitelist_name;
        TextView tv_whitelist_post;
        TextView tv_whitelist_work_time;
        TextView tv_whitelist_salary;
        TextView tv_whitelist_evaluate;
        Button button_edit_blacklist;
        Button button_del_blacklist;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_whitelist_to_details = itemView.findViewById(R.id.rl_whitelist_to_details);
            tv_whitelist_name = itemView.findViewById(R.id.tv_whitelist_name);
            tv_whitelist_post = itemView.findViewById(R.id.tv_whitelist_post);
            tv_whitelist_work_time = itemView.findViewById(R.id.tv_whitelist_work_time);
            tv_whitelist_salary = itemView.findViewById(R.id.tv_whitelist_salary);
            tv_whitelist_evaluate = itemView.findViewById(R.id.tv_whitelist_evaluate);
            button_edit_blacklist = itemView.findViewById(R.id.button_edit_blacklist);
            button_del_blacklist = itemView.findViewById(R.id.button_del_blacklist);
        }
    }

    /**
     * Callbacks for the two owner-only buttons; both receive the index into the adapter's current
     * list.
     */
    public interface WhiteListListen {
        void OnEdit(int position);
        void OnDel(int position);
    }
}
