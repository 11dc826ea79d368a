/*
 * Fills the conversation list with one swipeable row per conversation, including a fixed notice
 * entry titled "通知". Rows are bound from the adapter's own copy of the data. Type is fixed at
 * construction and picks which chat screen a tap opens: 0 for PersonChatActivity, any other value
 * for CompanyChatActivity. Deletion is only reported. The delete button passes the row index to
 * ChatListen, and the list changes only when the caller hands a new list to Updata.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.daimajia.swipe.SwipeLayout;
import com.dorromex.wzhr.Enterprise.Activity.Chat.CompanyChatActivity;
import com.dorromex.wzhr.Person.Activity.Chat.PersonChatActivity;
import com.dorromex.wzhr.Person.Activity.Inform.InformActivity;
import com.dorromex.wzhr.Person.Modle.CommunicationModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ListViewHolder> {
    private Activity mActivity;
    private List<CommunicationModle.DataBean> lists = new ArrayList<>();
    /**
     * 0 opens the person chat screen on tap; any other value opens the company chat screen.
     */
    private int Type = 0;
    private ChatListen chatListen;

    /**
     * A null lists argument leaves the adapter empty. A null chatListen makes the delete button do
     * nothing.
     */
    public ChatAdapter(Activity mActivity, List<CommunicationModle.DataBean> lists, int Type, ChatListen chatListen) {
        this.Type = Type;
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.chatListen = chatListen;
    }

    /**
     * Replaces every conversation and redraws. dataBeans must be non-null.
     */
    public void Updata(List<CommunicationModle.DataBean> dataBeans) {
        lists.clear();
        lists.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        // Only a "通知" row at position 0 gets the fixed icon and loses swipe-to-delete; every
        // other row can be swiped, whatever row its recycled holder showed before. getTitle
        // must not return null here, or equals throws.
        if (position == 0 && lists.get(position).getTitle().equals("通知")) {
            holder.swipelayout.setSwipeEnabled(false);
            Glide.with(mActivity)
                    .load(R.mipmap.inform_icon)
                    .into(holder.iv_chat_head);
        } else {
            holder.swipelayout.setSwipeEnabled(true);
            // Logos skip both Glide's memory cache and its disk cache, so every bind fetches the
            // image again and a changed logo appears at once.
            Glide.with(mActivity)
                    .load(lists.get(position).getLogo())
                    .transform(new CircleCrop())
                    .skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_chat_head);

        }
        // Any unread count other than 0, including a negative one, shows the unread dot.
        holder.view_chat_unread.setVisibility(lists.get(position).getUnread() == 0 ? View.GONE : View.VISIBLE);
        holder.tv_chat_name.setText(lists.get(position).getTitle());
        holder.tv_chat_msg.setText(lists.get(position).getContent());
        holder.tv_chat_time.setText(lists.get(position).getLatest());
        holder.rl_chat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the bind check above, this test ignores position, so any row titled "通知"
                // opens InformActivity when tapped.
                if (lists.get(position).getTitle().equals("通知")) {
                    mActivity.startActivity(new Intent(mActivity, InformActivity.class));
                } else {
                    if (Type == 0) {
                        // The chosen chat screen receives the conversation id under the extra key
                        // "chatid".
                        mActivity.startActivity(new Intent(mActivity, PersonChatActivity.class)
                                .putExtra("chatid", lists.get(position).getChatid()));
                    } else {
                        mActivity.startActivity(new Intent(mActivity, CompanyChatActivity.class)
                                .putExtra("chatid", lists.get(position).getChatid()));
                    }
                }

            }
        });
        holder.tv_del_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListen != null) {
                    // Only the row index is reported; nothing is removed here. The caller must
                    // change its data and call Updata for the row to disappear.
                    chatListen.OnDel(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_chat_head;
        RelativeLayout rl_chat_item;
        TextView tv_chat_name, tv_chat_msg, tv_chat_time, tv_del_chat;
        View view_chat_unread;
        SwipeLayout swipelayout;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            swipelayout = itemView.findViewById(R.id.swipelayout);
            tv_del_chat = itemView.findViewById(R.id.tv_del_chat);
            rl_chat_item = itemView.findViewById(R.id.rl_chat_item);
            iv_chat_head = itemView.findViewById(R.id.iv_chat_head);
            view_chat_unread = itemView.findViewById(R.id.view_chat_unread);
            tv_chat_name = itemView.findViewById(R.id.tv_chat_name);
            tv_chat_msg = itemView.findViewById(R.id.tv_chat_msg);
            tv_chat_time = itemView.findViewById(R.id.tv_chat_time);
        }
    }

    public interface ChatListen {

        void OnDel(int position);
    }
}
