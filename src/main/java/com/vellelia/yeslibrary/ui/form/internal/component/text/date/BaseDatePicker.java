/*
 * Abstract base for text-backed date components. When bound to a text view that is not show-only,
 * it registers itself as the click listener. A click then opens a date popup through
 * PopFragmentProxyHelper, with a bundle that names the form, key and row so the popup can find
 * this component again. Subclasses choose the stored value type T and implement getDate, which the
 * popup reads to seed its first selection.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;

import java.util.Date;

abstract public class BaseDatePicker<M extends MetaDatePicker, T> extends BaseTextComponent<M, ITextViewImpl, T> implements View.OnClickListener, ISelectPop, IPromptTextComponent {

	public BaseDatePicker(M meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected void onBindImpl(@NonNull ITextViewImpl impl) {
		super.onBindImpl(impl);
		// The listener is attached only for editable components; onUnBindImpl repeats the same
		// check, so a show-only view is never given a listener or stripped of one.
		if (!componentMetaData.isOnlyShow()) {
			impl.setOnClickListener(this);
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull ITextViewImpl impl) {
		super.onUnBindImpl(impl);
		if (!componentMetaData.isOnlyShow()) {
			impl.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		showSelect(v);
	}

	@Override
	public void showSelect(View v) {
		// showSelect can also be reached through ISelectPop without a click, so a null view
		// returns without opening anything.
		if (v == null) {
			return;
		}

		// Form id, key and row index are what the popup side uses to locate this component again;
		// DatePickerFragmentProxy reads them back through PopFragmentProxyHelper.findComponent.
		Bundle args = PopFragmentProxyHelper.newBundle(form.getId(), this.getKey(), this.getRowIndex());
		String title = this.meta.getPromptText();
		// The popup title falls back to the caption when the prompt text is null or empty.
		if (TextUtils.isEmpty(title) == true) {
			title = this.meta.getCaption();
		}

		PopFragmentProxyHelper.showPopFragment(IPopFragmentProxy.TYPE_DATE, this.meta.getEditType(), this.form, args, title);
	}

	/**
	 * Returns the current value as a Date, or null when there is none; the popup then starts from
	 * the current time.
	 */
	public abstract Date getDate();

}
