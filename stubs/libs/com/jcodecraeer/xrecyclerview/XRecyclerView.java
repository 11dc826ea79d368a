// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview), which no registry serves: the list view.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView. Pull-to-refresh and load-more are what the settings below describe; the app turns
 * both off and sets no loading listener, so the list is a plain list.
 */
public class XRecyclerView extends RecyclerView {
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private int loadingMoreProgressStyle;
    private int limitNumberToCallLoadMore = 1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }
}
