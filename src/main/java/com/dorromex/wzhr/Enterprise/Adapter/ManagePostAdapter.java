/*
 * Lists an employer's job posts in a RecyclerView, showing each post's name, its received and
 * unread resume counts, an urgent marker, its update time and a row of action buttons. Which
 * buttons are visible depends on the type passed to Updata: types 1 and 2 share one button set,
 * while 3 and 4 each have their own. The action buttons do no work themselves, because each one
 * forwards the row position to the ManagePostListen supplied by the host. The two count labels
 * instead open ReceiveResumeActivity or UnreadResumeActivity directly with the post's jid.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Activity.Resume.ReceiveResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.Resume.UnreadResumeActivity;
import com.dorromex.wzhr.Enterprise.Modle.MyJobsDisplayModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ManagePostAdapter extends RecyclerView.Adapter<ManagePostAdapter.ListViewHolder> {
    private List<MyJobsDisplayModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * Selects the button set in onBindViewHolder. Values outside 1 to 4, including the initial 0
     * before any Updata call, match no branch and leave each button as the layout or an earlier
     * bind left it.
     */
    private int type = 0;
    private ManagePostListen managePostListen;

    /**
     * Each callback gets only the adapter position, so the host must resolve it against the same
     * list it last passed in. No callback is made while the listener is null.
     */
    public interface ManagePostListen {
        void onUp(int position);

        void onStop(int position);

        void anewPush(int position);

        void onEdit(int position);

        void onDel(int position);

        void thoroughDel(int position);
    }

    /**
     * Copies a non-null list into the adapter's own list. A null listener is allowed and makes
     * every action button do nothing when tapped.
     */
    public ManagePostAdapter(Activity mActivity, List<MyJobsDisplayModle.DataBean> lists,
                             ManagePostListen managePostListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.managePostListen = managePostListen;

    }

    /**
     * Replaces the rows and the button mode together before a single notifyDataSetChanged, so
     * every row is rebound under the new type. A null list throws NullPointerException from
     * addAll.
     */
    public void Updata(List<MyJobsDisplayModle.DataBean> lists, int type) {
        this.lists.clear();
        this.lists.addAll(lists);
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.manage_post_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        holder.tv_manage_post_name.setText(lists.get(position).getJobname());
        holder.tv_manage_post_receive_number.setText("收到简历：" + lists.get(position).getReceived());
        holder.tv_manage_post_unread_number.setText("（未读" + lists.get(position).getUnread() + "）");
        // Any urgent value other than 0 shows the marker, and 0 removes it from the layout.
        holder.tv_manage_post_isurgent.setVisibility(lists.get(position).getUrgent() == 0 ? View.GONE : View.VISIBLE);
        holder.tv_manage_post_up_time.setText("更新时间：" + lists.get(position).getUptime());
        // Types 1 and 2 show refresh, stop, edit and delete, and hide re-publish and thorough
        // delete.
        if (type == 1) {
            holder.button_manage_post_updata.setVisibility(View.VISIBLE);
            holder.button_manage_post_stop.setVisibility(View.VISIBLE);
            holder.button_manage_post_edit.setVisibility(View.VISIBLE);
            holder.button_manage_post_del.setVisibility(View.VISIBLE);
            holder.button_manage_post_anewpush.setVisibility(View.GONE);
            holder.button_manage_post_thoroughDel.setVisibility(View.GONE);
        } else if (type == 2) {
            holder.button_manage_post_updata.setVisibility(View.VISIBLE);
            holder.button_manage_post_stop.setVisibility(View.VISIBLE);
            holder.button_manage_post_edit.setVisibility(View.VISIBLE);
            holder.button_manage_post_del.setVisibility(View.VISIBLE);
            holder.button_manage_post_anewpush.setVisibility(View.GONE);
            holder.button_manage_post_thoroughDel.setVisibility(View.GONE);
        } else if (type == 3) {
            holder.button_manage_post_updata.setVisibility(View.GONE);
            holder.button_manage_post_stop.setVisibility(View.GONE);
            holder.button_manage_post_edit.setVisibility(View.VISIBLE);
            holder.button_manage_post_del.setVisibility(View.VISIBLE);
            holder.button_manage_post_anewpush.setVisibility(View.VISIBLE);
            holder.button_manage_post_thoroughDel.setVisibility(View.GONE);
        } else if (type == 4) {
            holder.button_manage_post_updata.setVisibility(View.GONE);
            holder.button_manage_post_stop.setVisibility(View.GONE);
            holder.button_manage_post_edit.setVisibility(View.VISIBLE);
            holder.button_manage_post_del.setVisibility(View.GONE);
            holder.button_manage_post_anewpush.setVisibility(View.VISIBLE);
            holder.button_manage_post_thoroughDel.setVisibility(View.VISIBLE);
        }
        // With zero received resumes the tap is ignored. Any other count opens the received list,
        // passing the post's jid as the "jid" extra.
        holder.tv_manage_post_receive_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists.get(position).getReceived() != 0) {
                    mActivity.startActivity(new Intent(mActivity, ReceiveResumeActivity.class).putExtra("jid", lists.get(position).getJid()));
                }
            }
        });
        // The same rule applies to unread: a count of 0 does nothing, and anything else opens the
        // unread list for that jid.
        holder.tv_manage_post_unread_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists.get(position).getUnread() != 0) {
                    mActivity.startActivity(new Intent(mActivity, UnreadResumeActivity.class).putExtra("jid", lists.get(position).getJid()));
                }
            }
        });
        // Each button listener is reassigned on every bind, so it reports this row's position and
        // not that of a row the holder showed before it was recycled.
        holder.button_manage_post_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managePostListen != null) {
                    managePostListen.onUp(position);
                }
            }
        });
        holder.button_manage_post_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managePostListen != null) {
                    managePostListen.onStop(position);
                }
            }
        });
        holder.button_manage_post_anewpush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managePostListen != null) {
                    managePostListen.anewPush(position);
                }
            }
        });
        holder.button_manage_post_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managePostListen != null) {
                    managePostListen.onEdit(position);
                }
            }
        });
        holder.button_manage_post_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managePostListen != null) {
                    managePostListen.onDel(position);
                }
            }
        });
        holder.button_manage_post_thoroughDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managePostListen != null) {
                    managePostListen.thoroughDel(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the row's views, which are found once when the layout is inflated.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_manage_post_item;
        TextView tv_manage_post_name;
        TextView tv_manage_post_isurgent;
        TextView tv_manage_post_receive_number;
        TextView tv_manage_post_unread_number;
        TextView tv_manage_post_up_time;
        Button button_manage_post_updata;
        Button button_manage_post_stop;
        Button button_manage_post_anewpush;
        Button button_manage_post_edit;
        Button button_manage_post_del;
        Button button_manage_post_thoroughDel;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_manage_post_name = itemView.findViewById(R.id.tv_manage_post_name);
            tv_manage_post_isurgent = itemView.findViewById(R.id.tv_manage_post_isurgent);
            rl_manage_post_item = itemView.findViewById(R.id.rl_manage_post_item);
            tv_manage_post_receive_number = itemView.findViewById(R.id.tv_manage_post_receive_number);
            tv_manage_post_unread_number = itemView.findViewById(R.id.tv_manage_post_unread_number);
            tv_manage_post_up_time = itemView.findViewById(R.id.tv_manage_post_up_time);
            button_manage_post_updata = itemView.findViewById(R.id.button_manage_post_updata);
            button_manage_post_stop = itemView.findViewById(R.id.button_manage_post_stop);
            button_manage_post_anewpush = itemView.findViewById(R.id.button_manage_post_anewpush);
            button_manage_post_edit = itemView.findViewById(R.id.button_manage_post_edit);
            button_manage_post_del = itemView.findViewById(R.id.button_manage_post_del);
            button_manage_post_thoroughDel = itemView.findViewById(R.id.button_manage_post_thoroughDel);
        }
    }
}
