/*
 * Base for text-style components that keeps default vertical and horizontal gravity and a keyboard
 * flag. When attributes load, CSSAttrsHelper builds a text-info from the attribute map plus the
 * two gravity defaults and applies it to the impl. Subclasses call onBaseFocusChange so that the
 * keyboard flag takes effect when their view gains focus.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public abstract class BaseTextComponent<M extends MetaComponent, I extends ITextViewImpl, T> extends BaseComponent<M, I, T> {
	
	/**
	 * Passed to CSSAttrsHelper.newTextInfo as the default vertical gravity, as defaultHGravity is
	 * for horizontal; both stay 0 until setDefaultGravity is called.
	 */
	protected int defaultVGravity;
	
	protected int defaultHGravity;
	
	/**
	 * When true, gaining focus makes onBaseFocusChange ask the impl to disable the keyboard.
	 */
	protected boolean disableKeyboard;
	
	public BaseTextComponent(M meta, IForm form, @Nullable IListComponent parentComponent) {
		super(meta, form, parentComponent);
	}
	
	public void setDisableKeyboard(boolean disableKeyboard){
		this.disableKeyboard = disableKeyboard;
	}
	
	protected void onBaseFocusChange(View v, boolean hasFocus) {
		// Acts only on gaining focus, and does nothing while no impl is bound.
		if (hasFocus && disableKeyboard && getImpl() != null) {
			getImpl().disableKeyboard();
		}
	}
	
	@Override
	protected void onLoadAttrsMap(@NonNull I impl, @NonNull AttrsMap map, boolean isRefresh) {
		CSSTextInfo cssTextInfo = CSSAttrsHelper.newTextInfo(map, defaultVGravity, defaultHGravity);
		CSSAttrsHelper.loadTextInfo(impl, cssTextInfo);
	}
	
	/**
	 * Set this before attributes load or refresh, since onLoadAttrsMap reads both values only at
	 * that time.
	 */
	public void setDefaultGravity(int vGravity, int hGravity) {
		this.defaultVGravity = vGravity;
		this.defaultHGravity = hGravity;
	}
}
