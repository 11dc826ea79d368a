/*
 * Shows live-stream cards. Each card has a cover image cropped with rounded top corners, a start
 * date, a start–end time, and company and position counts. Tapping a card hands its link to
 * whatever app handles ACTION_VIEW for that URI, and a toast is shown when no app can.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorromex.wzhr.Person.Modle.StreamsDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.CornerTransform;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.GridViewHolder> {
    /**
     * Holds references to the caller's stream objects and is refilled by Updata.
     */
    private List<StreamsDisplayModle.DataBean.StreamsBean> lists = new ArrayList<>();
    private Activity mActivity;

    public LiveAdapter(Activity mActivity, List<StreamsDisplayModle.DataBean.StreamsBean> lists) {
        this.mActivity = mActivity;
        if (this.lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Replaces all cards and rebinds them, so each click listener gets its current position again.
     */
    public void Updata(List<StreamsDisplayModle.DataBean.StreamsBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item, null);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        CornerTransform transform = new CornerTransform(mActivity, 13.0F);
        transform.setExceptCorner(false, false, true, true);
        // CenterCrop runs first and the top corners are rounded afterward by 13 dp converted to
        // pixels, so the rounding follows the cropped bounds. Memory and disk caches are both off,
        // so the image is fetched again on each bind. The error drawable shows when loading fails.
        Glide.with(mActivity).load(lists.get(position).getImg())
                .transform(new CenterCrop(),new RoundedCornersTransformation(AppUtil.dp2px(13), 0, RoundedCornersTransformation.CornerType.TOP))
                .error(R.drawable.picture_icon_data_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.iv_live_pic);
        holder.tv_live_data.setText(lists.get(position).getStartdate());
        // Joined with a dash, for example start 09:00 and end 11:00 give "09:00-11:00".
        holder.tv_live_time.setText(lists.get(position).getStarttime() + "-" + lists.get(position).getEndtime());
        // The count is prefixed to the unit text, for example 12 gives "12家企业".
        holder.tv_company_number.setText(lists.get(position).getCmpscount()+"家企业");
        holder.tv_post_number.setText(lists.get(position).getJobscount()+"个岗位");

        holder.rl_live_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link must parse to a URI some installed app can open with ACTION_VIEW;
                // otherwise the user is told that nothing can open it.
                Uri uri = Uri.parse(lists.get(position).getLink());
                // There is no package or class in the intent, so the system picks a handler from
                // the URI alone.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppUtil.myToast("无法打开直播链接");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Looks up the card's views once per holder so binding only sets content.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_live_item;
        ImageView iv_live_pic;
        TextView tv_live_data, tv_live_time, tv_company_number, tv_post_number;

        public GridViewHolder(View itemView) {
            super(itemView);
            rl_live_item = itemView.findViewById(R.id.rl_live_item);
            iv_live_pic = itemView.findViewById(R.id.iv_live_pic);
            tv_live_data = itemView.findViewById(R.id.tv_live_data);
            tv_live_time = itemView.findViewById(R.id.tv_live_time);
            tv_company_number = itemView.findViewById(R.id.tv_company_number);
            tv_post_number = itemView.findViewById(R.id.tv_post_number);
        }
    }
}
