/*
 * Shows a list of ChildrenBean reasons, each with its name and a selected or unselected marker,
 * and reports a tapped row's position to a TwoReasonListen. The adapter never changes isSelect
 * itself. The marker only changes after the host updates the beans and the rows are rebound, for
 * example through Updata.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.ReportCmpReasonModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class TwoReasonAdapter extends RecyclerView.Adapter<TwoReasonAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * The list is copied from the caller, but the bean objects themselves are shared references. A
     * host that changes isSelect on them sees the change on the next bind.
     */
    private List<ReportCmpReasonModle.DataBean.ChildrenBean> lists = new ArrayList<>();
    private TwoReasonListen twoReasonListen;

    public TwoReasonAdapter(Activity mActivity, List<ReportCmpReasonModle.DataBean.ChildrenBean> lists, TwoReasonListen twoReasonListen) {
        this.mActivity = mActivity;
        this.twoReasonListen = twoReasonListen;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    public void Updata(List<ReportCmpReasonModle.DataBean.ChildrenBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public TwoReasonAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two_reason_item, null));
    }

    @Override
    public void onBindViewHolder(final TwoReasonAdapter.ListViewHolder holder, final int position) {
        holder.tv_two_reason_title.setText(lists.get(position).getName());
        // Picks the marker from the bean's flag: reason_ck_yes when isSelect() is true,
        // reason_ck_no otherwise. The marker is set as the image view's background.
        holder.iv_two_reason_select.setBackgroundResource(lists.get(position).isSelect() ? R.mipmap.reason_ck_yes : R.mipmap.reason_ck_no);
        holder.rl_two_reason_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twoReasonListen != null) {
                    // Passes the position bound here, not the bean, and leaves isSelect untouched.
                    twoReasonListen.OnSelectTwo(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the three views of one two_reason_item row: the tap area, the title and the marker
     * image.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_two_reason_select;
        TextView tv_two_reason_title;
        ImageView iv_two_reason_select;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_two_reason_select = itemView.findViewById(R.id.rl_two_reason_select);
            tv_two_reason_title = itemView.findViewById(R.id.tv_two_reason_title);
            iv_two_reason_select = itemView.findViewById(R.id.iv_two_reason_select);
        }
    }

    public interface TwoReasonListen {
        void OnSelectTwo(int position);
    }
}
