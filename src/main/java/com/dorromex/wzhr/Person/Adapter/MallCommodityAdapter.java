/*
 * Provides rows for a mall commodity list. The number of rows comes from the size of the string
 * list. Binding gives each row only a tap listener, which opens CommodityDetailsActivity.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Integral.CommodityDetailsActivity;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class MallCommodityAdapter extends RecyclerView.Adapter<MallCommodityAdapter.ListViewHolder> {

    /**
     * Only its size is read, so it sets how many rows appear; its values are not bound to any
     * view.
     */
    private List<String> lists=new ArrayList<>();
    private Activity mActivity;


    public MallCommodityAdapter(Activity mActivity,List<String> list){
        this.mActivity=mActivity;
        if (lists!=null){
            lists.addAll(list);
        }
    }


    /**
     * Replaces the list and rebinds all rows, which changes how many rows appear.
     */
    public void Updata(List<String> list){
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_commodity_item, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // The same Intent with no extras is started for every row, whatever the position.
        holder.rl_mall_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, CommodityDetailsActivity.class));
            }
        });

    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's container, image and three text views when the holder is created.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_mall_commodity;
        ImageView iv_mall_commodity_pic;
        TextView tv_mall_commodity_title;
        TextView tv_mall_commodity_price;
        TextView tv_mall_commodity_unit;
        public ListViewHolder(View itemView) {
            super(itemView);
            rl_mall_commodity=itemView.findViewById(R.id.rl_mall_commodity);
            iv_mall_commodity_pic=itemView.findViewById(R.id.iv_mall_commodity_pic);
            tv_mall_commodity_title=itemView.findViewById(R.id.tv_mall_commodity_title);
            tv_mall_commodity_price=itemView.findViewById(R.id.tv_mall_commodity_price);
            tv_mall_commodity_unit=itemView.findViewById(R.id.tv_mall_commodity_unit);

        }
    }
}
