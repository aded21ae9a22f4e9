/*
 * Shows a string in a text view, falls back to the caption when the value is empty, and turns the
 * two-character sequence backslash-n into a real line break. It also adds or removes a badge count
 * on the view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class Label extends BaseTextComponent<MetaLabel, ITextViewImpl, String> {

    public Label(MetaLabel meta, IForm form, @Nullable IListComponent parentComponent) {
        super(meta, form, parentComponent);
    }

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}
	
	@Override
	protected void setImplValue(@NonNull ITextViewImpl impl, String value) {
		// The caption fallback happens before the newline rewrite, so captions get the rewrite
		// too.
		String text = TextUtils.isEmpty(value) ? this.meta.getCaption() : value;
		// Skips the rewrite for an empty or null caption, since contains would throw on null.
		if (! TextUtils.isEmpty(text) ) {
			if(text.contains("\\n")){
				text = text.replace("\\n", "\n"); //标签中的"\n"为 换行
			}
		}
        impl.setText(text);
	}

	@Override
	public int getComponentType() {
		return ControlType.LABEL;
	}


	@Override
	protected void onBindImpl(@NonNull ITextViewImpl impl) {
		super.onBindImpl(impl);
	}
	
	/**
	 * Label根据徽章数添加或移除徽章
	 */
	@Override
	protected void setImplBadge(@NonNull ITextViewImpl impl, @Nullable Integer badge){
		// Null removes the badge; any number, including zero, is passed to addBadge.
		if (badge == null) {
			impl.removeBadge();
		} else {
			impl.addBadge(badge);
		}
	}
}
