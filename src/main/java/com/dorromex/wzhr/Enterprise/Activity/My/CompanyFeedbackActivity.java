/*
 * Sets up FeedbackActivity for companies with this layout, input, send button, title and the
 * company feedback endpoint.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import com.dorromex.wzhr.Person.Activity.My.FeedbackActivity;
import com.dorromex.wzhr.R;

/**
 * 企业反馈建议
 */
public class CompanyFeedbackActivity extends FeedbackActivity {

    public CompanyFeedbackActivity() {
        super(R.layout.company_feedback_activity, R.id.ed_company_feedback, R.id.button_company_feedback, "反馈建议", "https://api.jobsite.example/api/CmpOthers/CmpFeedback");
    }
}
