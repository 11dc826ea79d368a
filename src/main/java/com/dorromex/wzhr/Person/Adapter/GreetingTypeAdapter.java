/*
 * RecyclerView adapter that shows greeting categories from its own copy of GreetingTypeModle items
 * as text labels. A selected label gets an orange background (#FE8000) and the others get grey
 * (#E9E9E9). Taps go by position to the GreetingTypeListen, which can change the models' isSelect
 * flags and call Updata so the colours are redrawn.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Modle.GreetingTypeModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class GreetingTypeAdapter extends RecyclerView.Adapter<GreetingTypeAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<GreetingTypeModle> lists = new ArrayList<>();
    private GreetingTypeListen greetingTypeListen;

    public GreetingTypeAdapter(Activity mActivity, List<GreetingTypeModle> lists, GreetingTypeListen greetingTypeListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.greetingTypeListen = greetingTypeListen;
    }

    /**
     * Replaces the contents and rebinds every row, which also refreshes the positions captured by
     * the click listeners.
     */
    public void Updata(List<GreetingTypeModle> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.greeting_type_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        holder.tv_greeting_type_title.setText(lists.get(position).getName());
        // Both colours are set explicitly so a recycled holder does not keep the previous row's
        // highlight.
        if (lists.get(position).isSelect()){
            holder.tv_greeting_type_title.setBackgroundColor(Color.parseColor("#FE8000"));
        }else {
            holder.tv_greeting_type_title.setBackgroundColor(Color.parseColor("#E9E9E9"));
        }
        holder.tv_greeting_type_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; in that case taps are ignored.
                if (greetingTypeListen!=null){
                    greetingTypeListen.OnTypeClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_greeting_type_title;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_greeting_type_title = itemView.findViewById(R.id.tv_greeting_type_title);
        }
    }

    /**
     * Receives the adapter position of the tapped category label.
     */
    public interface GreetingTypeListen {
        void OnTypeClick(int position);
    }
}
