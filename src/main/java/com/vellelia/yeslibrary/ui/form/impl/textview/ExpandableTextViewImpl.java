/*
 * Label that folds to foldedLines lines and draws a link caption under the text at the right edge.
 * Captions come from setExpandableText: the first is shown while folded, and the second, if there
 * is one, while unfolded. A click listener set in the constructor toggles expanded and changes the
 * max lines through the superclass, so foldedLines keeps the folded count. The bottom padding is
 * basePaddingBottom plus linkSpace, which leaves room for the link; setPadding and updateLinkSpace
 * both keep this sum.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A label that can be folded: folded it shows at most its max lines, and a link below the text
 * (the first expand caption, e.g. "More") unfolds it; unfolded the link shows the second caption
 * (e.g. "Less") and folds it again. Tapping the label toggles too.
 */
public class ExpandableTextViewImpl extends TextViewImpl implements IExpandableTextViewImpl {

    private static final int DEFAULT_FOLDED_LINES = 3;

    private final Paint linkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<String> expandableText = new ArrayList<>();
    private int foldedLines = DEFAULT_FOLDED_LINES;
    private boolean expanded;
    /**
     * The bottom padding without the link's extra room; onDraw places the link's baseline just
     * above it.
     */
    private int basePaddingBottom;

    public ExpandableTextViewImpl(Context context) {
        this(context, null);
    }

    public ExpandableTextViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        linkPaint.setColor(Color.parseColor("#1E6FD9"));
        linkPaint.setTextAlign(Paint.Align.RIGHT);
        basePaddingBottom = getPaddingBottom();
        super.setMaxLines(foldedLines);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Calls super directly, because the overridden setMaxLines would store
                // Integer.MAX_VALUE as the folded count.
                ExpandableTextViewImpl.super.setMaxLines(expanded ? Integer.MAX_VALUE : foldedLines);
            }
        });
    }

    @Override
    public void setExpandableText(ArrayList<String> expandableText) {
        this.expandableText.clear();
        if (expandableText != null) {
            this.expandableText.addAll(expandableText);
        }
        updateLinkSpace();
    }

    @Override
    public void setMaxLines(int maxLines) {
        // While unfolded, the new count is only stored and applied at the next fold.
        foldedLines = maxLines;
        if (!expanded) {
            super.setMaxLines(maxLines);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        basePaddingBottom = bottom;
        // Stores the requested bottom and adds the link's room on top of it.
        super.setPadding(left, top, right, bottom + linkSpace());
    }

    private int linkSpace() {
        // The final fields are still null if setPadding is called while the superclass constructor
        // runs, so the null checks give 0 in that case. Otherwise the room is 1.4 times the text
        // size, e.g. 56 px for 40 px text.
        return linkPaint == null || expandableText == null || expandableText.isEmpty() ? 0 : (int) (getTextSize() * 1.4f);
    }

    private void updateLinkSpace() {
        // Called after the captions change, so the link's room appears or goes away with them.
        super.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + linkSpace());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (expandableText.isEmpty()) {
            return;
        }
        // With only one caption, the same one is shown in both states.
        String link = expanded && expandableText.size() > 1 ? expandableText.get(1) : expandableText.get(0);
        linkPaint.setTextSize(getTextSize());
        // Right aligned at the right padding edge; adding the scroll offsets keeps the link fixed
        // on screen when the text scrolls.
        canvas.drawText(link, getWidth() - getPaddingRight() + getScrollX(),
                getHeight() - basePaddingBottom - linkPaint.descent() + getScrollY(), linkPaint);
    }
}
