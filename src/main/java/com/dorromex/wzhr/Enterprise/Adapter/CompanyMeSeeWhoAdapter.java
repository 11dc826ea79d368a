/*
 * Lists a viewing history, one row per CmpMyViewHistoryModle.DataBean, showing a name, a summary
 * line, a wanted position, a self-introduction, a view time and an avatar. The adapter holds its
 * own copy of the rows. That copy is filled at construction and swapped out by Updata, and
 * onBindViewHolder reads every field by position. A tap on a row opens the résumé screen with that
 * person's pid.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Modle.CmpMyViewHistoryModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyMeSeeWhoAdapter extends RecyclerView.Adapter<CompanyMeSeeWhoAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * The adapter's own copy of the rows; later edits to the caller's list have no effect until
     * Updata is called.
     */
    private List<CmpMyViewHistoryModle.DataBean> lists = new ArrayList<>();

    /**
     * A null list yields an empty adapter.
     */
    public CompanyMeSeeWhoAdapter(Activity activity, List<CmpMyViewHistoryModle.DataBean> beadlist) {
        this.mActivity = activity;
        if (beadlist != null) {
            lists.addAll(beadlist);
        }
    }

    /**
     * Clears the rows, copies in the new ones and redraws all of them, so each position now shows
     * the new list's entry at that index.
     */
    public void Updata(List<CmpMyViewHistoryModle.DataBean> beadlist) {
        lists.clear();
        lists.addAll(beadlist);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_me_see_who_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_company_me_see_name.setText(lists.get(position).getTruename());//姓名
        // Summary line made of work age, education and salary separated by spaced bars.
        holder.tv_company_me_see_details.setText(lists.get(position).getJobage() + "  |  " + lists.get(position).getEdu() + "  |  " + lists.get(position).getSalary());//工作经验+学历+期望薪资
        // The wanted position is shown as the single value from getPos rather than joined from a
        // list.
        holder.tv_company_me_see_post.setText(lists.get(position).getPos());//期望岗位
        // Bypasses both Glide caches so the avatar is fetched anew on every bind; it is
        // circle-cropped and falls back to the error drawable if loading fails.
        Glide.with(mActivity).load(lists.get(position).getIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CircleCrop()).error(R.drawable.picture_icon_data_error).into(holder.iv_company_me_see_head);//头像
        holder.tv_company_me_see_introduce.setText(lists.get(position).getIntroduction());//自我介绍
        // The view time is shown exactly as stored, with no reformatting.
        holder.tv_company_me_see_time.setText(lists.get(position).getViewtime());//查看时间
        // Tapping anywhere on the row opens the résumé screen with this row's pid under the key
        // "pid".
        holder.rl_company_me_see_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class)
                        .putExtra("pid", lists.get(position).getPid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Binds each child view once when the row is inflated.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_company_me_see_item;
        TextView tv_company_me_see_name, tv_company_me_see_details, tv_company_me_see_post, tv_company_me_see_introduce, tv_company_me_see_time;
        ImageView iv_company_me_see_head;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_company_me_see_item = itemView.findViewById(R.id.rl_company_me_see_item);
            tv_company_me_see_name = itemView.findViewById(R.id.tv_company_me_see_name);
            tv_company_me_see_details = itemView.findViewById(R.id.tv_company_me_see_details);
            tv_company_me_see_post = itemView.findViewById(R.id.tv_company_me_see_post);
            iv_company_me_see_head = itemView.findViewById(R.id.iv_company_me_see_head);
            tv_company_me_see_introduce = itemView.findViewById(R.id.tv_company_me_see_introduce);
            tv_company_me_see_time = itemView.findViewById(R.id.tv_company_me_see_time);
        }
    }
}
