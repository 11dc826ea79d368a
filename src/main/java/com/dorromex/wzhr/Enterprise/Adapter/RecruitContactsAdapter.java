/*
 * Lists recruitment contacts in a RecyclerView, showing linker, mobile and email for each
 * ContactsModle.DataBean, with edit and delete icons on each row. The icons do nothing themselves:
 * they pass the row index to RecruitContactsListen. The list changes only when the caller supplies
 * new data through Updata, which replaces the private copy and rebinds all rows.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Modle.ContactsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class RecruitContactsAdapter extends RecyclerView.Adapter<RecruitContactsAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Private list of the caller's beans; a null constructor argument leaves it empty rather than
     * failing.
     */
    private List<ContactsModle.DataBean> lists = new ArrayList<>();
    private RecruitContactsListen recruitContactsListen;

    public RecruitContactsAdapter(Activity mActivity, List<ContactsModle.DataBean> lists, RecruitContactsListen recruitContactsListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.recruitContactsListen = recruitContactsListen;
    }

    /**
     * The argument must be non-null; the list is cleared first, so passing an empty list empties
     * the view.
     */
    public void Updata(List<ContactsModle.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recruit_contacts_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder listViewHolder, final int i) {
        listViewHolder.tv_recruit_contacts_name.setText(lists.get(i).getLinker());
        listViewHolder.tv_recruit_contacts_phone.setText(lists.get(i).getMobile());
        listViewHolder.tv_recruit_contacts_email.setText(lists.get(i).getEmail());

        // Indexes are fixed at bind time, so after a delete the caller must call Updata to make
        // the rebind hand out fresh indexes; otherwise rows below the removed one keep reporting
        // their old positions.
        listViewHolder.iv_recruit_contacts_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recruitContactsListen != null) {
                    recruitContactsListen.onDel(i);
                }
            }
        });

        listViewHolder.iv_recruit_contacts_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recruitContactsListen != null) {
                    recruitContactsListen.onEdit(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_recruit_contacts_name, tv_recruit_contacts_phone, tv_recruit_contacts_email;
        ImageView iv_recruit_contacts_edit, iv_recruit_contacts_del;

        public ListViewHolder(View view) {
            super(view);
            tv_recruit_contacts_name = view.findViewById(R.id.tv_recruit_contacts_name);
            tv_recruit_contacts_phone = view.findViewById(R.id.tv_recruit_contacts_phone);
            tv_recruit_contacts_email = view.findViewById(R.id.tv_recruit_contacts_email);
            iv_recruit_contacts_edit = view.findViewById(R.id.iv_recruit_contacts_edit);
            iv_recruit_contacts_del = view.findViewById(R.id.iv_recruit_contacts_del);
        }
    }

    /**
     * onEdit and onDel both receive an index into this adapter's list, not an id.
     */
    public interface RecruitContactsListen {
        void onEdit(int position);

        void onDel(int position);
    }
}
