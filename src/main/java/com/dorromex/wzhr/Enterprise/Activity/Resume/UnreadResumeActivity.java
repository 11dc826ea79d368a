package com.dorromex.wzhr.Enterprise.Activity.Resume;

/**
 * 未读简历: the received resumes not read yet, of all posts or of the "jid" extra's post; once read
 * or answered they leave the list.
 */
public class UnreadResumeActivity extends ReceiveResumeActivity {
    @Override
    protected boolean unread() {
        return true;
    }
}
