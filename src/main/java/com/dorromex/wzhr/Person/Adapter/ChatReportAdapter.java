/*
 * Shows a list of report reasons, each with a name and a tip line, and reports which one the user
 * picks. The adapter copies the caller's beans and binds them by position. Tapping a row passes
 * that row's index through ChatReportListen, so the caller must resolve the index against a list
 * in the same order.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.ReportCmpReasonModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ChatReportAdapter extends RecyclerView.Adapter<ChatReportAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Own copy of the reasons. The indices passed to OnSelect refer to the order of this list.
     */
    private List<ReportCmpReasonModle.DataBean> lists = new ArrayList<>();
    private ChatReportListen chatReportListen;

    /**
     * A null lists argument leaves the adapter empty, and a null listener makes taps do nothing.
     */
    public ChatReportAdapter(Activity mActivity, List<ReportCmpReasonModle.DataBean> lists, ChatReportListen chatReportListen) {
        this.mActivity = mActivity;
        this.chatReportListen = chatReportListen;
        if (lists != null) {
            this.lists.addAll(lists);
        }
    }

    /**
     * Replaces all reasons and redraws. dataBeans must be non-null.
     */
    public void Updata(List<ReportCmpReasonModle.DataBean> dataBeans) {
        lists.clear();
        lists.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_report_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        holder.tv_reason_title.setText(lists.get(position).getName());
        holder.tv_reason_content.setText(lists.get(position).getTips());
        // The whole row, not just its text, is the tap target. The listener captures the position
        // of this bind.
        holder.rl_select_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatReportListen != null) {
                    chatReportListen.OnSelect(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_select_reason;
        TextView tv_reason_title, tv_reason_content;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_select_reason = itemView.findViewById(R.id.rl_select_reason);
            tv_reason_title = itemView.findViewById(R.id.tv_reason_title);
            tv_reason_content = itemView.findViewById(R.id.tv_reason_content);
        }
    }

    public interface ChatReportListen {

        /**
         * Receives the index of the tapped reason, for example 0 for the first row.
         */
        void OnSelect(int position);
    }
}
