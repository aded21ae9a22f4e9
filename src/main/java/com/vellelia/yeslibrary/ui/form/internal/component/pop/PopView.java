/*
 * Presents a pop-up form component whose content is a single root component, built in the
 * constructor from the meta's root by the builder registered for that meta. Each view, value,
 * state and styling call is forwarded to that root, so the pop view itself adds only its component
 * type and the two show methods. Showing does not hand the component over directly: it packs the
 * form id, component key and animation name into a bundle, and the fragment proxy later finds this
 * component again by that key.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class PopView extends BaseComponent<MetaPopView, IComponentImpl, Object> {

	/**
	 * Built once in the constructor and never replaced; every override except getComponentType
	 * reads through it, so a null impl or view here means the root has none.
	 */
	private final BaseComponent rootComp;

	public PopView(MetaPopView meta, IForm form, @Nullable IListComponent parentComp) {
		super(meta, form, parentComp);


		MetaComponent rootMetaComp = meta.getRoot();
		// The root is built with the same form and parent list as the pop view itself, so it sits
		// in the same list context as the pop view.
		rootComp = (BaseComponent) UIBuilderMap.getBuilder(rootMetaComp).build(rootMetaComp, form, parentComp);
	}

	@Nullable
	@Override
	public IComponentImpl getImpl() {
		return rootComp.getImpl();
	}

	@Nullable
	@Override
	public View getView() {
		return rootComp.getView();
	}

	@Nullable
	@Override
	public IComponentImpl createImpl(Context context) throws Exception {
		return rootComp.createImpl(context);
	}

	@Override
	public void loadMeta(@Nullable IComponentImpl view) throws Exception {
		rootComp.loadMeta(view);
	}

	@Override
	public void refreshImpl() {
		rootComp.refreshImpl();
	}

	@Override
	public void bindImpl(@Nullable IComponentImpl view) {
		rootComp.bindImpl(view);
	}

	@Override
	public void unBindImpl() {
		rootComp.unBindImpl();
	}

	@Override
	public boolean isEnable() {
		return rootComp.isEnable();
	}

	@Override
	public boolean setEnable(boolean enable) {
		return rootComp.setEnable(enable);
	}

	@Override
	public boolean isVisible() {
		return rootComp.isVisible();
	}

	@Override
	public boolean setVisible(boolean visible) {
		return rootComp.setVisible(visible);
	}

	@Override
	public boolean isNullValue() {
		return rootComp.isNullValue();
	}

	@Override
	@Nullable
	public Object getValue() {
		return rootComp.getValue();
	}

	@Override
	@Nullable
	public Object getOldValue() {
		return rootComp.getOldValue();
	}

	@Override
	public boolean setValue(Object newValue) {
		return rootComp.setValue(newValue);
	}

	@Override
	public void setOldValue() {
		rootComp.setOldValue();
	}

	@Override
	public void requestFocus() {
		rootComp.requestFocus();
	}

	@Override
	public void setBackColor(String sColor) {
		rootComp.setBackColor(sColor);
	}

	@Override
	public void setHighlightColor(String sColor) {
		rootComp.setHighlightColor(sColor);
	}

	@Override
	@Nullable
	public String getComponentView() {
		return rootComp.getComponentView();
	}

	@Override
	public boolean setComponentView(@Nullable String viewName) {
		return rootComp.setComponentView(viewName);
	}

	@Override
	public int getComponentType() {
		return ControlType.POPVIEW;
	}

	/**
	 * Always returns true as soon as the fragment show is requested; whether the window actually
	 * appears is not reported back.
	 */
	public final boolean show() {
		this.showDialog(null);
		return true;
	}

	public final boolean showDropDown(View targetView) {
		this.showDialog(targetView);
		return true;
	}

	private void showDialog(@Nullable View targetView) {
		// Only identifiers go into the arguments; the proxy's onCreate resolves the form by id and
		// this component by key from them.
		Bundle args = PopViewFgmProxy.newBundle(this.form.getId(), this.meta.getKey(), this.meta.getPopAnim());

		int editType;
		// An anchor view selects DROPDOWN. The proxy treats DROPDOWN as a drop-down and positions
		// it from the location info stored here.
		if (targetView != null) {
			editType = SelectStyle.DROPDOWN;
			PopFragmentProxyHelper.setLocationInfo(args, targetView);
		} else {
			// Without an anchor, area CENTER maps to DIALOG and every other area maps to POP. The
			// proxy docks POP to the bottom of the window.
			editType = meta.getArea() == DirectionType.CENTER ? SelectEditType.DIALOG : SelectEditType.POP;
		}
		PopFragmentProxyHelper.showPopFragment(IPopFragmentProxy.TYPE_POP_VIEW, editType, this.form, args, null, false);
	}
}
