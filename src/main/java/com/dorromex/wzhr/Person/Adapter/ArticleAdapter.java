/*
 * Shows the user's favorites as cards, each with an image, title, category, favorite time and
 * counts of likes, favorites and views. The constructor and Updata copy the given list, and
 * onBindViewHolder reads that copy to fill a card and wire its tap. Taps are not handled here:
 * they go to ArticleListen as a position, so the listener has to look the item up in the same list
 * last given to the adapter.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorromex.wzhr.Enterprise.Modle.FavListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.GridViewHolder> {
    private Activity mActivity;
    private List<FavListModle.DataBean> lists = new ArrayList<>();
    /**
     * Can be null; taps are then ignored.
     */
    private ArticleListen articleListen;

    public ArticleAdapter(Activity mActivity, List<FavListModle.DataBean> lists, ArticleListen articleListen) {
        this.mActivity = mActivity;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        this.articleListen = articleListen;
    }

    /**
     * Replaces all cards and redraws. A null list throws from addAll.
     */
    public void Updata(List<FavListModle.DataBean> lists) {
        this.lists.clear();
        this.lists.addAll(lists);
        this.notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item, null));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        // Both memory and disk caching are off, so each bind loads the icon from its source again.
        // A failed load shows the error drawable. The image is first center-cropped to fill the
        // view, then only its top corners are rounded with a 2dp radius (converted by dp2px) and
        // no margin.
        Glide.with(mActivity)
                .load(lists.get(position).getIcon())
                .error(R.drawable.picture_icon_data_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CenterCrop(), new RoundedCornersTransformation(AppUtil.dp2px(2), 0, RoundedCornersTransformation.CornerType.TOP))
                .into(holder.iv_article_pic);

        holder.tv_article_title.setText(lists.get(position).getTitle());
        holder.tv_article_type.setText(lists.get(position).getBelong());
        holder.tv_article_time.setText(lists.get(position).getFavtime());
        // Appending "" turns each count into a String, so setText shows it as text; passing an int
        // on its own would choose the overload that treats it as a resource id.
        holder.tv_article_praise_number.setText(lists.get(position).getLikes() + "");
        holder.tv_article_collect_number.setText(lists.get(position).getFav() + "");
        holder.tv_article_browse_number.setText(lists.get(position).getViews() + "");
        holder.rl_article_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleListen != null) {
                    // Only the index in this adapter's list is passed, not the item.
                    articleListen.onCheck(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_article_item;
        private ImageView iv_article_pic;
        private TextView tv_article_title;
        private TextView tv_article_type;
        private TextView tv_article_time;
        private TextView tv_article_praise_number;
        private TextView tv_article_collect_number;
        private TextView tv_article_browse_number;

        /**
         * Each child view is found once per holder, so a bind only sets values.
         */
        public GridViewHolder(View view) {
            super(view);
            rl_article_item = view.findViewById(R.id.rl_article_item);
            iv_article_pic = view.findViewById(R.id.iv_article_pic);
            tv_article_title = view.findViewById(R.id.tv_article_title);
            tv_article_type = view.findViewById(R.id.tv_article_type);
            tv_article_time = view.findViewById(R.id.tv_article_time);
            tv_article_praise_number = view.findViewById(R.id.tv_article_praise_number);
            tv_article_collect_number = view.findViewById(R.id.tv_article_collect_number);
            tv_article_browse_number = view.findViewById(R.id.tv_article_browse_number);
        }
    }

    public interface ArticleListen {
        void onCheck(int position);
    }
}
