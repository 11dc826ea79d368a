/*
 * Shows the company's own whitelist, with edit and delete actions on each row. Edit records the
 * row and opens UpWhiteListActivity with request code 1001. On RESULT_OK, the CWLM entry is
 * removed or patched from the returned extras and shown again without a reload. Delete asks for
 * confirmation through DialogUtil and then posts the entry's id; the row is removed locally only
 * after a Code 200 reply. onResume reloads while UrlHelp's whitelist flag is set, and WhiteList
 * clears that flag before each load.
 */
package com.dorromex.wzhr.Enterprise.Fragment.WhiteList;

import android.app.Activity;
import android.content.Intent;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Activity.Roster.UpWhiteListActivity;
import com.dorromex.wzhr.Enterprise.Adapter.WhiteListAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

/**
 * 我的白名单: the company's own entries, edited in UpWhiteListActivity or deleted here; an entry
 * submitted there sets UrlHelp's flag and the list loads again.
 */
@ContentView(R.layout.my_white_list)
public class MyWhiteList extends CheckWhiteList {
    /** The row opened for editing. */
    private int position;

    /**
     * A public no-argument constructor is required so the framework can recreate the fragment.
     */
    public MyWhiteList() {
        super(R.id.rv_my_white_list, "1");
    }

    @Override
    protected WhiteListAdapter.WhiteListListen listen() {
        return new WhiteListAdapter.WhiteListListen() {
            @Override
            public void OnEdit(int i) {
                position = i;
                // The entry id is read from CWLM at the tapped index, so CWLM must hold the same
                // rows the adapter shows.
                startActivityForResult(new Intent(mActivity, UpWhiteListActivity.class).putExtra("isEdit", true)
                        .putExtra("id", CWLM.getData().get(i).getId()), 1001);
            }

            @Override
            public void OnDel(final int i) {
                // Nothing is sent unless the user confirms in the dialog.
                DialogUtil.ShowSure(mActivity, "确定删除该白名单？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        // i is the position captured when the delete was tapped.
                        WhiteListDel(i);
                    }
                });
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the flag is set; otherwise the current rows are kept.
        if (UrlHelp.isUpWhiteList()) {
            WhiteList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: after editing row 0 and saving, the jname, duration, salary and remark extras
        // overwrite entry 0. With isdel true, entry 0 is removed instead and the remaining rows
        // move up.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isdel", false)) {
                CWLM.getData().remove(position);
            } else {
                CWLM.getData().get(position).setJname(data.getStringExtra("jname"));
                CWLM.getData().get(position).setDuration(data.getStringExtra("duration"));
                CWLM.getData().get(position).setSalary(data.getStringExtra("salary"));
                CWLM.getData().get(position).setRemark(data.getStringExtra("remark"));
            }
            whiteListAdapter.Updata(CWLM.getData());
        }
    }

    @Override
    protected void WhiteList() {
        // Clearing the flag first means later onResume calls do not reload unless something sets
        // it again.
        UrlHelp.setIsUpWhiteList(false);
        super.WhiteList();
    }

    private void WhiteListDel(final int i) {
        Map<String, String> map = new HashMap<>();
        // The id is read when the request starts, while the same index i is used again when the
        // reply arrives.
        map.put("id", CWLM.getData().get(i).getId());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpOthers/CmpWhitelistDetailDel", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CmpWhitelistDetailDel" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Messages is shown for success and failure alike.
                    AppUtil.myToast(object.getString("Messages"));
                    // Only a 200 removes the row, so a failed delete leaves the list as it was.
                    if (object.getInt("Code") == 200) {
                        CWLM.getData().remove(i);
                        whiteListAdapter.Updata(CWLM.getData());
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks Messages or Code, only prints a stack
                    // trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors go to AppUtil.isTokenOutTime with the activity.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
