/*
 * Shows one category's jobs in a ListView. Each job gets an orange title and a check icon when its
 * select flag is set, and a tap toggles that flag. The tap logic reads and writes flags across the
 * whole category tree held in Alllists. Because of this, both the single-choice reset and the
 * maxselect limit apply to jobs in every category, not only the rows on screen. Updata swaps the
 * visible rows but leaves the tree untouched.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Modle.JobSelectionsModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class JobChllderenContentAdapter extends BaseAdapter {

    /**
     * The jobs currently shown. addAll copies references, so setSelect on these items changes the
     * caller's model objects.
     */
    private List<JobSelectionsModle.DataBean.ChildrenBeanX.ChildrenBean> myList = new ArrayList<>();
    /**
     * Top-level categories. Only the outer list is new; the nested children and their select flags
     * are the caller's objects, read and changed in place.
     */
    private List<JobSelectionsModle.DataBean> Alllists = new ArrayList<>();

    private Activity mActivity;
    /**
     * A value of 1 switches taps to single-choice mode. Any other value is the most jobs that may
     * be selected at once across all categories.
     */
    private int maxselect = 3;

    public JobChllderenContentAdapter(Activity mActivity, List<JobSelectionsModle.DataBean.ChildrenBeanX.ChildrenBean> myLists, List<JobSelectionsModle.DataBean> alllists) {
        this.mActivity = mActivity;
        if (myList != null) {
            myList.addAll(myLists);
        }
        if (Alllists != null) {
            Alllists.addAll(alllists);
        }
    }


    /**
     * Only the rows change; Alllists and every select flag stay as they are, so selections made in
     * another category still count toward the limit.
     */
    public void Updata(List<JobSelectionsModle.DataBean.ChildrenBeanX.ChildrenBean> list) {
        myList.clear();
        myList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Read on each tap, so a new value takes effect on the next click without rebinding.
     */
    public void setMaxselect(int maxselect) {
        this.maxselect = maxselect;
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
        ListViewHolder holder;
        // A recycled row reuses the views cached in its tag, which avoids a findViewById on every
        // bind.
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.job_chllderen_content_item, null);
            holder.rl_job_content_item = convertView.findViewById(R.id.rl_job_content_item);
            holder.tv_job_content_title = convertView.findViewById(R.id.tv_job_content_title);
            holder.iv_job_content_select = convertView.findViewById(R.id.iv_job_content_select);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        holder.tv_job_content_title.setText(myList.get(position).getJname());

        // Colors and icon are set in both branches so a recycled row never keeps the previous
        // job's look.
        if (myList.get(position).isSelect()) {
            holder.iv_job_content_select.setVisibility(View.VISIBLE);
            holder.tv_job_content_title.setTextColor(Color.parseColor("#FE8000"));
        } else {
            holder.iv_job_content_select.setVisibility(View.GONE);
            holder.tv_job_content_title.setTextColor(Color.parseColor("#333333"));
        }

        // A new listener is attached on each bind, so the captured position always matches the
        // current row.
        holder.rl_job_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every job in the tree, then selects the tapped one. Tapping an already
                // selected job therefore leaves it selected.
                if (maxselect == 1) {
                    setAllfalse();
                    myList.get(position).setSelect(true);
                } else {
                    // Only the entry at the tapped position is acted on; the loop visits the
                    // others without changing them.
                    for (int i = 0; i < myList.size(); i++) {
                        if (i == position) {
                            if (myList.get(i).isSelect()) {
                                myList.get(i).setSelect(false);
                            } else {
                                // A deselect is always allowed. A new select needs room: with
                                // maxselect 3 and two jobs already chosen in any category, getnum
                                // is 2, so the job is selected; at 3 the toast shows instead.
                                if (getnum() < maxselect) {
                                    myList.get(i).setSelect(true);
                                } else {
                                    AppUtil.myToast("最多选择" + maxselect + "个意向岗位");
                                }
                            }

                        }
                    }
                }
                // Redraws every row so colors and icons follow the changed flags.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    // Clears the selection on every job in every category
    private void setAllfalse() {
        // Walks category, then subcategory, then job. Only the job-level flags are cleared; flags
        // on the outer levels are left alone.
        for (int i = 0; i < Alllists.size(); i++) {
            for (int j = 0; j < Alllists.get(i).getChildren().size(); j++) {
                for (int k = 0; k < Alllists.get(i).getChildren().get(j).getChildren().size(); k++) {
                    Alllists.get(i).getChildren().get(j).getChildren().get(k).setSelect(false);
                }
            }
        }
    }

    // Counts the selected jobs across all categories
    private int getnum() {
        // Counts every selected job in the three-level tree, so picks in categories not on screen
        // count as well.
        int num = 0;
        for (int i = 0; i < Alllists.size(); i++) {
            for (int j = 0; j < Alllists.get(i).getChildren().size(); j++) {
                for (int k = 0; k < Alllists.get(i).getChildren().get(j).getChildren().size(); k++) {
                    if (Alllists.get(i).getChildren().get(j).getChildren().get(k).isSelect()) {
                        num++;
                    }
                }
            }
        }
        return num;
    }

    /**
     * Caches the row's three views in the row's tag.
     */
    private class ListViewHolder {
        RelativeLayout rl_job_content_item;
        TextView tv_job_content_title;
        ImageView iv_job_content_select;
    }
}
