/*
 * Shows a resume's education entries as rows of a ListView and opens the edit screen for the
 * tapped entry. The constructor and Updata copy the caller's list into an internal list, so later
 * changes to the caller's list reach the adapter only when Updata is called again. getView
 * inflates a row once, caches its child views in a ListViewHolder kept as the view's tag, and then
 * fills the row from the entry at that position on every call.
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

import com.dorromex.wzhr.Person.Activity.Resume.AddEduActivity;
import com.dorromex.wzhr.Person.Modle.MyResumeEditDisplayModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

//学历
public class AddEduAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<MyResumeEditDisplayModle.DataBean.EduExpListBean> myList = new ArrayList<>();

    public AddEduAdapter(Activity mActivity, List<MyResumeEditDisplayModle.DataBean.EduExpListBean> myList) {
        this.mActivity = mActivity;
        // A null list leaves the copy empty, so the adapter reports zero rows instead of failing.
        if (myList != null) {
            this.myList.addAll(myList);
        }
    }

    /**
     * Replaces every row with the given list and tells the ListView to redraw. The argument must
     * not be null, because addAll(null) throws NullPointerException.
     */
    public void Updata(List<MyResumeEditDisplayModle.DataBean.EduExpListBean> myList) {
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
        // The id is simply the position, so an id does not stay with an entry once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // Only a fresh row pays for inflation and the findViewById lookups. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.add_edu_item, null);
            listViewHolder.rl_edu_item = convertView.findViewById(R.id.rl_edu_item);
            listViewHolder.tv_edu_name = convertView.findViewById(R.id.tv_edu_name);
            listViewHolder.tv_edu_time = convertView.findViewById(R.id.tv_edu_time);
            listViewHolder.tv_edu_level = convertView.findViewById(R.id.tv_edu_level);
            listViewHolder.tv_edu_major = convertView.findViewById(R.id.tv_edu_major);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        // The listener is set again on each call because a recycled row may have shown another
        // position. A tap sends edit=true and the entry's eid to AddEduActivity.
        listViewHolder.rl_edu_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完善学历详情
                mActivity.startActivity(new Intent(mActivity, AddEduActivity.class).putExtra("edit", true).putExtra("eid", myList.get(position).getEid()));
            }
        });

        listViewHolder.tv_edu_name.setText(myList.get(position).getTitle());
        // Joins the two dates with a spaced dash: a begin of 2015.09 and an end of 2019.06 give
        // "2015.09 - 2019.06".
        listViewHolder.tv_edu_time.setText(myList.get(position).getBegintime() + " - " + myList.get(position).getEndtime());
        listViewHolder.tv_edu_level.setText(myList.get(position).getEdu());
        listViewHolder.tv_edu_major.setText(myList.get(position).getMajor());

        return convertView;
    }

    private class ListViewHolder {
        private RelativeLayout rl_edu_item;
        private TextView tv_edu_name;
        private TextView tv_edu_time;
        private TextView tv_edu_level;
        private TextView tv_edu_major;
    }
}
