/*
 * Shows a grid of picked media in which each PicOrVedioList entry is an empty-path upload slot, a
 * picture or a video. Binding gives each entry one of those three looks. Taps on the delete icon
 * or on the whole cell go to a PicOrVedioListen with the position, and the cell tap also passes
 * the adapter's own list so the receiver can see every entry. The list is a private copy filled by
 * the constructor and Updata.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorromex.wzhr.Modle.PicOrVedioList;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PicOrVedioAdapter extends RecyclerView.Adapter<PicOrVedioAdapter.GridViewHolder> {

    /**
     * This is the same list object that OnClick receives, so a receiver that edits it changes the
     * adapter's data directly. Call Updata or a notify method afterwards to redraw.
     */
    private List<PicOrVedioList> lists = new ArrayList<>();

    private Activity mActivity;

    private PicOrVedioListen picOrVedioListen;

    /**
     * OnDel comes from the delete icon and OnClick from the cell layout; both receive the position
     * from the most recent bind.
     */
    public interface PicOrVedioListen{
        void OnDel(int position);

        void OnClick(int position,List<PicOrVedioList> lists);
    }

    public PicOrVedioAdapter(Activity activity, List<PicOrVedioList> data, PicOrVedioListen picOrVedioListen){
        this.mActivity = activity;
        if (data != null){
            lists.addAll(data);
        }
        this.picOrVedioListen = picOrVedioListen;
    }

    /**
     * data must not be null; every row is redrawn afterwards.
     */
    public void Updata(List<PicOrVedioList> data){
        lists.clear();
        lists.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pic_grid_item , null);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, final int position) {

        // An empty path marks the upload slot, which shows the upload icon with no delete icon.
        // getPath must not return null.
        if(lists.get(position).getPath().equals("")){
            holder.iv_pic_del.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.mipmap.up_pic_icon).transform(new CenterCrop(),new RoundedCorners(AppUtil.dp2px(5))).into(holder.iv_pic);

        }else{
            //判断是视频还是图片
            holder.iv_pic_del.setVisibility(View.VISIBLE);
            // Pictures load straight from their path, while videos show a still frame plus the
            // video marker.
            if(lists.get(position).isIspic()){
                holder.iv_is_vedio.setVisibility(View.GONE);
                Glide.with(mActivity).load(lists.get(position).getPath()).transform(new CenterCrop(),new RoundedCorners(AppUtil.dp2px(5))).into(holder.iv_pic);
            }else{
                // frame(1000) asks Glide for the video frame at 1000 microseconds into the file.
                RequestOptions options = new RequestOptions()
                        .frame(1000)
                        .skipMemoryCache(true)//跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有版本的图像
                        .fitCenter();
                Glide.with(mActivity).setDefaultRequestOptions(options).load(lists.get(position).getPath()).transform(new CenterCrop(),new RoundedCorners(AppUtil.dp2px(5))).into(holder.iv_pic);
                holder.iv_is_vedio.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are reattached on each bind so they carry this row's position. For the upload
        // slot the delete icon is hidden, so only the cell tap can fire there.
        holder.iv_pic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(picOrVedioListen!=null){
                    picOrVedioListen.OnDel(position);
                }
            }
        });

        holder.rl_check_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(picOrVedioListen!=null){
                    picOrVedioListen.OnClick(position,lists);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout rl_check_pic;

        private ImageView iv_pic;

        private ImageView iv_is_vedio;

        private ImageView iv_pic_del;

        public GridViewHolder(View itemView) {
            super(itemView);
            rl_check_pic = itemView.findViewById(R.id.rl_check_pic);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_is_vedio = itemView.findViewById(R.id.iv_is_vedio);
            iv_pic_del = itemView.findViewById(R.id.iv_pic_del);
        }
    }
}
