/*
 * Shows each purpose entry in a ListView-style adapter as a row with a position text and a salary
 * text. Inflated rows are reused through a holder stored in each view's tag, and the data is an
 * adapter-owned copy that Updata replaces.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Modle.PurpostModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class PurposeAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<PurpostModle> myList= new ArrayList<>();

    public PurposeAdapter(Activity activity, List<PurpostModle> myLists) {
        mActivity=activity;
        if (myLists!=null){
            myList.addAll(myLists);
        }
    }

    /**
     * Swaps in new entries and asks the list to redraw. The argument must not be null, whereas the
     * constructor treats null as empty.
     */
    public void Updata(List<PurpostModle> list){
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
        // Ids are simply positions, so they change when Updata reorders or removes entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // A new row is inflated and its views are looked up once, then the holder is stored in the
        // tag. A recycled convertView hands back that holder, so both texts are rewritten below on
        // every call.
        if (convertView==null){
            listViewHolder= new ListViewHolder();
            convertView=LayoutInflater.from(mActivity).inflate(R.layout.purpost_item, null);
            listViewHolder.tv_my_purpost_address=convertView.findViewById(R.id.tv_my_purpost_address);
            listViewHolder.tv_my_purpost_salary=convertView.findViewById(R.id.tv_my_purpost_salary);
            convertView.setTag(listViewHolder);
        }else {
            listViewHolder=(ListViewHolder) convertView.getTag();
        }
        listViewHolder.tv_my_purpost_address.setText(myList.get(position).getPos());
        listViewHolder.tv_my_purpost_salary.setText(myList.get(position).getSalary());
        return convertView;
    }

    private class ListViewHolder {
        TextView tv_my_purpost_address,tv_my_purpost_salary;
    }
}
