// Stand-in for the flow layout library (com.zhy.view.flowlayout), which no registry serves: the tag layout.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The adapter's tags in rows. A tap turns the tag's selection over and is then reported; selected
 * tags are checked and selected, and the tag views share that state (so state lists show it).
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    /**
     * Only the superclass gets attrs, so this stub ignores the max_select attribute; in the
     * library, that attribute can limit how many tags may be selected or make the selection
     * single-choice.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        int margin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TagView tag = new TagView(getContext());
            View view = viewOf(adapter, i);
            view.setDuplicateParentStateEnabled(true);
            tag.addView(view);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(tag, lp);
            final int position = i;
            // A tap always flips its own position, with no limit. The library's max_select can
            // instead refuse the tap or move a single selection to this tag.
            tag.setOnClickListener(v -> {
                if (!adapter.selected.remove(position)) {
                    adapter.selected.add(position);
                }
                showSelection();
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
        }
        showSelection();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private <T> View viewOf(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(adapter.selected.contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** Holds one tag view and gives it the checked state. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }
    }
}
