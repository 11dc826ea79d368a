/*
 * Supplies pages to the banner library's BannerAdapter, which holds the BannerModle list passed to
 * its constructor. Each page is a single image loaded with Glide. Tapping a page opens
 * LinkActivity with that banner's link.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.dorromex.wzhr.Person.Activity.LinkActivity;
import com.dorromex.wzhr.Person.Modle.BannerModle;
import com.dorromex.wzhr.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImgBannerAdapter extends BannerAdapter<BannerModle, ImgBannerAdapter.ListViewHolder> {
    private Activity mActivity;
    public ImgBannerAdapter(Activity mActivity,List<BannerModle> mDatas) {
        super(mDatas);
        this.mActivity=mActivity;
    }


    @Override
    public ListViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mActivity).inflate(R.layout.img_banner_item,null);
        // Inflating with a null parent drops the layout's own size, so the page is explicitly
        // sized to fill the banner in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return new ListViewHolder(view);
    }

    @Override
    public void onBindView(ListViewHolder holder,  final BannerModle data, int position, int size) {
        // FitCenter scales the whole image to fit inside the view while keeping its aspect ratio.
        Glide.with(mActivity).load(data.getImg()).transform(new FitCenter()).into(holder.iv_img_banner_pic);
        holder.iv_img_banner_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the link string is passed on, under the extra key "link".
                mActivity.startActivity(new Intent(mActivity, LinkActivity.class)
                .putExtra("link",data.getLink()));
            }
        });
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img_banner_pic;
        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img_banner_pic=itemView.findViewById(R.id.iv_img_banner_pic);
        }
    }
}
