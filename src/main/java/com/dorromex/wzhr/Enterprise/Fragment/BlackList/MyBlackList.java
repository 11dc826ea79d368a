/*
 * Shows only the company's own blacklist entries and makes each row editable. A tap records the
 * row index and opens UpBlackListActivity with request code 1001. When that activity returns
 * RESULT_OK, the entry in BLM is removed or patched from the result extras and the adapter is
 * refreshed without a network call. onResume reloads from the server only while UrlHelp's
 * blacklist flag is set, and BlackList clears the flag before each load.
 */
package com.dorromex.wzhr.Enterprise.Fragment.BlackList;

import android.app.Activity;
import android.content.Intent;

import com.dorromex.wzhr.Enterprise.Activity.Roster.UpBlackListActivity;
import com.dorromex.wzhr.Enterprise.Adapter.BlackListAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.UrlHelp;

import org.xutils.view.annotation.ContentView;

/**
 * 我的黑名单: the company's own entries. A row opens UpBlackListActivity to edit or delete it; an
 * entry submitted there sets UrlHelp's flag and the list loads again.
 */
@ContentView(R.layout.my_black_list)
public class MyBlackList extends CheckBlackList {
    /** The row opened for editing. */
    private int position;

    public MyBlackList() {
        super(R.id.rv_my_black_list, "1");
    }

    @Override
    protected BlackListAdapter.BlackListListen listen() {
        // The entry id is read from BLM at the tapped index, which relies on BLM holding the same
        // list the adapter shows.
        return i -> {
            position = i;
            startActivityForResult(new Intent(mActivity, UpBlackListActivity.class).putExtra("isEdit", true)
                    .putExtra("id", BLM.getData().get(i).getId()), 1001);
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the flag is set; otherwise returning to this screen keeps the rows
        // already shown.
        if (UrlHelp.isUpBlackList()) {
            BlackList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: after tapping row 2 and saving, the result has no isdel, so entry 2 takes the
        // name, gender and remark extras. With isdel true, entry 2 is removed and later rows move
        // up one place.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isdel", false)) {
                BLM.getData().remove(position);
            } else {
                BLM.getData().get(position).setTname(data.getStringExtra("name"));
                BLM.getData().get(position).setGender(data.getStringExtra("gender"));
                BLM.getData().get(position).setRemark(data.getStringExtra("remark"));
            }
            blackListAdapter.Updata(BLM.getData());
        }
    }

    @Override
    protected void BlackList() {
        // Clearing the flag first means later onResume calls do not reload unless something sets
        // it again.
        UrlHelp.setIsUpBlackList(false);
        super.BlackList();
    }
}
