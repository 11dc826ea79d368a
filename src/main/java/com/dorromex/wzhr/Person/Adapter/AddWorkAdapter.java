/*
 * Shows a resume's work-experience entries in a ListView, with company, date range and post title
 * on each row. Data enters only through the constructor or Updata, which copy into the adapter's
 * own list. getView inflates or recycles a row, binds it, and wires a tap that opens
 * AddWorKActivity in edit mode for that entry's wid.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Activity.Resume.AddWorKActivity;
import com.dorromex.wzhr.Person.Modle.MyResumeEditDisplayModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

//工作经历
public class AddWorkAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<MyResumeEditDisplayModle.DataBean.WorkExpListBean> myList = new ArrayList<>();

    public AddWorkAdapter(Activity mActivity, List<MyResumeEditDisplayModle.DataBean.WorkExpListBean> myList) {
        this.mActivity = mActivity;
        // A null list is skipped, leaving zero rows.
        if (myList != null) {
            this.myList.addAll(myList);
        }
    }

    /**
     * Swaps in the new entries and redraws. The list must be non-null for addAll to succeed.
     */
    public void Updata(List<MyResumeEditDisplayModle.DataBean.WorkExpListBean> myList) {
        this.myList.clear();
        this.myList.addAll(myList);
        this.notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // Only new rows inflate the layout and look up views; recycled rows reuse the holder in
        // their tag.
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.add_work_item, null);
            listViewHolder.rl_work_item = convertView.findViewById(R.id.rl_work_item);
            listViewHolder.tv_work_company = convertView.findViewById(R.id.tv_work_company);
            listViewHolder.tv_work_time = convertView.findViewById(R.id.tv_work_time);
            listViewHolder.tv_work_post = convertView.findViewById(R.id.tv_work_post);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        // The listener is reset on each bind so a reused row opens the entry now at this position,
        // passing edit=true and its wid.
        listViewHolder.rl_work_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完善工作经历
                mActivity.startActivity(new Intent(mActivity, AddWorKActivity.class).putExtra("edit", true).putExtra("wid", myList.get(position).getWid()));
            }
        });

        listViewHolder.tv_work_company.setText(myList.get(position).getCompanyname());
        // Produces "begin - end", for example 2018.03 and 2020.12 give "2018.03 - 2020.12".
        listViewHolder.tv_work_time.setText(myList.get(position).getBegintime() + " - " + myList.get(position).getEndtime());
        // Each entry needs a non-null pos object; the row shows its jname.
        listViewHolder.tv_work_post.setText(myList.get(position).getPos().getJname());

        return convertView;
    }


    private class ListViewHolder {
        private RelativeLayout rl_work_item;
        private TextView tv_work_company;
        private TextView tv_work_time;
        private TextView tv_work_post;
    }
}
