/*
 * Feeds a banner with commodity pictures, one page per image URL, and opens a full-screen preview
 * when a picture is tapped. The same list object goes to the banner's base class and to
 * stringList. On a tap, the preview receives that whole list together with the position of the
 * tapped page.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.dorromex.wzhr.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommodityPicBannerAdapter extends BannerAdapter<String, CommodityPicBannerAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<String> stringList = new ArrayList<>();

    public CommodityPicBannerAdapter(Activity mActivity, List<String> list) {
        super(list);
        // Keeps the caller's list object itself, not a copy, so the preview works from the same
        // list the banner was built with.
        this.stringList = list;
        this.mActivity = mActivity;
    }

    @Override
    public ListViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.commodity_pic_banner_itme, null);
        ListViewHolder viewHolder = new ListViewHolder(view);
        //设置布局宽高自适应
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return viewHolder;
    }

    @Override
    public void onBindView(final ListViewHolder holder, final String data, final int position, int size) {
        // FitCenter scales the whole picture into the view without cropping any of it.
        Glide.with(mActivity).load(data).transform(new FitCenter()).into(holder.iv_commodity_banner_pic);
        holder.iv_commodity_banner_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//预览图片
                // The preview opens at the tapped index, with the download button hidden.
                ImagePreview
                        .getInstance()
                        .setContext(mActivity)
                        .setImageList(stringList)
                        .setIndex(position)
                        .setShowDownButton(false)
                        .start();
            }
        });
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_commodity_banner_pic;

        public ListViewHolder(@NonNull View view) {
            super(view);
            iv_commodity_banner_pic = view.findViewById(R.id.iv_commodity_banner_pic);
        }

    }
}
