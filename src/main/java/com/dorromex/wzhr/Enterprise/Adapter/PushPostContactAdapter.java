/*
 * Feeds a ListView with contact rows. Each row shows the linker, mobile and email values on three
 * lines, plus a checked or unchecked icon taken from the bean's select flag. Row views are reused
 * through a holder stored in the view's tag. The adapter never changes the select flag itself: a
 * tap only reports the position to PushPostContactListen, and the icon changes after the host
 * updates the beans and calls Updata.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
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

public class PushPostContactAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The adapter's own copy of the contacts; it stays empty when the constructor receives null.
     */
    private List<ContactsModle.DataBean> myList = new ArrayList<>();
    private PushPostContactListen pushPostContactListen;

    public PushPostContactAdapter(Activity mActivity, List<ContactsModle.DataBean> myList, PushPostContactListen pushPostContactListen) {
        this.mActivity = mActivity;
        if (myList != null) {
            this.myList.addAll(myList);
        }
        this.pushPostContactListen = pushPostContactListen;
    }

    public interface PushPostContactListen {
        void onSelect(int position);
    }

    /**
     * Replaces the rows and asks the ListView to redraw. A null list throws NullPointerException
     * from addAll.
     */
    public void Updata(List<ContactsModle.DataBean> myList) {
        this.myList.clear();
        this.myList.addAll(myList);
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

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the contact across
        // Updata calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // On first use this inflates the row and stores its views in a holder set as the tag. A
        // recycled convertView reuses that tag and skips the lookups.
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.post_contact_item, null);
            listViewHolder.rl_push_contact = convertView.findViewById(R.id.rl_push_contact);
            listViewHolder.tv_push_contact = convertView.findViewById(R.id.tv_push_contact);
            listViewHolder.iv_contact_isselect = convertView.findViewById(R.id.iv_contact_isselect);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        // The listener is set on every call, because a recycled view would otherwise report the
        // position it was last built for.
        listViewHolder.rl_push_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pushPostContactListen != null) {
                    pushPostContactListen.onSelect(position);
                }
            }
        });

        listViewHolder.tv_push_contact.setText(myList.get(position).getLinker() + "\n" + myList.get(position).getMobile() + "\n" + myList.get(position).getEmail());
        // Both branches set the background, so a recycled row never keeps the previous row's icon.
        if (myList.get(position).isSelect()) {
            listViewHolder.iv_contact_isselect.setBackgroundResource(R.drawable.ck_yes);
        } else {
            listViewHolder.iv_contact_isselect.setBackgroundResource(R.drawable.ck_no);
        }
        return convertView;
    }


    private class ListViewHolder {
        RelativeLayout rl_push_contact;
        TextView tv_push_contact;
        ImageView iv_contact_isselect;
    }

}
