/*
 * Builds the pop-up's views in code on each show call. One colour field is read and written by the
 * swatches, the opacity bar and the OK button. Builder collects the starting colour and the alpha
 * switch. show stacks the preview, grid, optional bar and OK in a vertical column, paints the
 * preview once and opens a focusable PopupWindow centred in the parent's window. Each show
 * replaces the popupWindow field, so dismiss only reaches the latest window.
 */
package com.vellelia.yeslibrary.compat.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.util.Locale;

/**
 * A pop-up to pick a pen colour: a grid of colour swatches, an optional opacity bar and an OK
 * button, with a preview of the colour. The observer hears every change (onColor) and the colour
 * confirmed with OK (onColorPicked).
 */
public class ColorPickerPopup {

    /**
     * There are four entries per row, matching the grid's column count. A click replaces each
     * entry's alpha byte, so only its RGB part is used.
     */
    private static final int[] SWATCHES = {
            0xFF000000, 0xFF616161, 0xFF9E9E9E, 0xFFFFFFFF,
            0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF388E3C,
            0xFF0097A7, 0xFF1976D2, 0xFF303F9F, 0xFF7B1FA2,
    };

    /**
     * onColor fires on every swatch click (with fromUser true) and every move of the bar.
     * onColorPicked fires once, after the window is closed, with the final colour.
     */
    public interface ColorPickerObserver {
        void onColorPicked(@ColorInt int color);

        void onColor(@ColorInt int color, boolean fromUser);
    }

    public static class Builder {
        private final Context context;
        @ColorInt
        private int initialColor = Color.BLACK;
        /**
         * Off by default. The bar is then not added, and swatch clicks always give fully opaque
         * colours.
         */
        private boolean enableAlpha;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(@ColorInt int color) {
            this.initialColor = color;
            return this;
        }

        public Builder enableAlpha(boolean enableAlpha) {
            this.enableAlpha = enableAlpha;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    private final Context context;
    private final boolean enableAlpha;
    /**
     * Starts at the builder's colour and keeps its value across show calls on the same instance.
     */
    @ColorInt
    private int color;
    private PopupWindow popupWindow;

    private ColorPickerPopup(Builder builder) {
        this.context = builder.context;
        this.color = builder.initialColor;
        this.enableAlpha = builder.enableAlpha;
    }

    /**
     * Shows the pop-up over parent's window. With showValue the preview also shows the colour as
     * #AARRGGBB text.
     */
    public void show(View parent, final ColorPickerObserver observer, final boolean showValue) {
        int pad = MetricsUtil.dip2px(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        final TextView preview = new TextView(context);
        preview.setGravity(Gravity.CENTER);
        preview.setMinHeight(MetricsUtil.dip2px(36));
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final SeekBar alphaBar = new SeekBar(context);
        alphaBar.setMax(255);
        // The bar starts at the current colour's alpha, so the opacity stays the same until the
        // user moves it. The listener is attached after this line, so no onColor fires for the
        // starting value.
        alphaBar.setProgress(Color.alpha(color));

        // Repaints the preview from the colour field. It runs after every change and once before
        // the window opens.
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                preview.setBackground(new ColorDrawable(color));
                // %08X prints all four bytes, alpha first, with leading zeros; for example, opaque
                // red is #FFFF0000.
                preview.setText(showValue ? String.format(Locale.ROOT, "#%08X", color) : "");
                // Luminance is measured with alpha forced to opaque. Text is black on light
                // colours, and on colours less than half opaque, which show mostly the white
                // background; otherwise it is white. Example: opaque black has luminance 0 and
                // alpha 255, so its text is white.
                preview.setTextColor(Color.luminance(color | 0xFF000000) > 0.5f || Color.alpha(color) < 128 ? Color.BLACK : Color.WHITE);
            }
        };

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        int size = MetricsUtil.dip2px(40);
        int margin = MetricsUtil.dip2px(4);
        for (final int swatch : SWATCHES) {
            View v = new View(context);
            GradientDrawable d = new GradientDrawable();
            d.setColor(swatch);
            d.setStroke(1, Color.GRAY);
            v.setBackground(d);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With alpha off the swatch is made fully opaque; otherwise it takes the bar's
                    // alpha. Example: the bar at 128 and swatch 0xFF388E3C give 0x80388E3C.
                    int alpha = enableAlpha ? alphaBar.getProgress() : 0xFF;
                    color = (swatch & 0x00FFFFFF) | (alpha << 24);
                    update.run();
                    observer.onColor(color, true);
                }
            });
            grid.addView(v, lp);
        }
        root.addView(grid);

        if (enableAlpha) {
            alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the top byte changes: progress 0..255 is shifted into the alpha
                    // position and the RGB part is kept. fromUser is passed on, so the observer
                    // can tell drags from changes made in code.
                    color = (color & 0x00FFFFFF) | (progress << 24);
                    update.run();
                    observer.onColor(color, fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(alphaBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(pad, pad, pad, pad);
        ok.setTextColor(0xFF1E6FD9);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is already closed when onColorPicked runs. It is created at the end
                // of show, before any click can reach this listener.
                popupWindow.dismiss();
                observer.onColorPicked(color);
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        update.run();
        // Passing true makes the window focusable. Together with the background drawable and
        // outside-touchable setting, this lets a touch outside the window close it.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // The parent's root view supplies the window token, and Gravity.CENTER centres the pop-up
        // in that window.
        popupWindow.showAtLocation(parent.getRootView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // Does nothing until show has created a window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
