/*
 * RecyclerView adapter that lists greeting texts from its own copy of GreetingContentModle items.
 * Selected items are drawn in orange and the others in black, and the view_greeting view is hidden
 * on the first row only. A tap on the text is reported by position to the GreetingContentListen.
 * The adapter never changes isSelect itself, so a change in selection shows only after Updata or
 * another notify call rebinds the rows.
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

import com.dorromex.wzhr.Modle.GreetingContentModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class GreetingContentAdapter extends RecyclerView.Adapter<GreetingContentAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<GreetingContentModle> lists=new ArrayList<>();
    private GreetingContentListen greetingContentListen;

    public GreetingContentAdapter(Activity mActivity, List<GreetingContentModle> lists,GreetingContentListen greetingContentListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.greetingContentListen = greetingContentListen;
    }

    public void Updata(List<GreetingContentModle> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.greeting_content_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, final int position) {
        // Both branches are needed because a holder that once showed row 0 can be reused for a
        // later row, and the reverse.
        if (position==0){
            holder.view_greeting.setVisibility(View.GONE);
        }else {
            holder.view_greeting.setVisibility(View.VISIBLE);
        }
        holder.tv_greeting_msg.setText(lists.get(position).getContent());
        if (lists.get(position).isSelect()){
            holder.tv_greeting_msg.setTextColor(Color.parseColor("#FE8000"));
        }else {
            holder.tv_greeting_msg.setTextColor(Color.parseColor("#000000"));
        }
        // The position captured here is current as of this bind. Updata calls
        // notifyDataSetChanged, which rebinds every row, so the captured positions are refreshed
        // after each list change. With a null listener, taps do nothing.
        holder.tv_greeting_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (greetingContentListen!=null){
                    greetingContentListen.OnContentClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_greeting_msg;
        private View view_greeting;
        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_greeting_msg=itemView.findViewById(R.id.tv_greeting_msg);
            view_greeting=itemView.findViewById(R.id.view_greeting);
        }
    }

    /**
     * Callback for taps on a greeting; it receives the adapter position of the tapped row.
     */
    public interface GreetingContentListen{
        void OnContentClick(int position);
    }
}
