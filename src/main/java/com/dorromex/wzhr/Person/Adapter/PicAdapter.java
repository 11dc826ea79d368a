/*
 * Shows a grid of picked pictures, in which each non-empty string is an image location and an
 * empty string is an add-picture slot. Binding loads either the picture with a delete icon or the
 * add icon without one. Taps on the image or on the delete icon are reported to a MyClickListener
 * with the row position. getItemCount caps the grid at six rows, so entries after the sixth stay
 * in the list but are never shown.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ListViewHolder> {

    private List<String> lists = new ArrayList<>();

    private Activity mActivity;

    private MyClickListener mListener;

    public PicAdapter(Activity activity, List<String> data, MyClickListener listener){
        this.mActivity = activity;
        this.mListener = listener;
        if (data != null){
            lists.addAll(data);
        }
    }

    /**
     * Callbacks for the two tappable views; each receives the position from the most recent bind
     * of that row.
     */
    public interface MyClickListener{
        void OnClickItem(int position);

        void OnDel(int position);
    }

    /**
     * data must not be null; copying keeps the caller's list separate from what is displayed, and
     * every row is rebound.
     */
    public void Updata(List<String> data){
        lists.clear();
        lists.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_item,null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {

        // An empty string marks the add slot. Entries must not be null, because equals is called
        // on each one.
        if (!lists.get(position).equals("")){
            Glide.with(mActivity).load(lists.get(position)).transform(new CenterCrop()).into(holder.iv_add_pic);
            holder.iv_del_icon.setVisibility(View.VISIBLE);
        }else{
            Glide.with(mActivity).load(R.mipmap.add_pic_icon).transform(new CenterCrop()).into(holder.iv_add_pic);
            // Hiding the delete icon means OnDel is never sent for the add slot, since a GONE view
            // cannot be tapped; the icon is made visible again in the other branch because holders
            // are recycled.
            holder.iv_del_icon.setVisibility(View.GONE);
        }
        holder.iv_add_pic.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.OnClickItem(position);
                }
            }
        });

        holder.iv_del_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.OnDel(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // For example, seven entries show as six rows, while four entries show as four.
        if(lists.size()<6){
            return lists.size();
        }else{
            return 6;
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_add_pic;

        ImageView iv_del_icon;

        public ListViewHolder(View itemView) {
            super(itemView);
            iv_add_pic = itemView.findViewById(R.id.iv_add_pic);
            iv_del_icon = itemView.findViewById(R.id.iv_del_icon);
        }
    }
}
