/*
 * Gives every RecyclerView item the same fixed pixel margins, set once when the decoration is
 * built.
 */
package com.dorromex.wzhr.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space (px) around every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top, left, right, bottom;

    public SpaceItemDecoration(int top, int left, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Rect.set takes (left, top, right, bottom), which is not the constructor's order (top,
        // left, right, bottom). Each field is placed by name, so new SpaceItemDecoration(10, 4, 4,
        // 0) yields a 10 px top and a 0 px bottom.
        outRect.set(left, top, right, bottom);
    }
}
