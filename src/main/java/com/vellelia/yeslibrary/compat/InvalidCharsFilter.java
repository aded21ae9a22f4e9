package com.vellelia.yeslibrary.compat;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Drops every character of the input that appears in the given set of invalid characters.
 */
public class InvalidCharsFilter implements InputFilter {

    private final String invalidChars;

    public InvalidCharsFilter(String invalidChars) {
        this.invalidChars = invalidChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean changed = false;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (invalidChars.indexOf(c) >= 0) {
                changed = true;
            } else {
                builder.append(source, i, i + 1);
            }
        }
        // null keeps the input as it is.
        return changed ? builder : null;
    }
}
