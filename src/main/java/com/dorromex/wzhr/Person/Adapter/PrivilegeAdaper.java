/*
 * Supplies an AdapterView with privilege rows, each showing an icon resource, a title and a price
 * taken from a PrivilegeModle. Rows are copied into myList by the constructor and replaced by
 * Updata. getView reuses recycled row views through a holder stored in the view's tag, so
 * findViewById runs once per inflated row.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Modle.PrivilegeModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeAdaper extends BaseAdapter {
    private List<PrivilegeModle> myList=new ArrayList<>();
    private Activity mActivity;

    public PrivilegeAdaper(Activity mActivity, List<PrivilegeModle> myLists) {
        this.mActivity = mActivity;
        if (myLists != null) {
            myList.addAll(myLists);
        }
    }
    /**
     * Replaces all rows and asks the attached view to redraw; list must be non-null, because
     * addAll on null throws NullPointerException.
     */
    public void Updata(List<PrivilegeModle> list){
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

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular privilege, and
        // can point to a different item after Updata.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A null convertView means there is no recycled row: inflate one, look up its views once
        // and keep them in the tag. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView= LayoutInflater.from(mActivity).inflate(R.layout.privilege_item,null);
            holder.iv_privilege_icon = convertView.findViewById(R.id.iv_privilege_icon);
            holder.tv_privilege_title = convertView.findViewById(R.id.tv_privilege_title);
            holder.tv_privilege_price = convertView.findViewById(R.id.tv_privilege_price);

            convertView.setTag(holder);
        }else{
            holder = (ListViewHolder) convertView.getTag();
        }
        // Every field is set on each call because a reused view still shows the previous row's
        // icon and text.
        holder.iv_privilege_icon.setImageResource(myList.get(position).getIcon());
        holder.tv_privilege_title.setText(myList.get(position).getTitle());
        holder.tv_privilege_price.setText(myList.get(position).getPrice());
        return convertView;
    }

    private class ListViewHolder {
        ImageView iv_privilege_icon;
        TextView tv_privilege_title,tv_privilege_price;
    }
}
