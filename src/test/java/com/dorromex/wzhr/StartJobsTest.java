package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.Select.SelectActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S1-S5: the start, the identity choice, and what every screen shares. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends Harness {

    @Test
    public void s2_chooseIdentity() {
        SelectActivity select = Robolectric.setupActivity(SelectActivity.class);
        select.findViewById(R.id.button_search_job).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(PersonLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, SharedPreferencesUtils.get("is_company", -1));
        assertEquals(false, SharedPreferencesUtils.get("is_frist_start", true));
        assertTrue(select.isFinishing());

        select = Robolectric.setupActivity(SelectActivity.class);
        select.findViewById(R.id.button_search_person).performClick();
        next = shadowOf(select).getNextStartedActivity();
        assertEquals(EnterpriseLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SharedPreferencesUtils.get("is_company", -1));

        select = Robolectric.setupActivity(SelectActivity.class);
        select.findViewById(R.id.iv_back_home).performClick();
        assertTrue(select.isFinishing());
    }
}
