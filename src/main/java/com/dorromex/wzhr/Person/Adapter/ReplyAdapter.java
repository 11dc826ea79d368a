/*
 * Lists conversation messages for a ListView-style widget, one row per message, showing the
 * sender, the send time and the content. Rows are recycled through a holder kept in each view's
 * tag, and the data is an adapter-owned copy that Updata replaces.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorromex.wzhr.Person.Modle.MyInterviewModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<MyInterviewModle.DataBean.ConversationsBean> myList= new ArrayList<>();

    public ReplyAdapter(Activity activity, List<MyInterviewModle.DataBean.ConversationsBean> myLists) {
        mActivity=activity;
        if (myLists!=null){
            myList.addAll(myLists);
        }
    }

    /**
     * Clears and refills the owned copy, then redraws the list; the argument must not be null.
     */
    public void Updata(List<MyInterviewModle.DataBean.ConversationsBean> list){
        myList.clear();
        myList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across calls to Updata.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // Only a newly inflated row looks up its three text views; recycled rows reuse the holder
        // from the tag. All three texts are rewritten each time so that no earlier message shows
        // through.
        if (convertView==null){
            listViewHolder= new ListViewHolder();
            convertView=LayoutInflater.from(mActivity).inflate(R.layout.reply_item, null);
            listViewHolder.tv_reply_title=convertView.findViewById(R.id.tv_reply_title);
            listViewHolder.tv_reply_time=convertView.findViewById(R.id.tv_reply_time);
            listViewHolder.tv_reply_content=convertView.findViewById(R.id.tv_reply_content);
            convertView.setTag(listViewHolder);
        }else {
            listViewHolder=(ListViewHolder) convertView.getTag();
        }

        listViewHolder.tv_reply_title.setText(myList.get(position).getSender());
        listViewHolder.tv_reply_time.setText(myList.get(position).getStime());
        listViewHolder.tv_reply_content.setText(myList.get(position).getContent());
        return convertView;
    }

    private class ListViewHolder {
        TextView tv_reply_title,tv_reply_time,tv_reply_content;
    }
}
