/*
 * Binds article summaries to RecyclerView rows with a cover image, title, publish time, and like,
 * favourite and view counts. Glide loads the images with both its memory cache and its disk cache
 * turned off, so every bind fetches the image again, and a failed load shows the error drawable.
 * Row taps do not navigate here. They pass the position to the NewsListen given to the
 * constructor, which may be null.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.wzhr.Person.Modle.ArticleListModle;
import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ListViewHolder> {

    private List<ArticleListModle.DataBean> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * Optional. When it is null, row taps do nothing.
     */
    private NewsListen newsListen;

    public NewsAdapter(Activity activity, List<ArticleListModle.DataBean> lists, NewsListen newsListen) {
        mActivity = activity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.newsListen = newsListen;
    }

    /**
     * The argument must be non-null, because addAll is called on it directly. Every row is redrawn
     * afterwards.
     */
    public void Updata(List<ArticleListModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, null));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        //图片
        Glide.with(mActivity)
                .load(lists.get(position).getIcon())
                .error(R.drawable.picture_icon_data_error)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.iv_news_pic);

        // Title and publish time are shown as the item gives them, with no formatting here.
        holder.tv_news_title.setText(lists.get(position).getTitle());
        holder.tv_news_time.setText(lists.get(position).getPublish());

        // Appending "" turns each count into a String, so setText shows the number. If the count
        // were an int passed directly, setText would read it as a resource id.
        holder.tv_praise_number.setText(lists.get(position).getLikes() + "");
        holder.tv_collect_number.setText(lists.get(position).getFav() + "");
        holder.tv_browse_number.setText(lists.get(position).getViews() + "");

        holder.rl_news_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the listener has to map it back to an article
                // from its own data.
                if (newsListen != null) {
                    newsListen.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the row's views, looked up once per holder so binds only set values.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_news_item;
        ImageView iv_news_pic;
        TextView tv_news_title;
        TextView tv_news_time;
        TextView tv_praise_number;
        TextView tv_collect_number;
        TextView tv_browse_number;


        public ListViewHolder(View itemView) {
            super(itemView);
            rl_news_item = itemView.findViewById(R.id.rl_news_item);
            iv_news_pic = itemView.findViewById(R.id.iv_news_pic);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_time = itemView.findViewById(R.id.tv_news_time);
            tv_praise_number = itemView.findViewById(R.id.tv_praise_number);
            tv_collect_number = itemView.findViewById(R.id.tv_collect_number);
            tv_browse_number = itemView.findViewById(R.id.tv_browse_number);
        }
    }

    /**
     * OnClick receives the position of the tapped row as captured at bind time.
     */
    public interface NewsListen {
        void OnClick(int position);
    }
}
