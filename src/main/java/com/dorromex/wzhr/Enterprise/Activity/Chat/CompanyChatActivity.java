package com.dorromex.wzhr.Enterprise.Activity.Chat;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Adapter.CompanyChatAdapter;
import com.dorromex.wzhr.Person.Activity.Chat.ChatActivity;
import com.dorromex.wzhr.Person.Modle.CommInfoModle;
import com.dorromex.wzhr.R;

/**
 * Chat with a job seeker: the extras "chatid" and the person's "pid". The reply names the pid and
 * the person's resume.
 */
public class CompanyChatActivity extends ChatActivity {
    private CompanyChatAdapter companyChatAdapter;

    public CompanyChatActivity() {
        super(R.layout.company_chat_activity, R.id.rv_company_chat, R.id.ed_company_chat, R.id.tv_company_chat_send, "pid");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return companyChatAdapter = new CompanyChatAdapter(mActivity, null);
    }

    @Override
    protected void show(CommInfoModle.DataBean data) {
        id = data.getPid();
        companyChatAdapter.UpDetails(data.getPicon(), data.getCicon(), data.getCvinfo(), id);
        companyChatAdapter.Updata(data.getHistory());
    }
}
