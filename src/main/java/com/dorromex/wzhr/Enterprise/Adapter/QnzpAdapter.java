/*
 * Shows QnzpBean entries in a RecyclerView, filling each row from six text getters of the bean and
 * highlighting rows whose isSelect flag is set. The adapter keeps its own ArrayList, filled from
 * the constructor argument and replaced wholesale by Updata, which then rebinds every row. A row
 * tap does not change selection here; it only reports the row index to QnzpListen, and the
 * highlight follows each bean's isSelect flag the next time the row is bound.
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

public class QnzpAdapter extends RecyclerView.Adapter<QnzpAdapter.ListViewHodle> {
    private Activity mActivity;
    /**
     * Holds the caller's beans by reference in a separate list, so a null constructor argument
     * leaves it empty, and later changes to the caller's list show only after Updata.
     */
    private List<CmpVipListModle.DataBean.QnzpBean> lists = new ArrayList<>();
    private QnzpListen qnzpListen;

    public QnzpAdapter(Activity mActivity, List<CmpVipListModle.DataBean.QnzpBean> lists, QnzpListen qnzpListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.qnzpListen = qnzpListen;
    }

    /**
     * Replaces the contents and redraws all rows; the argument must be non-null, since
     * ArrayList.addAll throws NullPointerException on null, and an empty list clears the view.
     */
    public void Updata(List<CmpVipListModle.DataBean.QnzpBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHodle onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ListViewHodle(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qnzp_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHodle listViewHodle, final int i) {
        listViewHodle.tv_qnzp_title.setText(lists.get(i).getSername());
        listViewHodle.tv_qnzp_post_number.setText(lists.get(i).getJobs());
        listViewHodle.tv_qnzp_resume_number.setText(lists.get(i).getDowncvs());
        // The integral and background views are hidden when their text is empty and shown
        // otherwise; both getters must return non-null, because equals is called on the result.
        if (lists.get(i).getIntegral().equals(""))
            listViewHodle.tv_qnzp_integral.setVisibility(View.GONE);
        else {
            listViewHodle.tv_qnzp_integral.setVisibility(View.VISIBLE);
            listViewHodle.tv_qnzp_integral.setText(lists.get(i).getIntegral());
        }
        listViewHodle.tv_qnzp_price.setText(lists.get(i).getPricelimit());
        if (lists.get(i).getBackground().equals("")){
            listViewHodle.tv_qnzp_bg_check_number.setVisibility(View.GONE);
        }
        else{
            listViewHodle.tv_qnzp_bg_check_number.setVisibility(View.VISIBLE);
            listViewHodle.tv_qnzp_bg_check_number.setText(lists.get(i).getBackground());
        }

        // Selection is shown only by background; to move it, the listener has to set isSelect on
        // the beans and trigger a rebind such as Updata.
        listViewHodle.rl_qnzp_item.setBackgroundResource(lists.get(i).isSelect() ? R.drawable.gary_yes_select_bg : R.drawable.gary_no_select_bg);
        listViewHodle.rl_qnzp_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qnzpListen != null) {
                    // Passes the index captured when this row was bound, which is an index into
                    // this adapter's copy of the list.
                    qnzpListen.OnQnzpSelect(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHodle extends RecyclerView.ViewHolder {
        RelativeLayout rl_qnzp_item;
        TextView tv_qnzp_title, tv_qnzp_post_number, tv_qnzp_resume_number, tv_qnzp_integral, tv_qnzp_price, tv_qnzp_bg_check_number;

        public ListViewHodle(View view) {
            super(view);
            rl_qnzp_item = view.findViewById(R.id.rl_qnzp_item);
            tv_qnzp_title = view.findViewById(R.id.tv_qnzp_title);
            tv_qnzp_post_number = view.findViewById(R.id.tv_qnzp_post_number);
            tv_qnzp_resume_number = view.findViewById(R.id.tv_qnzp_resume_number);
            tv_qnzp_integral = view.findViewById(R.id.tv_qnzp_integral);
            tv_qnzp_price = view.findViewById(R.id.tv_qnzp_price);
            tv_qnzp_bg_check_number = view.findViewById(R.id.tv_qnzp_bg_check_number);
        }
    }

    public interface QnzpListen {
        public void OnQnzpSelect(int position);
    }
}
