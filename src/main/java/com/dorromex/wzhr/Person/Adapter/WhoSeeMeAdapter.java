/*
 * Lists companies from MyVisitedMeModle.DataBean entries with each one's logo, name and address,
 * and opens that company's page on tap. A tap follows the same rule as the collected list. A
 * getIsoverdue() of 0 shows a tip dialog about an expired company membership, and any other value
 * starts CompanyIndexActivity with the cid extra. Updata replaces the copied list and redraws
 * every row.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.dorromex.wzhr.Person.Modle.MyVisitedMeModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class WhoSeeMeAdapter extends RecyclerView.Adapter<WhoSeeMeAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * The adapter owns this copy, and the constructor treats a null argument as an empty list.
     */
    private List<MyVisitedMeModle.DataBean> lists = new ArrayList<>();

    public WhoSeeMeAdapter(Activity mActivity, List<MyVisitedMeModle.DataBean> lists) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Expects a non-null list; the old entries are cleared first, so the new list fully replaces
     * them.
     */
    public void Updata(List<MyVisitedMeModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public WhoSeeMeAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.who_see_me_item, null));
    }

    @Override
    public void onBindViewHolder(WhoSeeMeAdapter.ListViewHolder holder, final int position) {
        // With both caches off, the logo is reloaded on every bind, including when a recycled row
        // scrolls back. Failures show picture_icon_data_error.
        Glide.with(mActivity)
                .load(lists.get(position).getLogo())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.picture_icon_data_error)
                .into(holder.iv_who_see_head);
        holder.tv_who_see_name.setText(lists.get(position).getCompanyname());
        holder.tv_who_see_me_address.setText(lists.get(position).getAddress());
        holder.rl_who_see_me_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one bound with this row, but the bean is read again at tap
                // time. A changed isoverdue on that same bean therefore takes effect without a
                // rebind.
                if (lists.get(position).getIsoverdue() == 0) {
                    DialogUtil.ShowTip(mActivity, "当前企业会员已到期，暂时无法查看");
                } else {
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
     * Looks up the views of one who_see_me_item row once, when the holder is created, so binding
     * does not repeat findViewById lookups.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_who_see_me_item;
        ImageView iv_who_see_head;
        TextView tv_who_see_name, tv_who_see_post, tv_who_see_salary,
                tv_require_one, tv_require_two, tv_require_three, tv_require_four, tv_who_see_me_address;
        LinearLayout ll_require;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_who_see_me_item = itemView.findViewById(R.id.rl_who_see_me_item);
            iv_who_see_head = itemView.findViewById(R.id.iv_who_see_head);
            tv_who_see_name = itemView.findViewById(R.id.tv_who_see_name);
            tv_who_see_post = itemView.findViewById(R.id.tv_who_see_post);
            tv_who_see_salary = itemView.findViewById(R.id.tv_who_see_salary);
            ll_require = itemView.findViewById(R.id.ll_require);
            tv_require_one = itemView.findViewById(R.id.tv_require_one);
            tv_require_two = itemView.findViewById(R.id.tv_require_two);
            tv_require_three = itemView.findViewById(R.id.tv_require_three);
            tv_require_four = itemView.findViewById(R.id.tv_require_four);
            tv_who_see_me_address = itemView.findViewById(R.id.tv_who_see_me_address);
        }
    }
}
