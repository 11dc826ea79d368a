/*
 * Lists purchasable packages as selectable cards and reports taps to a DqzpListen. Every row shows
 * the package name and gets a background chosen from its isSelect flag. All rows but the last also
 * show a job count, a resume count, an optional integral value and a price, while the last row
 * shows a fixed notice and clears those fields. The adapter only reports the tapped position
 * through OnDqzpSelect and never sets isSelect, so the highlight moves only after the owner
 * changes the flags and rebinds.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Modle.CmpVipListModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class DqzpAdapter extends RecyclerView.Adapter<DqzpAdapter.ListViewHolder> {
    private Activity mActivity;
    private DqzpListen dqzpListen;

    /**
     * Private copy of the packages; its size also decides which position is the special last row,
     * so a list of 4 treats position 3 as the notice.
     */
    private List<CmpVipListModle.DataBean.DqzpBean> lists = new ArrayList<>();

    public DqzpAdapter(Activity mActivity, List<CmpVipListModle.DataBean.DqzpBean> lists, DqzpListen dqzpListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.dqzpListen = dqzpListen;
    }

    public void Updata(List<CmpVipListModle.DataBean.DqzpBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dqzp_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {


        // The last entry is a contact-us placeholder rather than a real package
        if ((lists.size() - 1) == position) {
            holder.tv_dqzp_title.setText(lists.get(position).getSername());
            // The notice text goes into the resume-count field, and the count, integral and price
            // fields are set to empty strings.
            holder.tv_dqzp_post_number.setText("");
            holder.tv_dqzp_resume_number.setText("详情请咨询AcmeJobs工作人员");
            holder.tv_dqzp_integral.setText("");
            holder.tv_dqzp_price.setText("");
        } else {
            holder.tv_dqzp_title.setText(lists.get(position).getSername());
            holder.tv_dqzp_post_number.setText(lists.get(position).getJobs());
            holder.tv_dqzp_resume_number.setText(lists.get(position).getDowncvs());
            // An empty integral hides the field instead of showing a blank. Any other value is
            // shown and the field is made visible again, which matters because rows are recycled.
            // getIntegral must not return null here.
            if (lists.get(position).getIntegral().equals("")) {
                holder.tv_dqzp_integral.setVisibility(View.GONE);
            } else {
                holder.tv_dqzp_integral.setText(lists.get(position).getIntegral());
                holder.tv_dqzp_integral.setVisibility(View.VISIBLE);
            }
            holder.tv_dqzp_price.setText(lists.get(position).getPricelimit());
        }

        // This runs after both branches, so the notice row can be highlighted too.
        holder.rl_dqzp_item.setBackgroundResource(lists.get(position).isSelect() ? R.drawable.gold_yes_select_bg : R.drawable.gold_no_select_bg);

        holder.rl_dqzp_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dqzpListen != null) {
                    // Only the position is passed; deciding which card becomes selected is left to
                    // the listener.
                    dqzpListen.OnDqzpSelect(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_dqzp_item;
        TextView tv_dqzp_title;
        TextView tv_dqzp_post_number;
        TextView tv_dqzp_resume_number;
        TextView tv_dqzp_integral;
        TextView tv_dqzp_price;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_dqzp_item = itemView.findViewById(R.id.rl_dqzp_item);
            tv_dqzp_title = itemView.findViewById(R.id.tv_dqzp_title);
            tv_dqzp_post_number = itemView.findViewById(R.id.tv_dqzp_post_number);
            tv_dqzp_resume_number = itemView.findViewById(R.id.tv_dqzp_resume_number);
            tv_dqzp_integral = itemView.findViewById(R.id.tv_dqzp_integral);
            tv_dqzp_price = itemView.findViewById(R.id.tv_dqzp_price);
        }
    }

    /**
     * Callback for package cards; of its three methods, this adapter only ever calls OnDqzpSelect.
     */
    public interface DqzpListen {
        void OnPost();

        void OnResume();

        void OnDqzpSelect(int position);
    }
}
