/*
 * Shows contacts in an AdapterView list and keeps a single selection among them. getView reuses
 * rows through a holder stored as the view's tag and colours the name and phone orange when the
 * bean's isSelect is true. On a row tap it sets isSelect true for that index and false for all
 * others, then redraws. The list holds the same bean objects the caller passed in, so the
 * selection flag is visible to whoever holds those beans. An edit icon reports the index through
 * ContactsListen.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.wzhr.Enterprise.Modle.ContactsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ContactsModle.DataBean> myList = new ArrayList<>();
    private ContactsListen contactsListen;

    public SelectContactsAdapter(Activity mActivity, List<ContactsModle.DataBean> myList, ContactsListen contactsListen) {
        this.mActivity = mActivity;
        if (myList != null) {
            this.myList.addAll(myList);
        }
        this.contactsListen = contactsListen;
    }

    /**
     * Needs a non-null list; replacing the contents does not clear isSelect, so an incoming bean
     * that is already flagged stays highlighted.
     */
    public void Updata(List<ContactsModle.DataBean> list) {
        myList.clear();
        myList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    /**
     * The id is just the position, so ids do not stay stable across Updata.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // A null convertView means no recycled row, so the layout is inflated and its views are
        // looked up once and stored as the tag; a recycled row reuses that holder, so every field
        // must be reset below.
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.contacts_item, null);
            listViewHolder.rl_contacts_item = convertView.findViewById(R.id.rl_contacts_item);
            listViewHolder.tv_contacts_name = convertView.findViewById(R.id.tv_contacts_name);
            listViewHolder.tv_contacts_phone = convertView.findViewById(R.id.tv_contacts_phone);
            listViewHolder.iv_edit_contacts = convertView.findViewById(R.id.iv_edit_contacts);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }
        listViewHolder.tv_contacts_name.setText(myList.get(position).getLinker());
        listViewHolder.tv_contacts_phone.setText(myList.get(position).getMobile());

        // Colours are set for both states because recycled rows keep the previous row's colours:
        // orange for the selected row, black name and grey phone otherwise.
        listViewHolder.tv_contacts_name.setTextColor(Color.parseColor(myList.get(position).isSelect() ? "#FE8000" : "#FF000000"));
        listViewHolder.tv_contacts_phone.setTextColor(Color.parseColor(myList.get(position).isSelect() ? "#FE8000" : "#949494"));

        listViewHolder.rl_contacts_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every bean so that exactly one ends up selected; for example, tapping row
                // 2 of 4 leaves the flags false, false, true, false.
                for (int i = 0; i < myList.size(); i++) {
                    if (i == position){
                        myList.get(i).setSelect(true);
                    }else{
                        myList.get(i).setSelect(false);
                    }
                }

                notifyDataSetChanged();
            }
        });

        listViewHolder.iv_edit_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactsListen!=null){
                    contactsListen.EditContacts(position);
                }
            }
        });

        return convertView;
    }

    private class ListViewHolder {
        RelativeLayout rl_contacts_item;
        TextView tv_contacts_name, tv_contacts_phone;
        ImageView iv_edit_contacts;
    }

    public interface ContactsListen{
        public void EditContacts(int position);
    }
}
