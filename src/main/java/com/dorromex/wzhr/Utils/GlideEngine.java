/*
 * Connects PictureSelector's image engine to Glide: full images load at their natural size, while
 * grid and folder thumbnails share one path that decodes at 200x200 and center-crops.
 */
package com.dorromex.wzhr.Utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载 through Glide.
 */
public class GlideEngine implements ImageEngine {

    public static GlideEngine createGlideEngine() {
        // Returns a new engine on each call; the class holds no state, so any instance behaves the
        // same.
        return new GlideEngine();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Long images are shown in the plain ImageView as well. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        imageView.setVisibility(View.VISIBLE);
        // When the subsampling view is given it is hidden, so only the plain view shows the image.
        if (longImageView != null) {
            longImageView.setVisibility(View.GONE);
        }
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // override(200, 200) decodes at thumbnail size, which keeps grid memory use small.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
