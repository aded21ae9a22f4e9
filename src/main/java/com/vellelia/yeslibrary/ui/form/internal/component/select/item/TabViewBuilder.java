/*
 * Inflates one segmented-control tab and styles its text view from the CSS text info given at
 * construction, so each build call returns a new, separately styled tab.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;

public class TabViewBuilder {
    private final CSSTextInfo textInfo;

    public TabViewBuilder(CSSTextInfo textInfo) {
        this.textInfo = textInfo;
    }

    public View build(Context context) {
        // The tab is inflated without a parent, so the next line sets its layout params by hand
        // and the tab fills its container in both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.component_segmentedcontrol_tab, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppCompatTextView tv = view.findViewById(android.R.id.text1);
        CSSAttrsHelper.loadTextInfo(tv, textInfo);

        return view;
    }
}
