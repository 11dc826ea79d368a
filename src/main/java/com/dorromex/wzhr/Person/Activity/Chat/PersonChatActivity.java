/*
 * Adapts the shared ChatActivity to a job seeker chatting with a company. The constructor passes
 * the layout, the list, input and send-button ids and the extra key "cid" up to ChatActivity.
 * adapter() supplies an empty PersonChatAdapter, and show() fills it from the conversation data.
 */
package com.dorromex.wzhr.Person.Activity.Chat;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Adapter.PersonChatAdapter;
import com.dorromex.wzhr.Person.Modle.CommInfoModle;
import com.dorromex.wzhr.R;

/**
 * Chat with a company: the extras "chatid" and the company's "cid".
 */
public class PersonChatActivity extends ChatActivity {
    private PersonChatAdapter personChatAdapter;

    public PersonChatActivity() {
        super(R.layout.person_chat_activity, R.id.rv_person_chat, R.id.ed_person_chat, R.id.tv_person_chat_send, "cid");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // The adapter is kept in a field so show() can reach it. It starts with null data until
        // show() supplies the history.
        return personChatAdapter = new PersonChatAdapter(mActivity, null);
    }

    @Override
    protected void show(CommInfoModle.DataBean data) {
        // show() uses the field assigned in adapter(), so adapter() must have run before any call
        // here, or personChatAdapter is still null.
        personChatAdapter.UpDetails(data.getPicon(), data.getCicon());
        personChatAdapter.Updata(data.getHistory());
    }
}
