package com.dorromex.wzhr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Select.SelectActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;

/**
 * 启动页: opens the first screen by the saved keys, then closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent(this, PersonMainActivity.class);
        if ((boolean) SharedPreferencesUtils.get("is_frist_start", true)) {
            // The identity choice sits on top of the job seeker's home, where the login screens return.
            startActivities(new Intent[]{main, new Intent(this, SelectActivity.class)});
        } else if ((int) SharedPreferencesUtils.get("is_company", 0) == 1
                && !((String) SharedPreferencesUtils.get("token", "")).isEmpty()) {
            startActivity(new Intent(this, EnterpriseMainActivity.class));
        } else {
            startActivity(main);
        }
        finish();
    }
}
