package com.vellelia.yeslibrary.compat;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Shows every character of a password as a dot at once (the platform's method briefly shows the
 * last typed character), on a single line.
 */
public class PasswordTransformationMethodCompat implements TransformationMethod {

    private static final char DOT = '\u2022';

    private static PasswordTransformationMethodCompat sInstance;

    public static PasswordTransformationMethodCompat getInstance() {
        if (sInstance == null) {
            sInstance = new PasswordTransformationMethodCompat();
        }
        return sInstance;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new DotCharSequence(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    /** A live view of the source: same length, every character a dot. */
    private static class DotCharSequence implements CharSequence {
        private final CharSequence source;

        DotCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return DOT;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            char[] chars = new char[end - start];
            java.util.Arrays.fill(chars, DOT);
            return new String(chars);
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
