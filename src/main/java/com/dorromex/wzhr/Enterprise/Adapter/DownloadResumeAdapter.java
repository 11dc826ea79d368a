/*
 * Lists downloaded resumes with a name, details, a position, a circular avatar and a download
 * time, and adds a button to each row whose label and action depend on the entry's enroll flag.
 * Tapping the row opens the talent-resume screen with the entry's pid. Tapping the button either
 * passes the row position to the DownloadResumeListen given at construction or shows a short
 * toast. The adapter never changes the enroll flag itself, so the button label only changes after
 * the owner updates the data and rebinds, for example through Updata.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.dorromex.wzhr.Enterprise.Modle.MyDownloadedCvModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadResumeAdapter extends RecyclerView.Adapter<DownloadResumeAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * May be null; in that case the pass button does nothing for rows whose enroll value is 0.
     */
    private DownloadResumeListen downloadResumeListen;
    /**
     * Private copy of the rows, filled by the constructor and replaced as a whole by Updata.
     */
    private List<MyDownloadedCvModle.DataBean> lists = new ArrayList<>();

    public DownloadResumeAdapter(Activity mActivity, List<MyDownloadedCvModle.DataBean> lists, DownloadResumeListen downloadResumeListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.downloadResumeListen = downloadResumeListen;
    }


    /**
     * Clears the rows and refills them from the given list, which must not be null, then redraws
     * all rows.
     */
    public void Updata(List<MyDownloadedCvModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public DownloadResumeAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_resume_item, null));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.tv_download_resume_name.setText(lists.get(position).getTruename());
        // Same layout as the other row adapters, so job age 2, education Master and salary 8000
        // read "2  |  Master  |  8000".
        holder.tv_download_resume_details.setText(lists.get(position).getJobage() + "  |  " + lists.get(position).getEdu() + "  |  " + lists.get(position).getSalary());
        holder.tv_download_resume_post.setText(lists.get(position).getPos());

        // The avatar skips the memory and disk caches and is reloaded on each bind; it is shown as
        // a circle, with the error drawable if the load fails.
        Glide.with(mActivity).load(lists.get(position).getIcon()).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.iv_download_resume_head);


        holder.tv_download_resume_time.setText(lists.get(position).getDownloadtime());

        // An enroll value of 0 picks the first label; any other value, not only 1, picks the
        // second.
        holder.button_download_resume_pass.setText(lists.get(position).getEnroll() == 0 ? "录取" : "已录取");

        holder.rl_download_resume_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the resume screen, passing the row's pid under the "pid" key.
                mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class).putExtra("pid", lists.get(position).getPid()));
            }
        });

        holder.button_download_resume_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes: enroll 0 with a listener calls OnPass, enroll 1 shows
                // a toast, and anything else, including enroll 0 with no listener, is ignored.
                if (downloadResumeListen != null && lists.get(position).getEnroll() == 0) {
                    downloadResumeListen.OnPass(position);
                } else if (lists.get(position).getEnroll() == 1) {
                    AppUtil.myToast("已录取");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_download_resume_item;
        TextView tv_download_resume_name;
        TextView tv_download_resume_details;
        TextView tv_download_resume_post;
        ImageView iv_download_resume_head;
        Button button_download_resume_pass;

        TextView tv_download_resume_time;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_download_resume_item = itemView.findViewById(R.id.rl_download_resume_item);
            tv_download_resume_name = itemView.findViewById(R.id.tv_download_resume_name);
            tv_download_resume_details = itemView.findViewById(R.id.tv_download_resume_details);
            tv_download_resume_post = itemView.findViewById(R.id.tv_download_resume_post);
            iv_download_resume_head = itemView.findViewById(R.id.iv_download_resume_head);
            button_download_resume_pass = itemView.findViewById(R.id.button_download_resume_pass);
            tv_download_resume_time = itemView.findViewById(R.id.tv_download_resume_time);
        }
    }


    /**
     * Callback for the pass button; OnPass receives the adapter position of a row whose enroll
     * value was 0.
     */
    public interface DownloadResumeListen {
        void OnPass(int position);
    }
}
