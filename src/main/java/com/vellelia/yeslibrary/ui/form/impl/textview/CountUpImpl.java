/*
 * A text view that rolls its digits vertically, odometer style, each time its text changes.
 * setText posts start, which builds one record per character with its x offset, the number of rows
 * to roll and a speed per tick. A task repeating every 20 ms then subtracts each speed from that
 * character's scroll offset and invalidates. onDraw draws each digit's column of rows shifted by
 * that offset, and once every character has reached its final row the task is removed and one last
 * frame is drawn.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class CountUpImpl extends AppCompatTextView implements ICountUpImpl {

    // 越靠右滚动越快
    public static final int RIGHT = 0;
    // 越靠左滚动越快
    public static final int LEFT = 1;
    // 统一速度
    public static final int ALL = 2;
    // 随机速度
    public static final int RANDOM = 3;
    // 按新旧数字的差值决定滚动行数
    public static final int ADAPTIVELINES = 4;

    // 首次绘制时计算基线
    private boolean firstIn = true;

    /**
     * State of one character: c holds an Integer for a digit or the Character itself, drawX is its
     * offset from the left padding, RollLines counts the rows above the final value, and
     * rollingSpeed is the pixels moved per tick.
     */
    private class RollingChar {
        Object c;
        float drawX;
        int RollLines;
        boolean isRollEnd = false;
        boolean needRoll;
        float rollingSpeed;
    }

    /**
     * Records of the previous text, compared position by position in ADAPTIVELINES mode to find
     * how far each digit must roll.
     */
    private RollingChar[] mOldChars;
    private RollingChar[] mChars;
    private int rollingLines = 15;
    private int rollingType;
    private int baseline;
    private int measuredWidth;
    // 滚动高度
    private float[] rollingSum;
    private int measuredHeight;
    private boolean auto = true;
    private Paint p;

    @Nullable
    private BorderHelper borderHelper;

    public CountUpImpl(Context context) {
        super(context);
    }

    public CountUpImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CountUpImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    @Override
    public void setRollingType(int rollingType) {
        this.rollingType = rollingType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mChars == null) {
            super.onDraw(canvas);
        } else {
            // The baseline is worked out once, on the first draw after digits exist, to center the
            // text vertically; a height of 100 with font top -40 and bottom 10 gives (100 - 10 -
            // 40) / 2 + 40 = 65.
            if (firstIn) {
                firstIn = false;
                super.onDraw(canvas);
                p = getPaint();
                Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
                baseline = (measuredHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
                invalidate();
            }
            drawNumber(canvas);
        }
    }

    /**
     * 绘制数字进行滚动
     *
     * @param canvas
     */
    private void drawNumber(Canvas canvas) {

        // Row i of a digit shows the value RollLines - i steps below it and sits at (i + 1) *
        // baseline plus the negative offset, so the rows climb as the offset grows; with 15 lines
        // and digit 7, row 0 shows 2 and row 15 shows 7.
        for (int j = 0; j < mChars.length; j++) {
            for (int i = 0; i < mChars[j].RollLines + 1; i++) {
                if (i == mChars[j].RollLines) {
                    // The last row has reached the baseline once the offset is at or below
                    // -RollLines * baseline, and the character is then frozen; the scan below
                    // stops the task only when every character, checked left to right, has ended.
                    if ((i + 1) * baseline + rollingSum[j] <= baseline) {
                        mChars[j].rollingSpeed = 0;
                        mChars[j].isRollEnd = true;
                        for (int k = 0; k < mChars.length; k++) {
                            if (mChars[k].isRollEnd) {
                                if (k == mChars.length - 1) {
                                    removeCallbacks(task);
                                    if (auto) { // 绘制最后的结果
                                        invalidate();
                                    }
                                    auto = false;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                Object o = mChars[j].c;
                if (mChars[j].isRollEnd) {
                    drawText(canvas, o + "", mChars[j].drawX, baseline, p);
                    break;
                } else {
                    if (o instanceof Integer) {
                        drawText(canvas, setBack((Integer) o, mChars[j].RollLines - i) + "", mChars[j].drawX, (i + 1) * baseline + rollingSum[j], p);
                    } else {
                        drawText(canvas, o + "", mChars[j].drawX, baseline, p);
                    }
                }
            }
        }
    }

    private void drawText(Canvas mCanvas, String text, float x, float y, Paint p) {
        // Skips rows more than one view height above the top or below twice the height.
        if (y >= -measuredHeight && y <= 2 * measuredHeight) {
            mCanvas.drawText(text + "", getPaddingLeft() + x, y, p);
        }
    }

    /**
     * Returns the sum of the widths before index and also sets measuredWidth to the sum through
     * index; widths 10, 12, 8 with index 2 return 22 and set 30. Since start calls this for each
     * index in order, measuredWidth ends as the full text width.
     */
    private int getTextXPosition(float[] widths, int index) {
        int xp = 0;
        measuredWidth = 0;
        for (int i = 0; i < index + 1; i++) {
            if (i != 0) {
                xp += widths[i - 1];
            }
            measuredWidth += widths[i];
        }
        return xp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();

        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                break;

            // Under an at-most constraint the width shrinks to the glyph widths summed in the last
            // start; exact and unspecified modes keep the width from super.
            case MeasureSpec.AT_MOST:
                if (mChars != null && mChars.length > 0) {
                    setMeasuredDimension(measuredWidth, measuredHeight);
                }
                break;
        }
    }

    /***
     * 获取退位的数字
     *
     * @param c
     * @param back
     * @return int
     */
    private int setBack(int c, int back) {
        // Steps a digit back by back mod 10 with wraparound: c 3 with back 5 gives 8, and back 15
        // gives the same 8.
        if (back == 0) {
            return c;
        } else {
            back = back % 10;
            int re = c - back;
            if (re < 0) {
                re += 10;
            }
            return re;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Whether the text changed is judged before it is replaced; start is posted to run on a
        // later pass of the message loop, and unchanged text leaves any current roll alone.
        boolean isChange = !text.equals(getText());
        super.setText(text, type);
        post(new Runnable() {
            @Override
            public void run() {
                start(isChange);
            }
        });
    }

    public void start(boolean isChange) {
        if (!isChange) return;
        removeCallbacks(task);
        String text = getText().toString();
        rollingSum = new float[text.length()];
        p = getPaint();
        float[] widths = new float[text.length()];
        p.getTextWidths(text, widths);
        mChars = new RollingChar[text.length()];
        char[] chars = text.toCharArray();
        for (int i = 0; i < mChars.length; i++) {
            if (mChars[i] == null) {
                mChars[i] = new RollingChar();
            }
            mChars[i].isRollEnd = false;
            if ('0' <= chars[i] && chars[i] <= '9') {
                mChars[i].c = Integer.parseInt(String.valueOf(chars[i]));
                mChars[i].needRoll = true;
            } else {
                mChars[i].c = chars[i];
                mChars[i].needRoll = false;
            }
            mChars[i].drawX = getTextXPosition(widths, i);
            mChars[i].RollLines = rollingLines;
            switch (rollingType) {
                case RIGHT:
                    // Speeds are in pixels per tick: for three characters RIGHT gives 15, 16, 17,
                    // LEFT gives 18, 17, 16, and RANDOM gives a whole number from 5 to 19.
                    mChars[i].rollingSpeed = 15 + i;
                    break;
                case LEFT:
                    mChars[i].rollingSpeed = 15 + mChars.length - i;
                    break;
                case ALL:
                    mChars[i].rollingSpeed = 15;
                    break;
                case RANDOM:
                    mChars[i].rollingSpeed = (int) (Math.random() * 15) + 5;
                    break;
                case ADAPTIVELINES:
                    // Rolls forward from the old digit to the new one with wraparound: old 7 to
                    // new 2 needs 10 - 7 + 2 = 5 rows, and row 0 then shows 7; positions beyond
                    // the old text count from 0.
                    if (mChars[i].c instanceof Integer) {
                        int oldC = 0;
                        if (mOldChars != null && i < mOldChars.length && mOldChars[i].c instanceof Integer) {
                            oldC = (Integer) mOldChars[i].c;
                        }
                        boolean b = ((Integer) mChars[i].c) >= oldC;
                        mChars[i].RollLines = b ? ((Integer) mChars[i].c) - oldC : 10 - oldC + ((Integer) mChars[i].c);
                    }
                    int measuredHeight = getMeasuredHeight();
                    if (measuredHeight != 0) {
                        // Speed grows with the row count, so every digit needs about 50 * baseline
                        // / height ticks whatever its distance; when the view has no height yet,
                        // the speed stays at zero.
                        mChars[i].rollingSpeed = mChars[i].RollLines * measuredHeight / 50f;
                    }
                    break;
                default:
                    break;
            }
        }
        mOldChars = mChars;
        postDelayed(task, 20);
        auto = true;
    }

    @Override
    public void setRollingLines(int rollingLines) {
        this.rollingLines = rollingLines;
    }

    public void destroy() {
        auto = false;
        removeCallbacks(task);
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (auto) {
                postDelayed(this, 20);
                for (int j = 0; j < mChars.length; j++) {
                    rollingSum[j] -= mChars[j].rollingSpeed;
                }
                invalidate();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    @Override
    public void addBadge(int number) {

    }

    @Override
    public void removeBadge() {

    }

    @Override
    public void disableKeyboard() {
    }

    @Override
    public void draw(Canvas canvas) {
        if (borderHelper != null){
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (borderHelper != null){
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null){
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null){
            borderHelper.drawableStateChanged();
        }
    }

    @Override
    @NonNull
    public BorderHelper getBorderHelper() {
        if (this.borderHelper == null){
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
