/*
 * Shows a string as a clickable link; when the value is empty, the caption is shown instead. A
 * click opens the meta's URL in an external viewer. With no URL, the click runs the meta's OnClick
 * script through a chain task entry, after an authentication check.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class HyperLink extends BaseTextComponent<MetaHyperLink, ITextViewImpl, String> implements View.OnClickListener {

	public HyperLink(MetaHyperLink meta, IForm form, @Nullable IListComponent parentComponent) {
		super(meta, form, parentComponent);
	}

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	protected void onBindImpl(@NonNull ITextViewImpl impl) {
		super.onBindImpl(impl);
		impl.setOnClickListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull ITextViewImpl impl) {
		super.onUnBindImpl(impl);
		impl.setOnClickListener(null);
	}


	@Override
	protected void setImplValue(@NonNull ITextViewImpl impl, String value) {
		// An empty or null value shows the caption instead.
		impl.setText(TextUtils.isEmpty(value) ? this.meta.getCaption() : value);
	}

	@Override
	public int getComponentType() {
		return ControlType.HYPERLINK;
	}

	@Override
	public void onClick(View v) {
		String url = meta.getURL();
		// With no URL, the click becomes a script run gated by CheckAuthenticateBeforeClick; a
		// false result, where a login is needed, drops the click.
		if (TextUtils.isEmpty(url)) {
			CheckAuthenticateBeforeClick checkCall = new CheckAuthenticateBeforeClick(this);
			if (checkCall.call()) {
				ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                entry.setComponent(this);
				entry.addBaseScript(meta.getOnClick(), null, null);
				entry.post();
			}
		} else {
			if (!(url.startsWith("http://") || url.startsWith("https://"))) {
				url = "http://" + url;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Starting the activity can fail, for example when no app handles the VIEW intent; the
			// error is shown in a dialog instead of being thrown.
			try {
				ComponentHelper.getFormActivity(v).startActivity(intent);
			} catch (Exception ex) {
				DialogHelper.showError(this, ex);
			}
		}
	}
}
