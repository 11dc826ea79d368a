// Stand-in for the image preview library (cc.shinichi.library), which no registry serves: full-screen image preview.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * Shows the images full screen in a dialog, one per page (swiped sideways), loaded with Glide,
 * opening at the index; a tap closes it. It has no download button.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Activity context;
    private List<String> images;
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Activity context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        images = Collections.singletonList(image);
        index = 0;
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        this.images = images;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /** The app passes false; the preview has no download button. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public void start() {
        Activity activity = context;
        List<String> list = images;
        // The preview opens here as a full-screen Dialog over the given activity, unlike the
        // library, which starts its own preview activity; setShowDownButton and any other settings
        // beyond context, images and index have no effect.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        RecyclerView pages = new RecyclerView(activity);
        pages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pages);
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(activity);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(activity).load(list.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        pages.scrollToPosition(index);
        dialog.setContentView(pages);
        dialog.show();
    }
}
