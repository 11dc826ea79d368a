/*
 * Backs a ListView with rows built from a private list of ExclusiveModle items. Each row shows a
 * title over a background colour and three cells that show either a text value or a picture
 * layout. getView inflates exclusive_item only when there is no recycled row, keeps its child
 * views in a ListViewHolder stored as the row's tag, and then rebinds every child on each call.
 * Tapping a row's background opens a tips dialog with that item's title, icon and tip. Updata
 * replaces the list contents and asks the ListView to redraw.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Modle.ExclusiveModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The adapter keeps its own list, so later changes to the caller's list are not shown until
     * Updata is called; a null list in the constructor leaves it empty.
     */
    private List<ExclusiveModle> myList = new ArrayList<>();
    public ExclusiveAdapter(Activity mActivity, List<ExclusiveModle> myList) {
        this.mActivity = mActivity;
        if (myList != null) {
            this.myList.addAll(myList);

        }
    }

    /**
     * Clears the list, refills it and triggers a full redraw. Unlike the constructor, this does
     * not check for null, so a null argument makes addAll throw NullPointerException.
     */
    public void Updata(List<ExclusiveModle> myList) {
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
        // The position doubles as the id, so an id names a slot rather than an item and can point
        // to a different item after Updata.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; later reuses read them back from the tag instead of calling
        // findViewById again.
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.exclusive_item, null);
            holder.ll_exclusive_bg = convertView.findViewById(R.id.ll_exclusive_bg);
            holder.tv_exclusive_title = convertView.findViewById(R.id.tv_exclusive_title);
            holder.tv_exclusive_general = convertView.findViewById(R.id.tv_exclusive_general);
            holder.rl_general_yes_pic = convertView.findViewById(R.id.rl_general_yes_pic);
            holder.tv_exclusive_test = convertView.findViewById(R.id.tv_exclusive_test);
            holder.rl_test_yes_pic = convertView.findViewById(R.id.rl_test_yes_pic);
            holder.tv_exclusive_vip = convertView.findViewById(R.id.tv_exclusive_vip);
            holder.rl_vip_yes_pic = convertView.findViewById(R.id.rl_vip_yes_pic);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();

        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
        // getBgcolour must hold a value such as "#FE8000".
        holder.ll_exclusive_bg.setBackgroundColor(Color.parseColor(myList.get(position).getBgcolour()));
        // The listener is replaced on every bind so a recycled row reports the item it now shows;
        // the item fields are read from myList at tap time.
        holder.ll_exclusive_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.ShowVipTips(mActivity,myList.get(position).getTitle(),
                        myList.get(position).getIcon(),myList.get(position).getTip());
            }
        });
        holder.tv_exclusive_title.setText(myList.get(position).getTitle());
        // Each branch sets the visibility of both the text and the picture because a recycled row
        // keeps whatever the last bind set. Text is written only when it is shown. The same
        // pattern repeats for the test and vip cells below.
        if (myList.get(position).isGeneral_pic()) {
            holder.tv_exclusive_general.setVisibility(View.GONE);
            holder.rl_general_yes_pic.setVisibility(View.VISIBLE);
        } else {
            holder.tv_exclusive_general.setVisibility(View.VISIBLE);
            holder.rl_general_yes_pic.setVisibility(View.GONE);
            holder.tv_exclusive_general.setText(myList.get(position).getGeneral());
        }
        if (myList.get(position).isTest_pic()) {
            holder.tv_exclusive_test.setVisibility(View.GONE);
            holder.rl_test_yes_pic.setVisibility(View.VISIBLE);
        } else {
            holder.tv_exclusive_test.setVisibility(View.VISIBLE);
            holder.rl_test_yes_pic.setVisibility(View.GONE);
            holder.tv_exclusive_test.setText(myList.get(position).getTest());
        }
        if (myList.get(position).isVip_pic()) {
            holder.tv_exclusive_vip.setVisibility(View.GONE);
            holder.rl_vip_yes_pic.setVisibility(View.VISIBLE);
        } else {
            holder.tv_exclusive_vip.setVisibility(View.VISIBLE);
            holder.rl_vip_yes_pic.setVisibility(View.GONE);
            holder.tv_exclusive_vip.setText(myList.get(position).getVip());
        }


        return convertView;
    }

    /**
     * Caches one inflated row's child views; each instance is kept as the row view's tag.
     */
    private class ListViewHolder {
        LinearLayout ll_exclusive_bg;
        TextView tv_exclusive_title;
        TextView tv_exclusive_general;
        RelativeLayout rl_general_yes_pic;
        TextView tv_exclusive_test;
        RelativeLayout rl_test_yes_pic;
        TextView tv_exclusive_vip;
        RelativeLayout rl_vip_yes_pic;
    }
}
