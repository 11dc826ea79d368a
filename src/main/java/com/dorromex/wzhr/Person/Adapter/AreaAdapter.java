/*
 * Lists the child areas for a work-area filter and paints each row as selected or not. Selection
 * lives in each model's isSelect flag: the adapter only reads it when binding and reports taps by
 * position through AreaListen. The caller owns the flags, so to move the highlight it must change
 * them and then call Updata or otherwise trigger a rebind.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.AreaSelectionsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

//工作地区筛选
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<AreaSelectionsModle.DataBean.ChildrenBean> lists = new ArrayList<>();
    /**
     * May be null, in which case taps do nothing.
     */
    private AreaListen areaListen;

    public AreaAdapter(Activity mActivity, List<AreaSelectionsModle.DataBean.ChildrenBean> list, AreaListen areaListen) {
        this.mActivity = mActivity;
        if (list != null) {
            lists.addAll(list);
        }
        this.areaListen = areaListen;
    }

    /**
     * Replaces the areas and redraws, repainting selection from the new flags. A null list throws
     * from addAll.
     */
    public void Updata(List<AreaSelectionsModle.DataBean.ChildrenBean> list) {
        lists.clear();
        lists.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.area_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_area_title.setText(lists.get(position).getAname());
        // Both branches set the text color and the tick visibility, so a reused holder never keeps
        // the previous row's highlight.
        if (lists.get(position).isSelect()) {
            holder.tv_area_title.setTextColor(Color.parseColor("#FE8000"));
            holder.iv_area_select.setVisibility(View.VISIBLE);
        } else {
            holder.tv_area_title.setTextColor(Color.parseColor("#333333"));
            holder.iv_area_select.setVisibility(View.GONE);
        }

        holder.rl_area_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaListen != null) {
                    // Only the position is reported; isSelect is not changed here, so the row's
                    // look changes only after the data is rebound.
                    areaListen.OnClickArea(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_area_item;
        private TextView tv_area_title;
        private ImageView iv_area_select;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_area_item = itemView.findViewById(R.id.rl_area_item);
            tv_area_title = itemView.findViewById(R.id.tv_area_title);
            iv_area_select = itemView.findViewById(R.id.iv_area_select);
        }
    }

    /**
     * Implemented by the caller to react to a tapped area by its index in the adapter's current
     * list.
     */
    public interface AreaListen {
        void OnClickArea(int position);
    }
}
