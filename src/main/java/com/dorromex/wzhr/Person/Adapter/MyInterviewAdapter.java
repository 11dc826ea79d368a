/*
 * Shows a user's interview invitations as RecyclerView rows. Each row has the job name, a stopped
 * label, appointment time, contact and address, and a section that expands to show the reply
 * thread and a reply box. The expanded state lives in each item as isOpen, so onBindViewHolder
 * restores it on rebind, and the toggle updates both the views and the item. A reply goes through
 * the MyInterviewListen callback, which gets the row position, the typed text and that row's
 * ReplyAdapter. The other buttons open PersonChatActivity with chatid and cid, or pass the address
 * to AppUtil.toMap.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Chat.PersonChatActivity;
import com.dorromex.wzhr.Person.Modle.MyInterviewModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的面试
 */
public class MyInterviewAdapter extends RecyclerView.Adapter<MyInterviewAdapter.ListViewHolder> {

    private List<MyInterviewModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * May be null. In that case every send tap shows the empty-content toast instead of calling
     * back.
     */
    private MyInterviewListen myInterviewListen;

    public MyInterviewAdapter(Activity activity, List<MyInterviewModle.DataBean> lists, MyInterviewListen myInterviewListen) {
        mActivity = activity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.myInterviewListen = myInterviewListen;
    }

    /**
     * The argument must be non-null. Every row is redrawn, so expanded states come from the new
     * items' isOpen values.
     */
    public void UpData(List<MyInterviewModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_interview_item, null));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.tv_interview_title.setText(lists.get(position).getJobname());
        // A jobstate of 0 shows the stopped label. Any other value hides it.
        holder.tv_interview_stop.setVisibility(lists.get(position).getJobstate() == 0 ? View.VISIBLE : View.GONE);
        holder.tv_interview_time.setText(lists.get(position).getAppointtime());
        holder.tv_interview_phone.setText(lists.get(position).getAppointcontact());
        holder.tv_interview_address.setText(lists.get(position).getAppointaddress());
        holder.tv_interview_inform_time.setText("通知时间: " + lists.get(position).getSendtime());

        //显示或隐藏
        holder.ll_more.setVisibility(lists.get(position).isOpen() ? View.VISIBLE : View.GONE);
        // The arrow and the text follow isOpen, so a rebound row matches its stored expanded
        // state.
        if (lists.get(position).isOpen()) {
            holder.iv_interview_more.setBackgroundResource(R.mipmap.up_gary_arrow_icon);
            holder.tv_interview_more.setText("隐藏");
        } else {
            holder.iv_interview_more.setBackgroundResource(R.mipmap.down_gray_arrow_icon);
            holder.tv_interview_more.setText("显示");
        }

        // A new ReplyAdapter is built on every bind from the item's conversations. The send
        // handler passes this same instance to OnReply, so the caller can change the thread shown
        // in this row.
        ReplyAdapter replyAdapter = new ReplyAdapter(mActivity, lists.get(position).getConversations());
        holder.list_reply.setAdapter(replyAdapter);
        // Called after setAdapter, so the list already holds this row's conversations when it
        // runs.
        AppUtil.setListViewHeightBasedOnChildren(holder.list_reply);

        //显示或隐藏点击事件
        holder.ll_interview_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the current visibility, then writes the result back into the item
                // so the state survives the row being rebound.
                if (holder.ll_more.getVisibility() == View.VISIBLE) {
                    holder.ll_more.setVisibility(View.GONE);
                    holder.iv_interview_more.setBackgroundResource(R.mipmap.down_gray_arrow_icon);
                    holder.tv_interview_more.setText("显示");
                    lists.get(position).setOpen(false);
                } else {
                    holder.ll_more.setVisibility(View.VISIBLE);
                    holder.iv_interview_more.setBackgroundResource(R.mipmap.up_gary_arrow_icon);
                    holder.tv_interview_more.setText("隐藏");
                    lists.get(position).setOpen(true);
                }
            }
        });

        //回复面试点击事件
        holder.button_reply_interview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text reaches the listener, and a single space counts as content.
                // The box is cleared after OnReply returns.
                if (myInterviewListen != null && !holder.ed_interview_reply.getText().toString().equals("")) {
                    myInterviewListen.OnReply(position, holder.ed_interview_reply.getText().toString(), replyAdapter);
                    holder.ed_interview_reply.setText("");
                } else {
                    AppUtil.myToast("回复内容不能为空");
                }
            }
        });

        //聊一聊点击事件
        holder.tv_interview_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids come from the item at the position captured at bind time.
                mActivity.startActivity(new Intent(mActivity, PersonChatActivity.class)
                        .putExtra("chatid", lists.get(position).getChatid())
                        .putExtra("cid", lists.get(position).getCid()));
            }
        });

        //地图点击事件
        holder.iv_interview_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same appointment address text that tv_interview_address shows.
                AppUtil.toMap(mActivity, lists.get(position).getAppointaddress());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up every child view once per holder. The click handlers set in onBindViewHolder read
     * and change these views directly.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_interview_title;
        TextView tv_interview_stop;
        TextView tv_interview_contact;              //聊一聊
        TextView tv_interview_time;
        TextView tv_interview_phone;
        TextView tv_interview_address;
        TextView tv_interview_inform_time;
        ImageView iv_interview_map;                   //地图标识
        LinearLayout ll_more;
        NoScrollListView list_reply;
        LinearLayout ll_interview_more;
        ImageView iv_interview_more;
        TextView tv_interview_more;

        EditText ed_interview_reply;                 //回复内容
        Button button_reply_interview;              //回复


        public ListViewHolder(View itemView) {
            super(itemView);
            tv_interview_title = itemView.findViewById(R.id.tv_interview_title);
            tv_interview_stop = itemView.findViewById(R.id.tv_interview_stop);
            tv_interview_contact = itemView.findViewById(R.id.tv_interview_contact);
            tv_interview_time = itemView.findViewById(R.id.tv_interview_time);
            tv_interview_phone = itemView.findViewById(R.id.tv_interview_phone);
            tv_interview_address = itemView.findViewById(R.id.tv_interview_address);
            iv_interview_map = itemView.findViewById(R.id.iv_interview_map);
            ll_more = itemView.findViewById(R.id.ll_more);
            list_reply = itemView.findViewById(R.id.list_reply);
            ed_interview_reply = itemView.findViewById(R.id.ed_interview_reply);
            button_reply_interview = itemView.findViewById(R.id.button_reply_interview);
            tv_interview_inform_time = itemView.findViewById(R.id.tv_interview_inform_time);
            ll_interview_more = itemView.findViewById(R.id.ll_interview_more);
            iv_interview_more = itemView.findViewById(R.id.iv_interview_more);
            tv_interview_more = itemView.findViewById(R.id.tv_interview_more);
        }
    }

    /**
     * OnReply receives the row position, the non-empty reply text and that row's ReplyAdapter.
     * What happens to the reply is up to the implementer.
     */
    public interface MyInterviewListen {
        void OnReply(int position, String reply, ReplyAdapter replyAdapter);
    }
}
