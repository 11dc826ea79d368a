/*
 * Supplies address_item rows for a copied list of strings and turns each row's taps into calls on
 * a SelectConsigneeAddressListen, passing the row position. A tap on the row body means select,
 * and the delete and edit icons each report their own action. The checkbox reports its new checked
 * state. A tap on the surrounding ll_ck_address area is forwarded to the checkbox, so both paths
 * reach the same callback. Updata swaps in a new list and redraws.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class SelectConsigneeAddressAdapter extends RecyclerView.Adapter<SelectConsigneeAddressAdapter.ListViewHolder> {

    private Activity mActivity;
    private List<String> lists = new ArrayList<>();
    /**
     * May be null; every handler checks it before calling, so taps are then ignored.
     */
    private SelectConsigneeAddressListen selectConsigneeAddressListen;

    public SelectConsigneeAddressAdapter(Activity mActivity, List<String> lists, SelectConsigneeAddressListen selectConsigneeAddressListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.selectConsigneeAddressListen = selectConsigneeAddressListen;
    }

    /**
     * Unlike the constructor, this expects a non-null list, since addAll on null throws
     * NullPointerException.
     */
    public void Updata(List<String> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public SelectConsigneeAddressAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, null));
    }

    @Override
    public void onBindViewHolder(final SelectConsigneeAddressAdapter.ListViewHolder holder, final int position) {
        // Each listener keeps the position this row was bound with. After Updata, every row is
        // rebound and its listeners get fresh positions.
        holder.rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectConsigneeAddressListen != null) {
                    selectConsigneeAddressListen.OnClickSelect(position);
                }
            }
        });
        holder.ll_ck_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the checkbox, which fires the checked-change listener below
                // with the new state. A tap on the area therefore reports exactly like a tap on
                // the box.
                holder.cb_select_address.performClick();
            }
        });
        // Fires on any change of checked state, whether from a tap on the box or from performClick
        // above. The new state is passed on as isSelect.
        holder.cb_select_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectConsigneeAddressListen != null) {
                    selectConsigneeAddressListen.OnClickCk(position, b);
                }
            }
        });
        holder.iv_del_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectConsigneeAddressListen != null) {
                    selectConsigneeAddressListen.OnClickDel(position);
                }
            }
        });
        holder.iv_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectConsigneeAddressListen != null) {
                    selectConsigneeAddressListen.OnClickEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_address;
        TextView tv_address_name, tv_address_tel, tv_address;
        ImageView iv_del_address, iv_edit_address;
        LinearLayout ll_ck_address;
        CheckBox cb_select_address;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_address = itemView.findViewById(R.id.rl_address);
            tv_address_name = itemView.findViewById(R.id.tv_address_name);
            tv_address_tel = itemView.findViewById(R.id.tv_address_tel);
            iv_del_address = itemView.findViewById(R.id.iv_del_address);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_edit_address = itemView.findViewById(R.id.iv_edit_address);
            ll_ck_address = itemView.findViewById(R.id.ll_ck_address);
            cb_select_address = itemView.findViewById(R.id.cb_select_address);
        }
    }

    /**
     * Callbacks a host implements to handle row actions. Each method receives the position of the
     * row that was bound.
     */
    public interface SelectConsigneeAddressListen {
        void OnClickSelect(int position);

        void OnClickCk(int position, boolean isSelect);

        void OnClickDel(int position);

        void OnClickEdit(int position);
    }
}
