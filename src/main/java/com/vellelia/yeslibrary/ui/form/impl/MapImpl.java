/*
 * Map component that is a frame layout holding one child: a text view that shows the message_map
 * string, centred by its gravity.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;

public class MapImpl extends FrameLayoutImpl implements IMapImpl {
	public MapImpl(@NonNull Context context) {
		// The shorter constructors chain to the three-argument one, so the text child is added
		// once however the view is created.
		this(context, null);
	}

	public MapImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TextView textView = new TextView(getContext());
		textView.setText(R.string.message_map);
		textView.setGravity(Gravity.CENTER);
		addView(textView);
	}
}
