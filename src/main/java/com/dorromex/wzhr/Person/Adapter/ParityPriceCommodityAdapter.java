/*
 * Lists commodity rows, one per string held, and opens CommodityDetailsActivity from the activity
 * given to the constructor when a row is tapped. The constructor and Updata copy the strings into
 * lists, and only their count affects what is shown. The Intent carries no extras, so the opened
 * screen is not told which row was tapped.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Integral.CommodityDetailsActivity;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ParityPriceCommodityAdapter extends RecyclerView.Adapter<ParityPriceCommodityAdapter.ListViewHolder> {

    private List<String> lists = new ArrayList<>();

    private Activity mActivity;

    /**
     * The activity is kept because it both starts the details screen and serves as the Intent's
     * context; a null data list gives an empty adapter.
     */
    public ParityPriceCommodityAdapter(Activity activity, List<String> data){
        this.mActivity = activity;
        if (data != null){
            lists.addAll(data);
        }
    }

    /**
     * Clears and refills the private copy, then redraws every row; data must not be null here.
     */
    public void Updata(List<String> data){
        lists.clear();
        lists.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parity_price_commodity_item,null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

        // Every row runs the same action, so the bound position is not used by this listener.
        holder.ll_parity_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity,CommodityDetailsActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_parity_commodity;

        ImageView iv_parity_pic;

        TextView tv_parity_title;

        TextView tv_parity_price;

        TextView tv_parity_unit;

        public ListViewHolder(View itemView) {
            super(itemView);
            ll_parity_commodity = itemView.findViewById(R.id.ll_parity_commodity);
            iv_parity_pic = itemView.findViewById(R.id.iv_parity_pic);
            tv_parity_title = itemView.findViewById(R.id.tv_parity_title);
            tv_parity_price = itemView.findViewById(R.id.tv_parity_price);
            tv_parity_unit = itemView.findViewById(R.id.tv_parity_unit);
        }
    }
}
