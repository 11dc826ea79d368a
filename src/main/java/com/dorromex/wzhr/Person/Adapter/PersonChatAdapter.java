/*
 * Shows a chat history with three row kinds, chosen from each HistoryBean's getFrom tag: the
 * person's own messages, the company's messages and a top row. getItemViewType maps the tag to a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills message rows with a round avatar loaded by Glide, the content and a time label from
 * settime. All rows of one kind share a single avatar URL set by UpDetails. Because UpDetails
 * redraws nothing, it should run before Updata or before rows are bound.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorromex.wzhr.Person.Modle.CommInfoModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.DataUtils;
import com.dorromex.wzhr.Utils.LOG;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PersonChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private copy of the history entries; the positions used in every other method index into
     * this list.
     */
    private List<CommInfoModle.DataBean.HistoryBean> lists = new ArrayList<>();

    private Activity mActivity;
    /**
     * Avatar URLs for the person's rows and the company's rows; both start empty until UpDetails
     * sets them.
     */
    private String picon="";
    private String cicon ="";
    /**
     * View type codes returned by getItemViewType; 0 is returned for any other sender tag.
     */
    private static final int VIEW_TYPE_ME = 1;

    private static final int VIEW_TYPE_COMPANY = 2;

    private static final int VIEW_TYPE_TOP = 3;

    public PersonChatAdapter(Activity activity, List<CommInfoModle.DataBean.HistoryBean> data){
        this.mActivity = activity;
        if (data != null){
            lists.addAll(data);
        }
    }

    /**
     * Only stores the two URLs. Rows already on screen keep their old avatars until they are bound
     * again, for example after Updata.
     */
    public  void UpDetails(String personpic,String comppic){
        this.picon = personpic;
        this.cicon = comppic;
    }

    /**
     * data must not be null; it replaces the whole history and rebinds every row.
     */
    public void Updata(List<CommInfoModle.DataBean.HistoryBean> data){
        lists.clear();
        lists.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The sender tag is compared exactly: "p" gives VIEW_TYPE_ME, "c" gives VIEW_TYPE_COMPANY,
     * "top" gives VIEW_TYPE_TOP, and any other tag, such as "P", falls through to 0. getFrom must
     * not return null, because equals is called on its result.
     */
    @Override
    public int getItemViewType(int position) {
        if(lists.get(position).getFrom().equals("p")){
            return VIEW_TYPE_ME;
        }else if(lists.get(position).getFrom().equals("c")){
            return VIEW_TYPE_COMPANY;
        }else if(lists.get(position).getFrom().equals("top")){
            return VIEW_TYPE_TOP;
        }else{
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder class, and onBindViewHolder tells them
        // apart with instanceof.
        if(viewType==VIEW_TYPE_ME){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_me_item,null);
            return new ItemMe(view);
        }else if(viewType==VIEW_TYPE_COMPANY){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_company_item,null);
            return new ItemCompany(view);

        }else if(viewType==VIEW_TYPE_TOP){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_chat_top_item,null);
            return new ItemTop(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Both message kinds bind the same way and differ only in the avatar URL and the views
        // used; CircleCrop makes the avatar round, and the error drawable replaces it if the load
        // fails.
        if (holder instanceof ItemMe){
            Glide.with(mActivity).load(picon).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).into(((ItemMe) holder).iv_chat_my_head);
            settime(((ItemMe) holder).tv_my_chat_time,position);
            ((ItemMe) holder).tv_chat_my_content.setText(lists.get(position).getContent());

        }else if (holder instanceof ItemCompany){
            Glide.with(mActivity).load(cicon).error(R.drawable.picture_icon_data_error).transform(new CircleCrop()).into(((ItemCompany) holder).iv_chat_company_head);
            settime(((ItemCompany) holder).tv_company_chat_time,position);
            ((ItemCompany) holder).tv_chat_company_content.setText(lists.get(position).getContent());

        }else if (holder instanceof ItemTop){

        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ItemCompany extends RecyclerView.ViewHolder{

        TextView tv_company_chat_time;

        TextView tv_chat_company_content;

        ImageView iv_chat_company_head;

        public ItemCompany(View itemView) {
            super(itemView);
            tv_company_chat_time = itemView.findViewById(R.id.tv_company_chat_time);
            tv_chat_company_content = itemView.findViewById(R.id.tv_chat_company_content);
            iv_chat_company_head = itemView.findViewById(R.id.iv_chat_company_head);
        }
    }

    public class ItemMe extends RecyclerView.ViewHolder{

        TextView tv_my_chat_time;

        TextView tv_chat_my_content;

        ImageView iv_chat_my_head;

        public ItemMe(View itemView) {
            super(itemView);
            tv_my_chat_time = itemView.findViewById(R.id.tv_my_chat_time);
            tv_chat_my_content = itemView.findViewById(R.id.tv_chat_my_content);
            iv_chat_my_head = itemView.findViewById(R.id.iv_chat_my_head);
        }
    }

    public class ItemTop extends RecyclerView.ViewHolder{

        TextView tv_chat_post_title;

        TextView tv_chat_post_salary;

        LinearLayout ll_chat_post_welfare;

        TextView tv_chat_post_welfare_one;

        TextView tv_chat_post_welfare_two;

        TextView tv_chat_post_welfare_three;

        TextView tv_chat_post_firm_name;

        public ItemTop(View itemView) {
            super(itemView);
            tv_chat_post_title = itemView.findViewById(R.id.tv_chat_post_title);
            tv_chat_post_salary = itemView.findViewById(R.id.tv_chat_post_salary);
            ll_chat_post_welfare = itemView.findViewById(R.id.ll_chat_post_welfare);
            tv_chat_post_welfare_one = itemView.findViewById(R.id.tv_chat_post_welfare_one);
            tv_chat_post_welfare_two = itemView.findViewById(R.id.tv_chat_post_welfare_two);
            tv_chat_post_welfare_three = itemView.findViewById(R.id.tv_chat_post_welfare_three);
            tv_chat_post_firm_name = itemView.findViewById(R.id.tv_chat_post_firm_name);
        }
    }

    /**
     * Picks a label from the send time, which is parsed as yyyy/MM/dd HH:mm:ss. A message from
     * today shows only HH:mm, so a time of 09:05:30 becomes 09:05. One from yesterday gets the
     * yesterday prefix before HH:mm, and one that IsWeek accepts shows getWeek's text followed
     * directly by HH:mm. Anything else shows yyyy/MM/dd HH:mm. The checks run in that order, so a
     * message from today or yesterday never gets a weekday label.
     */
    private void settime(TextView tv_chat_time,int position){
        try {
            // IsToday and IsYesterday receive the time reformatted with dashes, while IsWeek takes
            // the raw string together with its pattern, so the two kinds of check expect different
            // inputs.
            if(DataUtils.IsToday(DataUtils.getTime(lists.get(position).getSendtime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm:ss"))){
                tv_chat_time.setText(DataUtils.getTime(lists.get(position).getSendtime(),"yyyy/MM/dd HH:mm:ss","HH:mm"));
            }else if(DataUtils.IsYesterday(DataUtils.getTime(lists.get(position).getSendtime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm:ss"))){
                tv_chat_time.setText("昨天 "+DataUtils.getTime(lists.get(position).getSendtime(),"yyyy/MM/dd HH:mm:ss","HH:mm"));
            }else if(DataUtils.IsWeek(lists.get(position).getSendtime(),"yyyy/MM/dd HH:mm:ss")){
                tv_chat_time.setText(DataUtils.getWeek(lists.get(position).getSendtime())+DataUtils.getTime(lists.get(position).getSendtime(),"yyyy/MM/dd HH:mm:ss","HH:mm"));
            }else{
                tv_chat_time.setText(DataUtils.getTime(lists.get(position).getSendtime(),"yyyy/MM/dd HH:mm:ss","yyyy/MM/dd HH:mm"));
            }
        } catch (ParseException e) {
            // On a parse failure the time is cleared, so a recycled holder does not keep the
            // time it showed for its previous row.
            tv_chat_time.setText("");
            LOG.E(e.getMessage());
            e.printStackTrace();
        }
    }
}
