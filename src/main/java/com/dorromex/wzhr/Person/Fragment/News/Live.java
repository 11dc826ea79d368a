/*
 * Builds a two-column grid of live streams and fills it from one server call. onCreateView
 * inflates the layout through xUtils injection, and initview attaches an empty LiveAdapter and
 * then starts StreamsDisplay. StreamsDisplay hands the reply's streams to the adapter through
 * Updata. The root view is kept in a field, so the fragment coming back reuses the grid without
 * asking the server again.
 */
package com.dorromex.wzhr.Person.Fragment.News;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.LiveAdapter;
import com.dorromex.wzhr.Person.Modle.StreamsDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 直播: the grid of live recruitment streams; a card opens the stream's link.
 */
@ContentView(R.layout.live)
public class Live extends Fragment {
    /**
     * Null until the first onCreateView. Once it is set, later calls skip inflation, setup and the
     * request.
     */
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private RecyclerView rv_live;
    private LiveAdapter liveAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and loads. Later calls return the same view with the
        // streams already in it.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // A clickable root takes the taps itself, so they do not fall through to views lying
            // under this fragment.
            view.setClickable(true);
            initview();
        }
        return view;
    }

    private void initview() {
        rv_live = view.findViewById(R.id.rv_live);
        rv_live.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The adapter starts empty so the grid can be attached before the reply arrives.
        liveAdapter = new LiveAdapter(mActivity, new ArrayList<>());
        rv_live.setAdapter(liveAdapter);
        StreamsDisplay();
    }

    /*
     * 直播列表
     * */
    private void StreamsDisplay() {
        // No body parameters are sent. The reply comes back through the callback below.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Articles/StreamsDisplay", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("StreamsDisplay" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // When Code is not 200, the server's Messages text is shown and the grid keeps
                    // whatever it held.
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        // The whole reply is parsed only on Code 200, and only the streams under
                        // data reach the adapter.
                        StreamsDisplayModle SDM = mGson.fromJson(result, new TypeToken<StreamsDisplayModle>() {
                        }.getType());
                        liveAdapter.Updata(SDM.getData().getStreams());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("StreamsDisplay" + ex.getMessage());
                // Failures are logged and then passed to AppUtil.isTokenOutTime together with the
                // activity.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
