/*
 * Renders a chat history between a person and a company as a list of three kinds of rows: person
 * messages, company messages and a header card summarising the person's résumé. Each HistoryBean's
 * from field picks the row kind in getItemViewType, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. Avatars, the résumé summary and the person's pid are not
 * part of the message list. They come from UpDetails and are shared by every row, so UpDetails
 * must run before any "top" row is bound. settime turns each send time into a short label.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Person.Modle.CommInfoModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.DataUtils;
import com.dorromex.wzhr.Utils.LOG;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CompanyChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ONE = 1;//人才发送的信息
    private static final int VIEW_TYPE_TWO = 2;//企业发送的信息
    private static final int VIEW_TYPE_THREE = 3;//企业和人才的基本信息
    private Activity mActivity;
    private List<CommInfoModle.DataBean.HistoryBean> lists = new ArrayList<>();
    /**
     * Résumé summary shown by the "top" header row; it stays null until UpDetails sets it.
     */
    private CommInfoModle.DataBean.CvinfoBean bead;
    /**
     * Person icon, company icon and person id as set by UpDetails; each is an empty string until
     * then.
     */
    private String picon = "", cicon = "", pid = "";

    public CompanyChatAdapter(Activity activity, List<CommInfoModle.DataBean.HistoryBean> beadlist) {
        this.mActivity = activity;
        if (beadlist != null) {
            lists.addAll(beadlist);
        }
    }

    /**
     * Only stores the values and does not call notifyDataSetChanged, so rows already on screen
     * keep their old icons until they are bound again, e.g. after Updata.
     */
    public void UpDetails(String personIcon, String companyIcon, CommInfoModle.DataBean.CvinfoBean cvinfo, String personId) {
        picon = personIcon;
        cicon = companyIcon;
        bead = cvinfo;
        pid = personId;
    }

    /**
     * Replaces the rows with a copy of the given list and redraws all of them.
     */
    public void Updata(List<CommInfoModle.DataBean.HistoryBean> beadlist) {
        lists.clear();
        lists.addAll(beadlist);
        notifyDataSetChanged();
    }

    /**
     * Maps the sender code to a row kind: "p" gives 1, "c" gives 2 and "top" gives 3. The
     * comparison is exact, so case matters.
     */
    @Override
    public int getItemViewType(int position) {
        if (lists.get(position).getFrom().equals("p")) {
            return VIEW_TYPE_ONE;
        } else if (lists.get(position).getFrom().equals("c")) {
            return VIEW_TYPE_TWO;
        } else if (lists.get(position).getFrom().equals("top")) {
            return VIEW_TYPE_THREE;
        }
        return 0;
    }

    /**
     * Person messages (type 1) get ItemTwo with the person_company_item layout, and company
     * messages (type 2) get ItemOne with person_me_item; onBindViewHolder relies on this pairing
     * to choose which icon to show.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ONE) {
            return new ItemTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.person_company_item, null));
        } else if (viewType == VIEW_TYPE_TWO) {
            return new ItemOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.person_me_item, null));
        } else if (viewType == VIEW_TYPE_THREE) {
            return new ItemThree(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_chat_top_item, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; ItemOne rows are company
        // messages and get the company icon cicon.
        if (holder instanceof ItemOne) {
            Glide.with(mActivity).load(cicon).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).into(((ItemOne) holder).iv_chat_my_head);
            settime(((ItemOne) holder).tv_my_chat_time, position);//时间
            ((ItemOne) holder).tv_chat_my_content.setText(lists.get(position).getContent());//内容
        } else if (holder instanceof ItemTwo) {
            // ItemTwo rows are person messages and get the person icon picon; a failed load shows
            // the error drawable.
            Glide.with(mActivity).load(picon).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).into(((ItemTwo) holder).iv_chat_company_head);
            settime(((ItemTwo) holder).tv_company_chat_time, position);//时间
            ((ItemTwo) holder).tv_chat_company_content.setText(lists.get(position).getContent());//内容
        } else if (holder instanceof ItemThree) {
            ((ItemThree) holder).tv_company_chat_name.setText(bead.getTruename());//姓名
            // The header reuses the person icon and reads every other field from bead, which
            // UpDetails must have set.
            Glide.with(mActivity).load(picon).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).into(((ItemThree) holder).iv_company_chat_head);//头像
            ((ItemThree) holder).tv_company_chat_salary.setText(bead.getSalary());//薪资
            ((ItemThree) holder).tv_company_chat_details.setText(bead.getJobage() + "  |  " + bead.getEdu() + "  |  " + bead.getAge() + "岁  |  " + bead.getJobstate() + "," + bead.getTowork());//详细介绍
            // Appends each position followed by three spaces, so ["A","B"] becomes "A   B   " with
            // trailing spaces, and an empty list leaves the label blank.
            String pos = "";
            for (int i = 0; i < bead.getPos().size(); i++) {
                pos += bead.getPos().get(i) + "   ";
            }
            ((ItemThree) holder).tv_company_chat_top_post.setText(pos);//岗位
            ((ItemThree) holder).rl_company_chat_top_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the full résumé uses the pid passed to UpDetails, not a field of the
                    // message row.
                    mActivity.startActivity(new Intent(mActivity, TalentsResumeActivity.class).putExtra("pid", pid));
                }
            });//详情
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    //时间处理
    private void settime(TextView tv_chat_time, int position) {
        // Formats a send time given as yyyy/MM/dd HH:mm:ss by testing the newest range first.
        // Today shows only HH:mm, and yesterday prefixes 昨天 to HH:mm. A time that DataUtils.IsWeek
        // accepts gets DataUtils.getWeek's text before HH:mm, and anything else shows the date
        // with minutes. For example, a message sent today at 14:30:05 shows 14:30.
        try {
            // IsToday and IsYesterday receive the time rewritten with dashes, while IsWeek takes
            // the raw string together with its pattern.
            if (DataUtils.IsToday(DataUtils.getTime(lists.get(position).getSendtime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"))) {
                tv_chat_time.setText(DataUtils.getTime(lists.get(position).getSendtime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
            } else if (DataUtils.IsYesterday(DataUtils.getTime(lists.get(position).getSendtime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"))) {
                tv_chat_time.setText("昨天 " + DataUtils.getTime(lists.get(position).getSendtime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
            } else if (DataUtils.IsWeek(lists.get(position).getSendtime(), "yyyy/MM/dd HH:mm:ss")) {
                tv_chat_time.setText(DataUtils.getWeek(lists.get(position).getSendtime()) + DataUtils.getTime(lists.get(position).getSendtime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
            } else {
                tv_chat_time.setText(DataUtils.getTime(lists.get(position).getSendtime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
            }
        } catch (ParseException e) {
            // A send time that does not match the pattern leaves the label's text unchanged; the
            // error is only logged.
            LOG.E(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of a company-sent message row, created for view type 2.
     */
    public class ItemOne extends RecyclerView.ViewHolder {
        TextView tv_my_chat_time, tv_chat_my_content;
        ImageView iv_chat_my_head;

        public ItemOne(View itemView) {
            super(itemView);
            tv_my_chat_time = itemView.findViewById(R.id.tv_my_chat_time);
            tv_chat_my_content = itemView.findViewById(R.id.tv_chat_my_content);
            iv_chat_my_head = itemView.findViewById(R.id.iv_chat_my_head);
        }
    }

    /**
     * Holds the views of a person-sent message row, created for view type 1.
     */
    public class ItemTwo extends RecyclerView.ViewHolder {
        TextView tv_company_chat_time, tv_chat_company_content;
        ImageView iv_chat_company_head;

        public ItemTwo(View itemView) {
            super(itemView);
            tv_company_chat_time = itemView.findViewById(R.id.tv_company_chat_time);
            tv_chat_company_content = itemView.findViewById(R.id.tv_chat_company_content);
            iv_chat_company_head = itemView.findViewById(R.id.iv_chat_company_head);
        }
    }

    /**
     * Holds the views of the header card, created for sender "top"; its root layout is the tap
     * target that opens the résumé.
     */
    public class ItemThree extends RecyclerView.ViewHolder {
        RelativeLayout rl_company_chat_top_item;
        TextView tv_company_chat_name, tv_company_chat_salary, tv_company_chat_details, tv_company_chat_top_post;
        ImageView iv_company_chat_head;

        public ItemThree(View itemView) {
            super(itemView);
            rl_company_chat_top_item = itemView.findViewById(R.id.rl_company_chat_top_item);
            tv_company_chat_name = itemView.findViewById(R.id.tv_company_chat_name);
            tv_company_chat_salary = itemView.findViewById(R.id.tv_company_chat_salary);
            iv_company_chat_head = itemView.findViewById(R.id.iv_company_chat_head);
            tv_company_chat_details = itemView.findViewById(R.id.tv_company_chat_details);
            tv_company_chat_top_post = itemView.findViewById(R.id.tv_company_chat_top_post);
        }
    }
}
