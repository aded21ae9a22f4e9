/*
 * Password field built on BaseEdit. When the meta is not show-only, it listens for editor actions.
 * If the meta asks for safe input and disableKeyboard is false, it also binds the editor to the
 * form's keyboard manager. It adds an EditTextWatcher when hasKeyEnterEvent is set.
 * disableKeyboard is read from the form and meta in onLoadMeta, and onUnBindImpl tests the same
 * flags as onBindImpl, so it undoes exactly what binding set up. Both required and check-rule
 * icons are left unshown.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

public class PasswordEditor extends BaseEdit<MetaPasswordEditor> {

	private boolean disableKeyboard;
	private EditTextWatcher watcher;

	public PasswordEditor(MetaPasswordEditor meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected void onLoadMeta(@NonNull ITextEditorImpl editorImpl, MetaPasswordEditor meta) throws Exception {
		super.onLoadMeta(editorImpl, meta);
		this.disableKeyboard = MetaUtil.isDisableKeyboard(this.form, meta);

	}

	@Override
	protected void onBindImpl(@NonNull ITextEditorImpl editorImpl) {
		super.onBindImpl(editorImpl);
        if (!componentMetaData.isOnlyShow()) {
            editorImpl.setOnEditorActionListener(this);
            // The form's keyboard manager is used only for safe input, and only when the keyboard
            // is not disabled for this form and meta.
            if (this.meta.isSafeInput() && !this.disableKeyboard) {
                this.form.getKeyboardManager().bindTextEditor(editorImpl);
            }
        }
		if (hasKeyEnterEvent) {
			watcher = new EditTextWatcher();
			editorImpl.addTextChangedListener(watcher);
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull ITextEditorImpl editorImpl) {
		super.onUnBindImpl(editorImpl);
        if (!componentMetaData.isOnlyShow()) {
            editorImpl.setOnEditorActionListener(null);
            if (this.meta.isSafeInput() && !this.disableKeyboard) {
                this.form.getKeyboardManager().unbindTextEditor(editorImpl);
            }
        }
		// The watcher field holds the instance added by the last bind, so that is the one removed.
		if (hasKeyEnterEvent && watcher != null) {
			editorImpl.removeTextChangedListener(watcher);
		}
	}

	@Override
	protected void setImplRequiredError(@NonNull ITextEditorImpl editorImpl, @Nullable Boolean isError) {
		// 不显示必填提示图标
	}

	@Override
	protected void setImplCheckRule(@NonNull ITextEditorImpl editorImpl, @Nullable Boolean isError) {
		// 不显示自定义校验项图标
	}

	@Override
	public int getComponentType() {
		return ControlType.PASSWORDEDITOR;
	}
}
