/*
 * Lists a resume's job-intention entries in a ListView, one row per entry showing post, salary,
 * area and work type. The constructor or Updata copies the given list into the adapter's own list,
 * which is the only state getView reads. getView reuses recycled rows through a tag-held holder,
 * binds the entry at that position, and makes the row open AddPurposeActivity when tapped.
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

import com.dorromex.wzhr.Person.Activity.Resume.AddPurposeActivity;
import com.dorromex.wzhr.Person.Modle.MyResumeEditDisplayModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class AddPurposeAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<MyResumeEditDisplayModle.DataBean.JobIntentionBean> myList = new ArrayList<>();

    public AddPurposeAdapter(Activity mActivity, List<MyResumeEditDisplayModle.DataBean.JobIntentionBean> myList) {
        this.mActivity = mActivity;
        // With a null list the copy stays empty, giving zero rows.
        if (myList != null) {
            this.myList.addAll(myList);
        }
    }

    /**
     * Clears and refills the copy, then triggers a redraw. A null list throws NullPointerException
     * from addAll.
     */
    public void Updata(List<MyResumeEditDisplayModle.DataBean.JobIntentionBean> jobIntentionBeanList) {
        myList.clear();
        myList.addAll(jobIntentionBeanList);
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
        // Position doubles as the id, so ids are not stable across Updata calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // Inflation and view lookups happen once per new row; recycled rows take their holder back
        // from the tag.
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.add_purpost_item, null);
            listViewHolder.rl_purpost_item = convertView.findViewById(R.id.rl_purpost_item);
            listViewHolder.tv_purpost_post = convertView.findViewById(R.id.tv_purpost_post);
            listViewHolder.tv_purpost_salary = convertView.findViewById(R.id.tv_purpost_salary);
            listViewHolder.tv_purpost_are = convertView.findViewById(R.id.tv_purpost_are);
            listViewHolder.tv_purpost_type = convertView.findViewById(R.id.tv_purpost_type);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        // The intent carries no extras, so the opened screen is not told which entry was tapped.
        // The listener is replaced on every call because rows are recycled.
        listViewHolder.rl_purpost_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完善求职意向
                mActivity.startActivity(new Intent(mActivity, AddPurposeActivity.class));
            }
        });

        listViewHolder.tv_purpost_post.setText(myList.get(position).getPos());
        listViewHolder.tv_purpost_salary.setText(myList.get(position).getSalary());
        listViewHolder.tv_purpost_are.setText(myList.get(position).getHidads());
        listViewHolder.tv_purpost_type.setText(myList.get(position).getWorktype());

        return convertView;
    }

    private class ListViewHolder {
        private RelativeLayout rl_purpost_item;
        private TextView tv_purpost_post;
        private TextView tv_purpost_salary;
        private TextView tv_purpost_are;
        private TextView tv_purpost_type;
    }
}
