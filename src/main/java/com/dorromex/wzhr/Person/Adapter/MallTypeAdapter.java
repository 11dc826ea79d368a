/*
 * Lists mall category names, one per row. A tap on a row is passed by position to MallTypeListen.
 * Highlighting the chosen category is not done here, so any selection state belongs to the caller.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class MallTypeAdapter extends RecyclerView.Adapter<MallTypeAdapter.ListViewHolder> {
    private List<String> lists = new ArrayList<>();

    private boolean ismy = false;

    private Activity mActivity;
    /**
     * May be null; taps are then ignored.
     */
    private MallTypeListen mallTypeListen;

    public MallTypeAdapter(Activity mActivity, List<String> list, MallTypeListen mallTypeListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            lists.addAll(list);
        }
        this.mallTypeListen = mallTypeListen;
    }


    /**
     * Replaces all names and rebinds every row, so the positions captured by listeners stay
     * current.
     */
    public void Updata(List<String> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_type_item, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // Each string is shown as given.
        holder.tv_mall_type_title.setText(lists.get(position));
        holder.rl_select_mall_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mallTypeListen != null) {
                    // The position is an index into the list this adapter holds.
                    mallTypeListen.OnType(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Finds the row container, the indicator view and the title once per holder.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_select_mall_type;
        View view_is_select_mall_type;
        TextView tv_mall_type_title;

        public ListViewHolder(View itemView) {
            super(itemView);
            rl_select_mall_type = itemView.findViewById(R.id.rl_select_mall_type);
            view_is_select_mall_type = itemView.findViewById(R.id.view_is_select_mall_type);
            tv_mall_type_title = itemView.findViewById(R.id.tv_mall_type_title);
        }
    }


    /**
     * Receives the index of the tapped category.
     */
    public interface MallTypeListen {
        void OnType(int position);
    }
}
