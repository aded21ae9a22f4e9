/*
 * Lower-cases the inserted range with the default locale. When nothing changes it returns null,
 * which tells the framework to keep the input as it is.
 */
package com.vellelia.yeslibrary.compat;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns input into lower case, the counterpart of InputFilter.AllCaps.
 */
public class LowerInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String lower = input.toLowerCase(Locale.getDefault());
        if (lower.equals(input)) {
            return null;
        }
        // In some locales lower-casing changes the length, and span offsets would then no longer
        // fit. Spans are therefore copied only when the lengths match; otherwise plain text is
        // returned.
        if (source instanceof Spanned && lower.length() == input.length()) {
            SpannableString spannable = new SpannableString(lower);
            TextUtils.copySpansFrom((Spanned) source, start, end, null, spannable, 0);
            return spannable;
        }
        return lower;
    }
}
