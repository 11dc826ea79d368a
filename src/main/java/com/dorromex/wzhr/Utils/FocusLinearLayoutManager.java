/*
 * A LinearLayoutManager that turns down every request to scroll a child's rectangle onto the
 * screen.
 */
package com.dorromex.wzhr.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A focused EditText in an item does not scroll the list.
 */
public class FocusLinearLayoutManager extends LinearLayoutManager {

    public FocusLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        // Returning false reports that no scroll happened, so focusing a view inside an item
        // leaves the scroll position where it is.
        return false;
    }
}
