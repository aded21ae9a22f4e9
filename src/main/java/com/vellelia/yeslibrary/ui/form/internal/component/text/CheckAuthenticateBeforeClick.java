/*
 * Gate run before a click action. It returns true when the component's meta needs no
 * authentication or the app data reports a logged-in user. Otherwise it starts a login flow on the
 * form's fragment and returns false, so the caller drops the click.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;

import java.util.concurrent.Callable;

/**
 * 
 * 用于点击事件中之前的鉴权
 *
 */
public class CheckAuthenticateBeforeClick implements Callable<Boolean> {


	private IComponent comp;

	public CheckAuthenticateBeforeClick(IComponent comp) {
		this.comp = comp;
	}
	
	@Override
	public Boolean call(){
		MetaComponent meta = null;
		meta = comp.getMetaComp();
		
		boolean needAuthenticate = meta.isNeedAuthenticate();
		if (needAuthenticate) {
			IAppData custVenBaseData = comp.getForm().getAppProxy().getAppData();
			boolean isLogin = custVenBaseData.isLogin();
			if (!isLogin) {
				Fragment fragment = comp.getForm().getAndroidProxy().getFragment();
				if (fragment != null) {
					try {
						// The LoginCallback is only constructed here and not kept; any exception
						// it throws is shown as an error dialog on the fragment's activity.
						new LoginCallback(fragment, comp.getForm(), null, null, null);
					} catch (Exception e) {
						DialogHelper.showError(fragment.getActivity(), e);
					}
				}
				// False is returned even when there is no fragment to start the login from.
				return false;
			}
		}
		return true;
	}
}
