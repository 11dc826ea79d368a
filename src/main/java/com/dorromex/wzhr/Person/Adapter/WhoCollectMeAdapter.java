/*
 * Lists companies from MycmpCollectedMeModle.DataBean entries. Each row shows the logo, name,
 * whether a resume was delivered, a time, up to three company tags and an address. Null tags are
 * hidden, and their container is hidden when all three are null. A row tap shows a tip dialog when
 * getIsoverdue() is 0; otherwise it opens CompanyIndexActivity with the company's cid. The
 * constructor copies the list and Updata replaces it.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Home.CompanyIndexActivity;
import com.dorromex.wzhr.Person.Modle.MycmpCollectedMeModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class WhoCollectMeAdapter extends RecyclerView.Adapter<WhoCollectMeAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<MycmpCollectedMeModle.DataBean> lists = new ArrayList<>();

    public WhoCollectMeAdapter(Activity mActivity, List<MycmpCollectedMeModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Expects a non-null list; the old entries are cleared first, so the new list fully replaces
     * them.
     */
    public void Updata(List<MycmpCollectedMeModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public WhoCollectMeAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.who_collect_me_item, null));
    }

    @Override
    public void onBindViewHolder(WhoCollectMeAdapter.ListViewHolder holder, final int position) {
        // Memory and disk caching are both off, so the logo is fetched afresh on each bind. On
        // failure Glide shows picture_icon_data_error.
        Glide.with(mActivity)
                .load(lists.get(position).getLogo())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.picture_icon_data_error)
                .into(holder.iv_who_collect_head);
        holder.tv_who_collect_name.setText(lists.get(position).getCompanyname());
        // Only an isapply of exactly 1 counts as delivered, shown in orange #FE8000. Any other
        // value, 0 or otherwise, shows the not-delivered text in grey #999999.
        holder.tv_who_collect_issend.setText(lists.get(position).getIsapply() == 1 ? "已投递简历" : "未投递简历");
        holder.tv_who_collect_issend.setTextColor(Color.parseColor(lists.get(position).getIsapply() == 1 ? "#FE8000" : "#999999"));
        holder.tv_who_collect_time.setText(lists.get(position).getFavtime());
        // Each tag view is hidden only when its field is null. An empty string still counts as
        // present and shows an empty tag.
        holder.tv_msg_one.setVisibility(lists.get(position).getNature() == null ? View.GONE : View.VISIBLE);
        holder.tv_msg_one.setText(lists.get(position).getNature());
        holder.tv_msg_two.setVisibility(lists.get(position).getIndustry() == null ? View.GONE : View.VISIBLE);
        holder.tv_msg_two.setText(lists.get(position).getIndustry());
        holder.tv_msg_three.setVisibility(lists.get(position).getScale() == null ? View.GONE : View.VISIBLE);
        holder.tv_msg_three.setText(lists.get(position).getScale());
        // The tag row is hidden only when all three fields are null. For example, a nature with
        // null industry and scale keeps the row visible, with only tv_msg_one showing.
        if (lists.get(position).getNature() != null || lists.get(position).getIndustry() != null || lists.get(position).getScale() != null) {
            holder.ll_company_msg.setVisibility(View.VISIBLE);
        } else {
            holder.ll_company_msg.setVisibility(View.GONE);
        }
        holder.tv_who_collect_me_address.setText(lists.get(position).getAddress());
        holder.rl_who_collect_me_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An isoverdue of 0 blocks opening and shows a tip that the company membership has
                // expired; any other value opens the company page.
                if (lists.get(position).getIsoverdue() == 0) {
                    DialogUtil.ShowTip(mActivity, "当前企业会员已到期，暂时无法查看");
                } else {
                    // Passes getCid() under the extra key "cid".
                    mActivity.startActivity(new Intent(mActivity, CompanyIndexActivity.class)
                            .putExtra("cid", lists.get(position).getCid()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the views of one who_collect_me_item row once, when the holder is created.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_who_collect_me_item;
        ImageView iv_who_collect_head;
        TextView tv_who_collect_name, tv_who_collect_issend, tv_who_collect_time, tv_msg_one, tv_msg_two, tv_msg_three, tv_who_collect_me_address;
        LinearLayout ll_company_msg;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_who_collect_me_item = itemView.findViewById(R.id.rl_who_collect_me_item);
            iv_who_collect_head = itemView.findViewById(R.id.iv_who_collect_head);
            tv_who_collect_name = itemView.findViewById(R.id.tv_who_collect_name);
            tv_who_collect_issend = itemView.findViewById(R.id.tv_who_collect_issend);
            tv_who_collect_time = itemView.findViewById(R.id.tv_who_collect_time);
            ll_company_msg = itemView.findViewById(R.id.ll_company_msg);
            tv_msg_one = itemView.findViewById(R.id.tv_msg_one);
            tv_msg_two = itemView.findViewById(R.id.tv_msg_two);
            tv_msg_three = itemView.findViewById(R.id.tv_msg_three);
            tv_who_collect_me_address = itemView.findViewById(R.id.tv_who_collect_me_address);
        }
    }
}
