/*
 * Shows a list of candidate résumés, one row per CvListModle.DataBean, each with a name, a summary
 * line, the wanted positions and a round avatar. Rows live in the adapter's own copy, which the
 * constructor sets and Updata replaces. A tap on a row opens the résumé screen with that person's
 * pid.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Modle.CvListModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyHomeAdapter extends RecyclerView.Adapter<CompanyHomeAdapter.ListViewHolder> {

    private Activity mActivity;
    /**
     * Copied from the caller's list; a null list at construction leaves it empty.
     */
    private List<CvListModle.DataBean> lists = new ArrayList<>();

    public CompanyHomeAdapter(Activity activity, List<CvListModle.DataBean> beadlist) {
        this.mActivity = activity;
        if (beadlist != null) {
            lists.addAll(beadlist);
        }
    }

    /**
     * Replaces all rows with the given ones and redraws every row.
     */
    public void Updata(List<CvListModle.DataBean> beadlist) {
        lists.clear();
        lists.addAll(beadlist);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_home_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_talents_name.setText(lists.get(position).getTruename());//姓名
        holder.tv_talents_information.setText(lists.get(position).getJobage() + "  |  " + lists.get(position).getEdu() + "  |  " + lists.get(position).getSalary());//工作经验+学历+期望薪资
        // Joins positions with slashes and adds none after the last, e.g. ["A","B","C"] becomes
        // "A/B/C". A single entry stays as it is, and an empty list gives an empty label.
        String pos = "";
        for (int i = 0; i < lists.get(position).getPos().size(); i++) {
            if (i == lists.get(position).getPos().size() - 1) {
                pos += lists.get(position).getPos().get(i);
            } else {
                pos += lists.get(position).getPos().get(i) + "/";
            }
        }
        holder.tv_talents_post.setText(pos);//期望岗位
        // Circle-cropped avatar loaded with Glide's default caching; a failed load shows the error
        // drawable.
        Glide.with(mActivity).load(lists.get(position).getIcon()).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).into(holder.iv_talents_photo);//头像
        // The whole row is the tap target and passes the person's pid under the key "pid".
        holder.rl_company_home_item.setOnClickListener(new View.OnClickListener() {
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
     * Finds the row's views once at creation, so binding only fills them.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_company_home_item;
        TextView tv_talents_name, tv_talents_information, tv_talents_post;
        ImageView iv_talents_photo;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_company_home_item = itemView.findViewById(R.id.rl_company_home_item);
            tv_talents_name = itemView.findViewById(R.id.tv_talents_name);
            tv_talents_information = itemView.findViewById(R.id.tv_talents_information);
            tv_talents_post = itemView.findViewById(R.id.tv_talents_post);
            iv_talents_photo = itemView.findViewById(R.id.iv_talents_photo);
        }
    }
}
