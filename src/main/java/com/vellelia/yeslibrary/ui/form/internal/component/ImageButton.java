/*
 * Clickable image component with a string value. Binding makes it the view's click listener and
 * unbinding clears it, so clicks reach it only while a view is bound. Each click asks the
 * authentication check, queues the meta's onClick script when allowed, and then plays the
 * configured animation. Badge numbers are drawn on the image or removed.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CheckAuthenticateBeforeClick;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.util.ClickAnim;

public class ImageButton extends BaseComponent<MetaImageButton, IImageViewImpl,String> implements View.OnClickListener{

	public ImageButton(MetaImageButton meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected IUnitData<String> createUnitData() {
		// The value is kept as a string. Nothing in this class reads or displays it.
		return new UnitDataString();
	}

	@Override
	protected void onBindImpl(@NonNull IImageViewImpl impl) {
		super.onBindImpl(impl);
		// The listener is removed again in onUnBindImpl.
		impl.setOnClickListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
		super.onUnBindImpl(impl);
		// Passing null drops the view's reference back to this component.
		impl.setOnClickListener(null);
	}

	@Override
	public int getComponentType() {
		return ControlType.IMAGEBUTTON;
	}

	@Override
	public void onClick(View v) {
		// The click script runs only if the authentication check returns true.
		boolean isAuth = new CheckAuthenticateBeforeClick(this).call();
		if(isAuth){
			// The entry is built from the clicked view, and setComponent ties it to this button
			// before the script is added and posted.
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setComponent(this);
			entry.addBaseScript(meta.getOnClick(), null, null);
			entry.post();
		}
		// The click animation plays whether or not the script was queued.
		ClickAnim.setClickAnim(v,meta.getClickAnim(),v.getContext());
	}

	@Override
	protected void setImplBadge(@NonNull IImageViewImpl impl, @Nullable Integer badgeNumber) {
		// Zero and negative counts are not treated as removal. They go to addBadge unchanged.
		if(badgeNumber==null){
			impl.removeBadge();
		}else{
			impl.addBadge(badgeNumber);
		}
	}
}
