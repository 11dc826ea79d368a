/*
 * Shows a list of saved résumés, one row per MyFavCvModle.DataBean, and routes taps either to
 * other screens or back to the host. The adapter keeps its own copy of the rows. The constructor
 * fills that copy and Updata replaces it wholesale before redrawing every row. onBindViewHolder
 * reads each field from the copy by position, and the enroll flag decides how the pass label looks
 * and whether the interview button shows. Taps on the row or on the interview button start an
 * activity carrying the row's pid, while taps on the pass label go to the CollectResumeListen
 * given at construction.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.InterView.SendInterviewActivity;
import com.dorromex.wzhr.Enterprise.Modle.MyFavCvModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class CollectResumeAdapter extends RecyclerView.Adapter<CollectResumeAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * The adapter's own copy of the rows; the constructor and Updata copy elements in, so later
     * edits to the caller's list do not appear until Updata is called again.
     */
    private List<MyFavCvModle.DataBean> lists = new ArrayList<>();
    /**
     * May be null; the pass label's click handler checks for null before calling it.
     */
    private CollectResumeListen collectResumeListen;

    /**
     * A null list leaves the adapter empty (item count 0) instead of failing.
     */
    public CollectResumeAdapter(Activity activity, List<MyFavCvModle.DataBean> beadlist, CollectResumeListen listen) {
        this.mActivity = activity;
        if (beadlist != null) {
            lists.addAll(beadlist);
        }
        this.collectResumeListen = listen;
    }

    /**
     * Drops all current rows, copies in the new ones and redraws every visible row through
     * notifyDataSetChanged.
     */
    public void Updata(List<MyFavCvModle.DataBean> beadlist) {
        lists.clear();
        lists.addAll(beadlist);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_resume_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_collect_resume_name.setText(lists.get(position).getTruename());//姓名
        // Enroll 0 means the label reads 录取, white on the filled orange drawable, stays clickable,
        // and the interview button shows; any other value, e.g. 1, gives 已录取 in orange on the
        // outlined drawable, disables the label and hides the interview button.
        holder.tv_collect_resume_ispass.setText(lists.get(position).getEnroll() == 0 ? "录取" : "已录取");//是否录取
        holder.tv_collect_resume_ispass.setTextColor(Color.parseColor(lists.get(position).getEnroll() == 0 ? "#FFFFFF" : "#FD8000"));//字体颜色
        holder.tv_collect_resume_ispass.setBackgroundResource(lists.get(position).getEnroll() == 0 ? R.drawable.orange_button : R.drawable.orange_stroke_tv_bg);//按钮颜色
        holder.tv_collect_resume_ispass.setEnabled(lists.get(position).getEnroll() == 0 ? true : false);
        // Joins work age, education and salary with spaced bars, e.g. parts A, B and C become "A
        // |  B  |  C".
        holder.tv_collect_resume_details.setText(lists.get(position).getJobage() + "  |  " + lists.get(position).getEdu() + "  |  " + lists.get(position).getSalary());//工作经验+学历+期望薪资
        holder.button_collect_resume_interview.setVisibility(lists.get(position).getEnroll() == 0 ? View.VISIBLE : View.GONE);//面试按钮是否显示
        holder.tv_collect_resume_post.setText(lists.get(position).getPos());//期望岗位
        // Crops the icon to a circle and bypasses both Glide caches, so each bind loads it anew
        // from its source.
        Glide.with(mActivity).load(lists.get(position).getIcon()).transform(new CircleCrop()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_collect_resume_head);//头像
        holder.tv_collect_resume_time.setText(lists.get(position).getFavtime());//收藏时间
        holder.tv_collect_resume_uptime.setText(lists.get(position).getPupdatetime());//刷新时间
        // The label is disabled whenever enroll is nonzero, so this listener only fires for rows
        // with enroll 0; the host receives the adapter position and decides what happens next.
        holder.tv_collect_resume_ispass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectResumeListen != null) {
                    collectResumeListen.OnPass(position);
                }
            }
        });
        // A tap anywhere on the row opens the résumé screen for this person, passing their pid
        // under the key "pid".
        holder.rl_collect_resume_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class)
                        .putExtra("pid", lists.get(position).getPid()));
            }
        });
        // Opens the interview screen with the same "pid" extra; the button is only visible while
        // enroll is 0.
        holder.button_collect_resume_interview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, SendInterviewActivity.class)
                        .putExtra("pid", lists.get(position).getPid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up each child view once when the row is created, so binding only has to set values.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_collect_resume_item;
        TextView tv_collect_resume_name, tv_collect_resume_ispass, tv_collect_resume_details, tv_collect_resume_post, tv_collect_resume_time, tv_collect_resume_uptime;
        ImageView iv_collect_resume_head;
        Button button_collect_resume_interview;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_collect_resume_item = itemView.findViewById(R.id.rl_collect_resume_item);
            tv_collect_resume_name = itemView.findViewById(R.id.tv_collect_resume_name);
            tv_collect_resume_ispass = itemView.findViewById(R.id.tv_collect_resume_ispass);
            tv_collect_resume_details = itemView.findViewById(R.id.tv_collect_resume_details);
            tv_collect_resume_post = itemView.findViewById(R.id.tv_collect_resume_post);
            iv_collect_resume_head = itemView.findViewById(R.id.iv_collect_resume_head);
            button_collect_resume_interview = itemView.findViewById(R.id.button_collect_resume_interview);
            tv_collect_resume_time = itemView.findViewById(R.id.tv_collect_resume_time);
            tv_collect_resume_uptime = itemView.findViewById(R.id.tv_collect_resume_uptime);
        }
    }

    /**
     * Implemented by the host to handle taps on the pass label; OnPass receives the tapped row's
     * adapter position.
     */
    public interface CollectResumeListen {
        void OnPass(int position);
    }
}
