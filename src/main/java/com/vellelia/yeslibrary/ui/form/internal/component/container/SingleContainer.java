/*
 * Hosts exactly one child form inside a frame view, as a child fragment of the owning form's
 * fragment. On the first refresh it chooses the form key in this order: the formula key, which is
 * evaluated later through the form's chain queue; then the default key; otherwise it shows an
 * error. add() hands the new form to LoginCallback, and that callback's first runnable posts a
 * fragment replace to the main looper and records curForm there. Once curForm is set, later
 * refreshes only pass it to LoginCallback again. Removing a form is not supported.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.ui.app.FormFragment;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IFrameLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

/*
 * 单页面Container
 * 支持通过公式或者默认formKey指定单一Fragment页
 */
public class SingleContainer extends BaseComponent<MetaContainer, IFrameLayoutImpl, Void> implements IContainer {

	/**
	 * Generated once per instance and shared by onBindImpl, add's replace and getID, so the
	 * transaction always targets the frame this container bound.
	 */
	private final int contentID = AppProxyHelper.generateId();
	/**
	 * Stays null until the runnable posted in add runs; onRefreshImpl treats null as "no form
	 * resolved yet".
	 */
	private IForm curForm;

	/**
	 * Runs the curForm assignment and the fragment transaction on the main thread, after the
	 * LoginCallback runnable has returned.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public SingleContainer(MetaContainer meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	public int getComponentType() {
		return ControlType.CONTAINER;
	}

	@Override
	protected void onBindImpl(@NonNull IFrameLayoutImpl impl) {
		super.onBindImpl(impl);

		// Without this id on the bound frame, the replace in add would have no container view to
		// put the fragment in.
		impl.setId(this.contentID);
	}

	@Override
	protected void onRefreshImpl(@NonNull IFrameLayoutImpl impl) {
		super.onRefreshImpl(impl);
		if (this.curForm == null) {
			// 取公式部分
			String ffk = this.meta.getFormulaFormKey();
			String dfk = this.meta.getDefaultFormKey();

			if (!TextUtils.isEmpty(ffk)) {
				// The formula result is converted to a string and used as a form key, but only
				// when the chain queue runs this task, not during this refresh.
				this.form.getChainQueue().push(new ChainEvalTask(this.form, null, null, ffk) {
					@Override
					public void successed(boolean resumeRun, Object result) {
						super.successed(resumeRun, result);
						String resultStr = TypeConvertor.toString(result);
						// If curForm already has the evaluated key, for example key "A" and result
						// "A", no new form is built.
						if (curForm == null || !curForm.getKey().equals(resultStr)) {
							try {
								add(buildForm(resultStr));
							} catch (Exception e) {
								DialogHelper.showError(SingleContainer.this, e);
							}
						}
					}
				});
			} else if (!TextUtils.isEmpty(dfk)) {
				try {
					this.add(this.buildForm(dfk));
				} catch (Exception e) {
					DialogHelper.showError(this, e);
				}
			} else {
				// Neither key is set, so the container key is reported in the error.
				DialogHelper.showError(this, new ViewException(
						0,
						new ErrorInfo(R.string.exc_state_container_must_have_formkey, this.meta.getKey())));
			}
		} else {
			// A form is already present, so it is passed to LoginCallback again with no runnables.
			Fragment fgm = this.form.getAndroidProxy().getFragment();
			if (fgm != null) {
				new LoginCallback(fgm, this.form, this.curForm, null, null);
			}
		}
	}

	@Override
	public IContainer getParentContainer() {
		return this.form.getContainer();
	}

	@Override
	public void add(final IForm form) {
		// With no host fragment, add returns without effect and the passed form is left as it is.
		final Fragment fgm = this.form.getAndroidProxy().getFragment();
		if (fgm != null) {
			new LoginCallback(fgm, this.form, form, new Runnable() {
				@Override
				public void run() {
					// The replace swaps out whichever fragment the frame currently holds; the tag
					// is the form key.
					handler.post(new Runnable() {
						@Override
						public void run() {
							curForm = form;
							fgm
									.getChildFragmentManager()
									.beginTransaction()
									.replace(contentID, FormFragment.newInstance(curForm.getId()), curForm.getKey())
									.commit();
						}
					});
				}
			}, new Runnable() {
				@Override
				public void run() {
					// This second runnable destroys only the form passed to add; curForm and the
					// shown fragment are unchanged.
					form.destroy();
				}
			});
		}
	}

	@Override
	public IForm remove(IForm form) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean supportAdd() {
		return true;
	}

	@Override
	public boolean supportRemove() {
		return false;
	}

	@Nullable
	@Override
	public IForm getCurrentForm() {
		return this.curForm;
	}

	@Nullable
	@Override
	public IForm getActiveForm() {
		return this.getCurrentForm();
	}

	@Override
	public int getID() {
		return this.contentID;
	}

	private IForm buildForm(String key) throws Exception {
		// The new form gets this container as its container and the owning form's id.
		return this.form.getAppProxy().newForm(key, this, this.form.getId());
	}
}
