/*
 * Shows interview jobs in an AdapterView list with a single selection and no callback. Each row
 * shows the job name and a details line built from work area, education name and salary. The
 * selected row is coloured orange and shows iv_select_post. A row tap marks only that bean as
 * selected and redraws, so callers read the choice from the isSelect flags on the beans they
 * passed in, which this adapter shares by reference.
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

import com.dorromex.wzhr.Enterprise.Modle.InterviewJobsModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPostAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<InterviewJobsModle.DataBean> myList = new ArrayList<>();

    public SelectPostAdapter(Activity mActivity, List<InterviewJobsModle.DataBean> myList) {
        this.mActivity = mActivity;
        if (myList != null) {
            this.myList.addAll(myList);
        }
    }

    /**
     * Requires a non-null list; isSelect values on the new beans are kept as they arrive.
     */
    public void Updata(List<InterviewJobsModle.DataBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            // A missing convertView is inflated once, and its four views are cached in a tag
            // holder that later recycled rows reuse.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.post_item, null);
            listViewHolder.rl_post_item = convertView.findViewById(R.id.rl_post_item);
            listViewHolder.tv_select_post_name = convertView.findViewById(R.id.tv_select_post_name);
            listViewHolder.tv_select_post_details = convertView.findViewById(R.id.tv_select_post_details);
            listViewHolder.iv_select_post = convertView.findViewById(R.id.iv_select_post);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }
        listViewHolder.tv_select_post_name.setText(myList.get(position).getJobname());
        // Work area A, education B and salary C give "A | B | C" with single spaces, unlike the
        // two-space joiner in ReceiveResumeAdapter.
        listViewHolder.tv_select_post_details.setText(myList.get(position).getWorkarea() + " | " + myList.get(position).getEduname()+" | "+myList.get(position).getSalary());

        listViewHolder.tv_select_post_name.setTextColor(Color.parseColor(myList.get(position).isSelect() ? "#FE8000" : "#FF000000"));
        listViewHolder.tv_select_post_details.setTextColor(Color.parseColor(myList.get(position).isSelect() ? "#FE8000" : "#949494"));
        // Visibility and colours are set in both branches because a recycled row would otherwise
        // keep the previous row's selected look.
        listViewHolder.iv_select_post.setVisibility(myList.get(position).isSelect() ? View.VISIBLE : View.GONE);

        listViewHolder.rl_post_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every other flag so at most one bean is selected; the rebind from
                // notifyDataSetChanged then updates the colours and the icon.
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

        return convertView;
    }

    private class ListViewHolder {
        RelativeLayout rl_post_item;
        TextView tv_select_post_name, tv_select_post_details;
        ImageView iv_select_post;
    }
}
