/*
 * Lists names, each with a relieve button. Pressing the button reports the row's position to
 * MaskingListen. The adapter never removes a row itself; the caller has to pass a new list to
 * UpData for the row to go away.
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

public class MaskingAdapter extends RecyclerView.Adapter<MaskingAdapter.ListViewHolder> {

    private List<String> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * May be null; presses are then ignored.
     */
    private MaskingListen maskingListen;

    public MaskingAdapter(Activity mActivity, List<String> list, MaskingListen maskingListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            lists.addAll(list);
        }
        this.maskingListen = maskingListen;
    }


    /**
     * Rebinds every row, so each button's captured position matches the new list.
     */
    public void UpData(List<String> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.masking_item, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        holder.tv_masking_title.setText(lists.get(position));
        // Only this text view reacts to taps, not the whole row.
        holder.tv_relieve_masking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maskingListen != null) {
                    maskingListen.onRelieve(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_masking_title, tv_relieve_masking;
        public ListViewHolder(View itemView) {
            super(itemView);
            tv_masking_title=itemView.findViewById(R.id.tv_masking_title);
            tv_relieve_masking=itemView.findViewById(R.id.tv_relieve_masking);
        }
    }


    /**
     * Receives the index of the row whose relieve button was pressed.
     */
    public interface MaskingListen {
        void onRelieve(int poosition);
    }
}
