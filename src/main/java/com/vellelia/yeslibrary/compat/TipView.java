/*
 * Builds a tooltip bubble as a vertical linear layout holding a text view and a small triangle
 * pointer, with the pointer below the text for TOP and above it for DOWN. setLocation reorders the
 * two children when the location changes and records the target view the pointer aims at. The
 * triangle reads that shared location and target on every draw to place its apex. Background
 * setters are redirected to the text view so the layout itself stays transparent around the
 * bubble. On API 21 and later, an outline drawn around just the text box gives the elevation
 * shadow.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

public class TipView extends LinearLayoutCompat {
    public static final int TOP = 0;
    public static final int DOWN = 1;
    private TriangleView triangleView;
    private AppCompatTextView textViewCompat;
    private View targetView;
    /**
     * Read on each use by the outline provider, by setLocation and by TriangleView.
     */
    private int location = TOP;

    public View getTargetView() {
        return targetView;
    }

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text view gets the same attributes and style, so text attributes from XML apply to
        // the text rather than to the layout.
        textViewCompat = new AppCompatTextView(context, attrs, defStyleAttr);
        textViewCompat.setSingleLine(false);
        triangleView = new TriangleView(context);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        super.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(10);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline covers only the text's measured height, with 6 px corners, so
                    // the shadow skips the triangle strip; for DOWN that box sits at the bottom of
                    // the view.
                    final int height = textViewCompat.getMeasuredHeight();
                    switch (location) {
                        case TOP:
                            outline.setRoundRect(0, 0, view.getWidth(), height, 6);
                            break;
                        case DOWN:
                            outline.setRoundRect(0, view.getHeight() - height, view.getWidth(), view.getHeight(), 6);
                            break;
                    }
                }
            });
        }
        setOrientation(VERTICAL);

        int padding = MetricsUtil.dip2px(12);

        textViewCompat.setPadding(padding, padding, padding, padding);
        textViewCompat.setTextSize(13);
        textViewCompat.setTextColor(Color.parseColor("#333333"));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= 16) {
            textViewCompat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tips_bg));
        } else {
            textViewCompat.setBackgroundColor(Color.WHITE);
        }
        textViewCompat.setMaxWidth(MetricsUtil.dip2px(172));
        // location is still TOP here, so a new tip starts with the text above the pointer.
        switch (location) {
            case TOP:
                addView(textViewCompat
                        , new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                addView(triangleView);
                break;
            case DOWN:
                addView(triangleView);
                addView(textViewCompat
                        , new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }
    }

    public int getLocation() {
        return location;
    }

    /**
     * Children are rebuilt only when the location changes, and removing and re-adding them also
     * requests a new layout; the target is always updated and a redraw requested, so the triangle
     * recomputes its apex.
     */
    public void setLocation(View targetView, int location) {
        if (this.location != location) {
            this.location = location;
            removeAllViews();
            switch (location) {
                case TOP:
                    addView(textViewCompat
                            , new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    addView(triangleView);
                    break;
                case DOWN:
                    addView(triangleView);
                    addView(textViewCompat
                            , new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
            }
        }
        this.targetView = targetView;
        invalidate();
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
    }

    void setTipText(String tips) {
        textViewCompat.setText(tips);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(Color.TRANSPARENT);
        // The fields are null until the constructor body runs, so this guard covers calls made
        // before then; the layout's own background stays transparent while the color goes to the
        // text box.
        if (textViewCompat != null) {
            textViewCompat.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        textViewCompat.setBackgroundResource(resid);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setBackground(Drawable background) {
        if (textViewCompat != null) {
            textViewCompat.setBackground(background);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        textViewCompat.setBackgroundDrawable(background);
    }

    /**
     * Draws the pointer as a filled white triangle 6 dp tall and 10 dp wide inside a full-width
     * strip whose background is transparent.
     */
    private class TriangleView extends View {
        private int mTriaHeight;
        private int mHalfTriaWidth;
        Path mPath;
        private Paint mSPaint;
        private int x;
        private int y;

        public TriangleView(Context context) {
            super(context);
            init();
        }

        void init() {
            setBackgroundColor(Color.TRANSPARENT);
            mTriaHeight = MetricsUtil.dip2px(6);
            mHalfTriaWidth = MetricsUtil.dip2px(5);
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriaHeight));
            mPath = new Path();
            mSPaint = new Paint();
            mSPaint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The path is rebuilt on every draw from the current location and the target's
            // position.
            switch (location) {
                case TOP:
                    drawTop(0);
                    break;
                case DOWN:
                    drawDown(0);
                    break;
            }
            canvas.drawPath(mPath, mSPaint);
        }

        void drawTop(int y) {
            // The apex x comes from the first value getViewLocation returns for this view and the
            // target. When that value is positive, the apex is centered in this view; otherwise it
            // is half the target's width minus the value, so -20 with a 100 px target gives 70.
            int[] tipsVLoc = ViewAttrsUtils.getViewLocation(this, targetView);
            if (tipsVLoc[0] > 0) {
                x = getMeasuredWidth() / 2;
            } else {
                x = targetView.getMeasuredWidth() / 2 - tipsVLoc[0];
            }
            mPath.reset();
            // The apex sits on the bottom edge and the base along the top, so the pointer faces
            // down toward a target below the bubble.
            mPath.moveTo(x, y + mTriaHeight);
            mPath.lineTo(x - mHalfTriaWidth, y);
            mPath.lineTo(x + mHalfTriaWidth, y);
        }

        void drawDown(int y) {
            int[] tipsVLoc = ViewAttrsUtils.getViewLocation(this, targetView);
            if (tipsVLoc[0] > 0) {
                x = getMeasuredWidth() / 2;
            } else {
                x = targetView.getMeasuredWidth() / 2 - tipsVLoc[0];
            }
            mPath.reset();
            // The apex sits on the top edge and the base at the bottom, so the pointer faces up
            // toward a target above the bubble.
            mPath.moveTo(x, y);
            mPath.lineTo(x - mHalfTriaWidth, y + mTriaHeight);
            mPath.lineTo(x + mHalfTriaWidth, y + mTriaHeight);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // Skipped until the children exist; otherwise each child gets a test ID through
        // TestIDUtils with the suffix Text or Triangle.
        if (textViewCompat == null) {
            return;
        }
        TestIDUtils.setTestViewID(this, textViewCompat, "Text");
        TestIDUtils.setTestViewID(this, triangleView, "Triangle");
    }
}
