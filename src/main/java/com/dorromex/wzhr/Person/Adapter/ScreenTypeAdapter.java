/*
 * Shows a list of plain strings as tappable text cells in a RecyclerView. Each tap reports the
 * cell's position, not the string itself, to the ScreenTypeListen given to the constructor. The
 * strings are an adapter-owned copy that Updata replaces.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenTypeAdapter extends RecyclerView.Adapter<ScreenTypeAdapter.GridViewHolder>{

    private Activity mActivity;
    private List<String> lists= new ArrayList<>();
    private ScreenTypeListen screenTypeListen;

    public ScreenTypeAdapter(Activity activity, List<String> list, ScreenTypeListen  screenTypeListen) {
        this.mActivity=activity;
        if (list!=null){
            lists.addAll(list);
        }
        this.screenTypeListen=screenTypeListen;
    }

    /**
     * Replaces all strings and redraws the list; the argument must not be null.
     */
    public void Updata(List<String> list){
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ScreenTypeAdapter.GridViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return new ScreenTypeAdapter.GridViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.screen_type_item, null));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        holder.tv_screen_type_name.setText(lists.get(position));
        // Only the text view takes taps, not the whole cell. With a null listener taps do nothing,
        // and the position passed on is the one captured when the cell was bound.
        holder.tv_screen_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(screenTypeListen!=null){
                    screenTypeListen.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        TextView tv_screen_type_name;
        public GridViewHolder(View itemView) {
            super(itemView);
            tv_screen_type_name=itemView.findViewById(R.id.tv_screen_type_name);
        }
    }

    /**
     * Receives the index of the tapped string within the list last given to the constructor or to
     * Updata.
     */
    public interface ScreenTypeListen{
        void OnClick(int position);
    }
}
