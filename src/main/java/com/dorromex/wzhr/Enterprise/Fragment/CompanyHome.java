/*
 * Shows the company home's resume list in a RecyclerView. The view is inflated once and kept in a
 * field, so later onCreateView calls return the same view without another request. CvList posts
 * with no request fields. On a Code 200 reply it parses the whole text with Gson as CvListModle
 * and hands its data to CompanyHomeAdapter.
 */
package com.dorromex.wzhr.Enterprise.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.CompanyHomeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.CvListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 企业首页：人才列表
 */
@ContentView(R.layout.company_home)
public class CompanyHome extends Fragment {
    private View view;
    private Activity mActivity;
    private RecyclerView rv_company_home;
    private CompanyHomeAdapter companyHomeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view and starts loading; later calls return the stored
        // view unchanged.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            view.setClickable(true);
            rv_company_home = view.findViewById(R.id.rv_company_home);
            rv_company_home.setLayoutManager(new LinearLayoutManager(mActivity));
            // Created with a null list, so no rows show until CvList answers.
            companyHomeAdapter = new CompanyHomeAdapter(mActivity, null);
            rv_company_home.setAdapter(companyHomeAdapter);
            // The only place the list is requested, so it is fetched once for the life of this
            // fragment instance.
            CvList();
        }
        return view;
    }

    private void CvList() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/CvList", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CvList" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 shows the server's Messages and leaves the list
                    // empty or as it was.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // The parsed model is not kept, because nothing here needs it after the
                        // adapter is filled.
                        companyHomeAdapter.Updata(new Gson().fromJson(result, CvListModle.class).getData());
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks the expected keys, is only logged as a
                    // stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors are passed to AppUtil.isTokenOutTime with the activity.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
