package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Adapter for one page of a RotatorList. It shows a slice of the list's rows starting at index ×
 * maxCountPerPage, and its length comes from the list's childCountList. Positions are shifted by
 * startPos before delegating to RecyclerAdapter, so with 6 per page, page 2 binds row 12 at its
 * position 0. View type -5 (the prompt-image row) gets an empty FrameLayout, and its image is
 * added after the parent's next layout pass.
 */
class RotatorChildAdapter extends RecyclerAdapter {
    private final RotatorList comp;
    private final int index;
    /**
     * 开始的元素坐标
     */
    private final int startPos;

    RotatorChildAdapter(RotatorList comp, int index, Context context) {
        super(comp, context);
        this.comp = comp;
        this.index = index;
        // Fixed at construction, so maxCountPerPage must already be set through
        // setRotatorListInfo, and a later change does not move existing pages.
        this.startPos = index * comp.maxCountPerPage;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (viewType == -5) {
            final FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(comp.generateLayoutParams());

            //由于rotatorList嵌套的原因，提示图片需要在父容器布局完成，获取到父容器尺寸后创建
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //noinspection deprecation
                    parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    layout.addView(comp.createPromptImageView(parent.getContext()));
                }
            });

            return new RecyclerViewHolder(layout);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position + startPos);
    }

    @Override
    public int getItemCount() {
        // Reads the live count for this page, so childCountList must already hold an entry for
        // this index; ArrayList.get throws IndexOutOfBoundsException otherwise.
        return comp.childCountList.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position + startPos);
    }
}
