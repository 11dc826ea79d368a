/*
 * Lists received resumes in a RecyclerView, one row per MyCvReceivedModle.DataBean, showing name,
 * job-search state, a round avatar, a combined experience line, post, feedback state and two
 * times. Each row has a feedback button that opens a panel of four actions; each action reports
 * the row index through ReceiveResumeListen and then closes the panel by clicking it
 * programmatically. Tapping the row body opens TalentsResumeActivity with the row's pid. The data
 * list is a private copy that Updata refills before rebinding all rows.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Modle.MyCvReceivedModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiveResumeAdapter extends RecyclerView.Adapter<ReceiveResumeAdapter.ListViewHolder> {
    private Activity mActivity;
    /**
     * Copy of the caller's beans; the row indexes given to the listener and used for the pid
     * lookup refer to this list.
     */
    private List<MyCvReceivedModle.DataBean> lists = new ArrayList<>();
    private ReceiveResumeListen receiveResumeListen;

    public ReceiveResumeAdapter(Activity mActivity, List<MyCvReceivedModle.DataBean> lists, ReceiveResumeListen receiveResumeListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.receiveResumeListen = receiveResumeListen;
    }

    /**
     * Must get a non-null list, since ArrayList.addAll throws on null; the old rows are dropped
     * before the new ones are added, and every row is rebound.
     */
    public void Updata(List<MyCvReceivedModle.DataBean> list) {
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.receive_resume_item, null));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder listViewHolder, final int i) {
        listViewHolder.tv_resume_talents_name.setText(lists.get(i).getTruename());
        // A cvjobstate of 0 shows the looking-for-work label; any other value, not just 1, shows
        // the found-work label.
        listViewHolder.tv_resume_talents_state.setText(lists.get(i).getCvjobstate() == 0 ? "正在找工作" : "已找到工作");
        // Memory and disk caches are both bypassed, so the avatar is loaded from its source on
        // every bind; a failed load shows the error drawable, and CircleCrop cuts the result to a
        // circle.
        Glide.with(mActivity)
                .load(lists.get(i).getIcon())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.picture_icon_data_error)
                .transform(new CircleCrop())
                .into(listViewHolder.iv_resume_talents_head);
        // Joins three fields with two-space pipes: job age A, education B and salary C give "A  |
        // B  |  C". A null field prints as "null" through string concatenation.
        listViewHolder.tv_resume_talents_exp.setText(lists.get(i).getJobage() + "  |  " + lists.get(i).getEdu() + "  |  " + lists.get(i).getSalary());
        listViewHolder.tv_resume_talents_post.setText(lists.get(i).getPos());
        // A null feedback name falls back to the unread label; an empty string is not null, so it
        // is set as is and the view shows nothing.
        if (lists.get(i).getFkname()!=null){
            listViewHolder.tv_resume_state.setText(lists.get(i).getFkname());
        }else {
            listViewHolder.tv_resume_state.setText("未阅读");
        }
        listViewHolder.tv_resume_receive_time.setText(lists.get(i).getRectime());
        listViewHolder.tv_resume_updata_time.setText(lists.get(i).getPupdatetime());

        // Opening the panel hides the feedback button, and tapping the panel does the reverse.
        // After either click exactly one of the two is visible; each bind starts closed.
        listViewHolder.ll_resume_feedback.setVisibility(View.GONE);
        // The reset runs on every bind because holders are recycled; without it a row could keep
        // an open panel from the item it showed before.
        listViewHolder.button_resume_feedback.setVisibility(View.VISIBLE);
        listViewHolder.button_resume_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listViewHolder.ll_resume_feedback.setVisibility(View.VISIBLE);
                listViewHolder.button_resume_feedback.setVisibility(View.GONE);
            }
        });

        listViewHolder.ll_resume_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listViewHolder.ll_resume_feedback.setVisibility(View.GONE);
                listViewHolder.button_resume_feedback.setVisibility(View.VISIBLE);
            }
        });

        // Each of the four action buttons follows the same order: it notifies the listener with
        // the bound index first, then calls performClick on the panel so the panel's own listener
        // hides it and shows the feedback button again.
        listViewHolder.button_resume_inappropriate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiveResumeListen != null) {
                    receiveResumeListen.OnInappropriate(i);
                }
                listViewHolder.ll_resume_feedback.performClick();
            }
        });
        listViewHolder.button_resume_interview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiveResumeListen != null) {
                    receiveResumeListen.OnInterview(i);
                }
                listViewHolder.ll_resume_feedback.performClick();
            }
        });
        listViewHolder.button_resume_msg_inform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiveResumeListen != null) {
                    receiveResumeListen.OnMsgInform(i);
                }
                listViewHolder.ll_resume_feedback.performClick();
            }
        });
        listViewHolder.button_resume_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiveResumeListen != null) {
                    receiveResumeListen.OnPass(i);
                }
                listViewHolder.ll_resume_feedback.performClick();
            }
        });

        listViewHolder.rl_receive_resume_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the pid from this adapter's list at click time, using the index captured
                // at bind, and passes it under the "pid" extra; mActivity serves both as the
                // Context and as the starter.
                mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class).putExtra("pid", lists.get(i).getPid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the view lookups once per inflated row, so binding does not search the layout again.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_receive_resume_item;
        TextView tv_resume_talents_name, tv_resume_talents_state, tv_resume_talents_exp, tv_resume_talents_post, tv_resume_updata_time, tv_resume_receive_time, tv_resume_state;
        ImageView iv_resume_talents_head;
        Button button_resume_feedback, button_resume_inappropriate, button_resume_interview, button_resume_msg_inform, button_resume_pass;
        LinearLayout ll_resume_feedback;

        public ListViewHolder(View view) {
            super(view);
            rl_receive_resume_item = view.findViewById(R.id.rl_receive_resume_item);
            tv_resume_talents_name = view.findViewById(R.id.tv_resume_talents_name);
            tv_resume_talents_state = view.findViewById(R.id.tv_resume_talents_state);
            tv_resume_talents_exp = view.findViewById(R.id.tv_resume_talents_exp);
            tv_resume_talents_post = view.findViewById(R.id.tv_resume_talents_post);
            iv_resume_talents_head = view.findViewById(R.id.iv_resume_talents_head);
            button_resume_feedback = view.findViewById(R.id.button_resume_feedback);
            tv_resume_updata_time = view.findViewById(R.id.tv_resume_updata_time);
            tv_resume_receive_time = view.findViewById(R.id.tv_resume_receive_time);
            tv_resume_state = view.findViewById(R.id.tv_resume_state);
            ll_resume_feedback = view.findViewById(R.id.ll_resume_feedback);
            button_resume_inappropriate = view.findViewById(R.id.button_resume_inappropriate);
            button_resume_interview = view.findViewById(R.id.button_resume_interview);
            button_resume_msg_inform = view.findViewById(R.id.button_resume_msg_inform);
            button_resume_pass = view.findViewById(R.id.button_resume_pass);
        }
    }

    /**
     * Callbacks for the four panel actions; each receives the row index in this adapter's list.
     * The adapter changes no bean itself, so any new state appears only after the caller passes
     * fresh data to Updata.
     */
    public interface ReceiveResumeListen {
        void OnInappropriate(int position);

        void OnInterview(int position);

        void OnMsgInform(int position);

        void OnPass(int position);

    }
}
