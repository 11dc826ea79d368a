/*
 * Lists service items as selectable cards, each showing a service name and a product name. It
 * forwards two kinds of tap to a GgfwListen, one on the card and one on its explain text, and both
 * carry the row position. The card background comes from the entry's isSelect flag at bind time,
 * and the adapter never changes that flag. The highlight therefore moves only once the owner
 * updates the data and rebinds, for example through Updata.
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

public class GgfwAdapter extends RecyclerView.Adapter<GgfwAdapter.ListViewHolder> {
    private Activity mActivity;
    private GgfwListen ggfwListen;

    /**
     * Private copy of the items; the constructor ignores a null list, while Updata clears it and
     * refills it from a non-null list.
     */
    private List<CmpVipListModle.DataBean.GgfwBean> lists = new ArrayList<>();

    public GgfwAdapter(Activity mActivity, List<CmpVipListModle.DataBean.GgfwBean> lists, GgfwListen ggfwListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.ggfwListen = ggfwListen;
    }

    public void Updata(List<CmpVipListModle.DataBean.GgfwBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public GgfwAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GgfwAdapter.ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ggfw_item, null));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.tv_ggfw_title.setText(lists.get(position).getSername());
        // The view named for a price is filled from the product name.
        holder.tv_ggfw_price.setText(lists.get(position).getProductname());

        // A selected item gets the gold selected background and any other item the unselected one;
        // this is set on every bind, so recycled rows never keep an old highlight.
        holder.rl_ggfw_item.setBackgroundResource(lists.get(position).isSelect() ? R.drawable.gold_yes_select_bg : R.drawable.gold_no_select_bg);
        holder.rl_ggfw_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ggfwListen != null) {
                    ggfwListen.OnGgfwSelect(position);
                }
            }
        });

        // The explain text has its own listener, so tapping it reports OnGgfwExplain instead of a
        // selection. Both callbacks are skipped when no listener was given.
        holder.tv_ggfw_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ggfwListen != null) {
                    ggfwListen.OnGgfwExplain(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_ggfw_item;
        TextView tv_ggfw_explain;
        TextView tv_ggfw_title;
        TextView tv_ggfw_price;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_ggfw_item = itemView.findViewById(R.id.rl_ggfw_item);
            tv_ggfw_explain = itemView.findViewById(R.id.tv_ggfw_explain);
            tv_ggfw_title = itemView.findViewById(R.id.tv_ggfw_title);
            tv_ggfw_price = itemView.findViewById(R.id.tv_ggfw_price);
        }
    }

    /**
     * Both methods receive the adapter position of the tapped row.
     */
    public interface GgfwListen {
        void OnGgfwExplain(int position);

        void OnGgfwSelect(int position);
    }
}
