/*
 * Shows search strings as fixed-width grid cells and reports the tapped string to a SearchListen
 * callback. The constructor copies the caller's list and reads the screen width once.
 * onCreateViewHolder combines that width with the caller's distance so that three cells fit across
 * a row. Updata replaces the copied list and redraws.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.GridViewHolder> {
    private Activity mActivity;
    /**
     * The adapter owns this copy, so later changes to the caller's list do not show until Updata
     * is called.
     */
    private List<String> lists = new ArrayList<>();
    private SearchListen searchListen;
    private WindowManager wm;
    int width;
    /**
     * This is only a default, because the constructor always replaces it with its distance
     * argument.
     */
    int distance = 70;

    public SearchAdapter(Activity mActivity, List<String> lists, SearchListen searchListen, int distance) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.searchListen = searchListen;
        wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once here and not refreshed later, for example after a
        // rotation.
        width = wm.getDefaultDisplay().getWidth();
        this.distance = distance;
    }

    public void Updata(List<String> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public SearchAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's XML layout attributes are not
        // applied. The explicit params below set the cell size instead.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.search_item, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Three cells per row after removing the margin. If dp2px(distance) gives 210 on a 1080 px
        // screen, each cell is (1080 - 210) / 3 = 290 px, and integer division drops any
        // remainder.
        params.width = (width - AppUtil.dp2px(distance)) / 3;
        params.height = AppUtil.dp2px(33);
        view.setLayoutParams(params);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.GridViewHolder holder, final int position) {
        holder.tv_search_content.setText(lists.get(position));
        holder.tv_search_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchListen != null) {
                    // Passes the string at the bound position, not the view's text.
                    searchListen.OnClick(lists.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        TextView tv_search_content;

        public GridViewHolder(View itemView) {
            super(itemView);
            tv_search_content = itemView.findViewById(R.id.tv_search_content);
        }
    }

    public interface SearchListen {
        void OnClick(String str);
    }
}
