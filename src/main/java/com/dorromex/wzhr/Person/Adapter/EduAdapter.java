/*
 * Feeds a ListView through BaseAdapter, one row per education entry, showing the school name, a
 * begin-end period, and a line joining two fields from the bean. Rows are recycled with the
 * convertView and tag pattern, so view lookups happen only when a new row is inflated. The data is
 * a private copy that the constructor fills and Updata replaces, with a redraw afterwards.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Modle.CvDetailModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育经历
 */
public class EduAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Starts empty, so a null list in the constructor means getCount returns zero.
     */
    private List<CvDetailModle.DataBean.EduexplistBean> myList=new ArrayList<>();

    public EduAdapter(Activity mActivity, List<CvDetailModle.DataBean.EduexplistBean> myList) {
        this.mActivity = mActivity;
        if (myList!=null)
        {
            this.myList.addAll(myList);
        }
    }

    /**
     * Replaces every entry and redraws; a null argument throws from addAll.
     */
    public void Updata(List<CvDetailModle.DataBean.EduexplistBean> lists)
    {
        myList.clear();
        myList.addAll(lists);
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
        // The id is the position, so ids move when Updata changes the order or count.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListViewHolder listViewHolder;
        // A null convertView means nothing is left to reuse: inflate a row, find its three views
        // and keep them on the row as a tag.
        if (convertView==null)
        {
            listViewHolder=new ListViewHolder();
            convertView= LayoutInflater.from(mActivity).inflate(R.layout.edu_item,null);
            listViewHolder.tv_my_edu_school=convertView.findViewById(R.id.tv_my_edu_school);
            listViewHolder.tv_my_edu_time=convertView.findViewById(R.id.tv_my_edu_time);
            listViewHolder.tv_my_edu_majoy=convertView.findViewById(R.id.tv_my_edu_majoy);
            convertView.setTag(listViewHolder);
        }else {
            // A reused row carries the holder set earlier, so the views are not looked up again.
            listViewHolder=(ListViewHolder)convertView.getTag();
        }
        listViewHolder.tv_my_edu_school.setText(myList.get(position).getSchoolname());
        // Spaces around the hyphen here, so "A" and "B" show as "A - B".
        listViewHolder.tv_my_edu_time.setText(myList.get(position).getBegintime() +" - "+myList.get(position).getEndtime());
        // The two fields are separated by two spaces, for example "X  Y".
        listViewHolder.tv_my_edu_majoy.setText(myList.get(position).getEdubefore()+"  "+myList.get(position).getMajorbefore());


        return convertView;
    }

    private class ListViewHolder {
        TextView tv_my_edu_school,tv_my_edu_time,tv_my_edu_majoy;

    }
}
